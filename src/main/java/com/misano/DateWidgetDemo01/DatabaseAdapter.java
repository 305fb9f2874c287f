/*
 * Keeps comments in one SQLite table of auto-numbered id, comment text and a time string. The
 * helper creates the table on first open, and insert, delete and query each open the writable
 * database when called.
 */
package com.misano.DateWidgetDemo01;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseAdapter extends SQLiteOpenHelper{
	
	private static final int DATEBASE_VERSION = 1;   //数据库的版本号
	private static String DATABASE_NAME = "Comment.db"; //数据库的名字
	private static String TABLE_NAME = "COMMENT01"; //数据表
	
	private static String ID = "_id"; //数据表的标志符
	public static String COMMENT = "comment";
	public static String TIME = "time";
	
	private Context context;
	
	//创建数据表的SQL语句
	private String sql = "CREATE TABLE "+TABLE_NAME+" ("+ID+" INTEGER primary key autoincrement," +COMMENT+" text,"
						+TIME+" text);";

	public DatabaseAdapter(Context context) { 
		super(context, DATABASE_NAME, null, DATEBASE_VERSION);
	}

	
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(sql);    //执行创建数据表的SQL语句
	}

	
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping and recreating means any version upgrade discards every stored comment.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);  //如果数据表存在就删除
		onCreate(db);    //重新创建数据表
	}

     //批注的插入
	public long insertData(String comment,String time){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues(); //利用键值对来添加批注内容
		cv.put(COMMENT,comment);
		cv.put(TIME, time);
		// The result is the new row id, or -1 if the row could not be written.
		return db.insert(TABLE_NAME, null, cv);  //执行插入操作，并返回一个long类型数据
	}
	//批注删除
	public int deleteData(long id){
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is a long, so the where clause is simply _id=N; the count is 0 when no row has
		// that id.
		return db.delete(TABLE_NAME, ID+"="+id,null); //删除id为id的批注，返回一个int类型数据
	}
	//得到所有的批注
	public Cursor getAllData(){
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns all columns and rows; the caller owns the cursor and must close it.
		return db.query(TABLE_NAME, null, null, null, null, null, null);
	}
}
