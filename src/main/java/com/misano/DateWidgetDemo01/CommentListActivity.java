/*
 * Lists every saved comment with its date from a cursor over DatabaseAdapter. A tap opens
 * showActivity with the row's comment under the extra "Key". A long press deletes the row and
 * swaps in a fresh cursor. The adapter holds the current cursor, so onDestroy releases it before
 * the database is closed.
 */
package com.misano.DateWidgetDemo01;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

//批注列表：点击查看，长按删除
public class CommentListActivity extends ListActivity {
	DatabaseAdapter mDatabaseAdapter;
	SimpleCursorAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDatabaseAdapter = new DatabaseAdapter(this);
		//每一行显示批注和日期
		mAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, mDatabaseAdapter.getAllData(),
				new String[]{DatabaseAdapter.COMMENT, DatabaseAdapter.TIME},
				new int[]{android.R.id.text1, android.R.id.text2}, 0);
		setListAdapter(mAdapter);
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The id here is the row id that SimpleCursorAdapter takes from the cursor's _id
				// column, not the list position.
				mDatabaseAdapter.deleteData(id);  //长按删除批注
				mAdapter.changeCursor(mDatabaseAdapter.getAllData());  //换上新的数据，旧的cursor被关闭
				// Returning true consumes the long press, so onListItemClick does not also fire
				// for the same touch.
				return true;
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// getItem returns the adapter's cursor already moved to this position, so the column read
		// comes from the tapped row.
		Cursor cursor = (Cursor) mAdapter.getItem(position);
		Intent intent = new Intent(CommentListActivity.this, showActivity.class);
		intent.putExtra("Key", cursor.getString(cursor.getColumnIndex(DatabaseAdapter.COMMENT)));
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		mAdapter.changeCursor(null);  //关闭cursor
		// The cursor is released first, so the database is never closed under a cursor that is
		// still open.
		mDatabaseAdapter.close();
		super.onDestroy();
	}
}
