/*
 * Builds the month calendar screen in code: navigation buttons, a text line, a weekday header, a 6
 * by 7 grid of DateWidgetCell views and a comment box. calStartDate holds the first grid date, the
 * Monday on or before the 1st of the shown month, and currentMonth and currentYear hold that shown
 * month. The buttons change the month, UpdateStartDateForMonth moves calStartDate back to the week
 * start, and updateCalendar refills every cell by walking forward one day at a time. Submitting a
 * comment stores it with today's date through DatabaseAdapter and opens CommentListActivity, which
 * the options menu also opens.
 */
package com.misano.DateWidgetDemo01;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class DateWidgetDemo extends Activity {

	private static final int get = Menu.FIRST;
		
	private Calendar calStartDate = Calendar.getInstance();   //初始化日期
	private Calendar calToday = Calendar.getInstance(); //得到准确的今天时间
	/**
	 * Used by updateCalendar as a moving cursor so that walking the grid never moves calStartDate.
	 */
	private Calendar calCalendar = Calendar.getInstance();
	/**
	 * Holds the launch time and is only read in this class; updateCalendar treats a time of zero
	 * as no selection.
	 */
	private Calendar calSelected = Calendar.getInstance(); //Calendar 类来声明Calendar 变量

	
	private ImageButton next;
	private ImageButton previous;
	private ImageButton today;
	private EditText comment;
	private Button sbmit;        //提交按钮
	
	private int mYear;
	private int mMonth;
	private int mDay;
	
	/**
	 * UpdateStartDateForMonth handles only MONDAY and SUNDAY; any other value leaves the grid
	 * starting on the 1st.
	 */
	private int fistDayofWeek = Calendar.MONDAY;

	/**
	 * Zero-based like Calendar.MONTH, 0..11; both are reread from calStartDate in
	 * UpdateStartDateForMonth.
	 */
	private int currentYear = 0;    //当前的年份
	private int currentMonth = 0;  //当前的月份
	
	private TextView textView;
	public TextView showCalendar;
	
	String [] WeekDayList  = new String[]{
			"周一","周二","周三","周四","周五","周六","周日",
	};
	
	private static final int celldayWidth = 69;     //视图的宽度
	private static final int celldayHeight = 65;	//视图的高度	
	/**
	 * Holds the 42 cells in row order; updateCalendar gives them consecutive dates by index.
	 */
	ArrayList<DateWidgetCell> days = new ArrayList<DateWidgetCell>(); //动态数组
	
	
	
	DatabaseAdapter mDatabaseAdapter = null;
	//视图的主要布局
	LinearLayout layAll;
	LinearLayout layContent;
	
	/**
	 * Shared by every cell; it marks the touched cell selected and logs.
	 */
	public DateWidgetCell.OnItemClick myItemClick = new DateWidgetCell.OnItemClick(){
		//DateWidgetCell的点击回调
			@Override
			public void OnClick(DateWidgetCell item) {
				item.setSelected(true);        //视图选中
				Log.w("is It Click", "_________--------->>>>>>>");
			}
	};
	
	
	
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		fistDayofWeek = Calendar.MONDAY;  
		mYear = calSelected.get(Calendar.YEAR);
		mMonth = calSelected.get(Calendar.MONTH);
		mDay = calSelected.get(Calendar.DAY_OF_MONTH);

		// Must run before updateCalendar, which walks from calStartDate; it also sets currentMonth
		// and currentYear.
		calStartDate = getStartCalendar();          //得到日历的起始日期
	
		//信息控制视图显示
		layContent = new LinearLayout(this);
		layContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layContent.setOrientation(LinearLayout.VERTICAL);
		
		layContent.addView(getCalendarTitle());//添加标题
		layContent.addView(generateAllCell()); //添加日历视图
		// Inserting at 0 and then at 1 gives the order controls, date line, weekday header, grid,
		// comment box.
		layContent.addView(getControlButton(),0);//控制按钮
		layContent.addView(getShowCalendar(), 1);//显示当前时间
		layContent.addView(getEditView());
		//布局背景
		layContent.setBackgroundResource(R.drawable.backgound1);
		
		setContentView(layContent);
		
		// Needs the grid and days list built first. calSelected is the launch date, and its
		// month's 1st is at most six days after the grid start, so that date falls within the 42
		// cells and a cell is returned.
		DateWidgetCell daySelected = updateCalendar(); //通过calStartDate日期更新当前日历
		daySelected.requestFocus();
		
		setButtonAction();//上一个月，下一个月，返回今天
		
		// Creates the database adapter that onDestroy closes.
		buttonAction();//批注活动
		
	}
	
   //批注框
	public View getEditView(){
		View buttomView = LayoutInflater.from(this).inflate(R.layout.comment, null);//通过布局Comment.xml来生成一个View对象
		sbmit = (Button) buttomView.findViewById(R.id.submit);
		comment = (EditText) buttomView.findViewById(R.id.conmment_edit);
		return buttomView;
		
	}
	
	public void buttonAction(){
		mDatabaseAdapter =  new DatabaseAdapter(this);
		sbmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				int temp = calendar.get(Calendar.MONTH) + 1;
				// Taken when 提交 is pressed, e.g. year/3/7 with no zero padding.
				final String time = calendar.get(Calendar.YEAR)+"/"+temp+"/"+calendar.get(Calendar.DAY_OF_MONTH);
				// A new row is added on every press, whatever the box holds.
				mDatabaseAdapter.insertData(comment.getText().toString(), time);
				Intent intent =new Intent(DateWidgetDemo.this,CommentListActivity.class);
				startActivity(intent);
			}
		});
	}
	//控制按钮
	public View getControlButton(){
		View controlButton = LayoutInflater.from(this).inflate(R.layout.control_button, null);
		next = (ImageButton)controlButton.findViewById(R.id.next);
		previous = (ImageButton)controlButton.findViewById(R.id.prov);
		today = (ImageButton)controlButton.findViewById(R.id.today);
		return controlButton;
	}
	
	//显示当前时间
	public View getShowCalendar(){
		View view = LayoutInflater.from(this).inflate(R.layout.text_view, null);
		textView= (TextView)view.findViewById(R.id.TextView);
		int temp =calToday.get(Calendar.MONTH)+1 ;//默认从0开始计算月份所以要+1
		int temp1 =calToday.get(Calendar.DAY_OF_MONTH);
		textView.setText("今天是："+calToday.get(Calendar.YEAR)+"年"+temp+"月"+temp1+"日");
		return view;
	}
	
	//为按钮设置点击响应
	public void setButtonAction(){
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("OnClick -->excute");
				currentMonth++;      //月份加一
				// Wraps December to January of the next year; the set calls below then take this
				// month and year.
				if (currentMonth == 12) {  //当月份大于12时候
					currentMonth = 0;    //重新赋值为0
					currentYear++;        //年份加一
				}
				calStartDate.set(Calendar.DATE, 1);  //先设置时间为1 ，不然会跳过一些date比如2月31号
                calStartDate.set(Calendar.MONTH,currentMonth);//设定月份
				calStartDate.set(Calendar.YEAR, currentYear); //设定年份
				Log.e("next", currentMonth+"");
				// calStartDate is now on the 1st of the new month; this rewinds it to that week's
				// Monday and rereads currentMonth and currentYear.
				UpdateStartDateForMonth(); //更新月份
				updateCalendar();
				int temp =currentMonth+1 ;//默认从0开始计算月份所以要+1
				textView.setText("当前日期："+currentYear+"年"+temp+"月");
			}
		});
		previous.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				currentMonth--;
				// Same wrap in the other direction: January goes to December of the year before.
				if(currentMonth == -1){
					currentMonth = 11;
					currentYear--;
				}
				calStartDate.set(Calendar.MONTH,currentMonth);
                calStartDate.set(Calendar.YEAR, currentYear);
                Log.e("previous", currentMonth+"");
				UpdateStartDateForMonth(); //更新月份,并且显示出来  
				updateCalendar();
				int temp =currentMonth+1 ;//默认从0开始计算月份所以要+1
				textView.setText("当前日期："+currentYear+"年"+temp+"月");
			}
		});
		today.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				calStartDate.set(Calendar.DATE, 1);  //先设置时间为1 ，不然会跳过一些date比如2月31号
				// Moves to today's month; UpdateStartDateForMonth then resyncs currentMonth and
				// currentYear.
				calStartDate.set(Calendar.MONTH,calToday.get(Calendar.MONTH));
                calStartDate.set(Calendar.YEAR, calToday.get(Calendar.YEAR));
                Log.e("today", currentMonth+"");
                UpdateStartDateForMonth(); //更新月份,并且显示出来  
				updateCalendar();
				int temp =calToday.get(Calendar.MONTH)+1 ;//默认从0开始计算月份所以要+1
				// textView is the line created in getShowCalendar, reused here to show the
				// displayed month.
				textView.setText("当前日期："+calToday.get(Calendar.YEAR)+"年"+temp+"月");
			}
		});
	}
	
	//一周的标题
	public View  getCalendarTitle(){
		
		LinearLayout heardTitle = createLinearLayout(DateWidgetDemo.this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.HORIZONTAL);
		for(int i = 0; i < 7 ;i++){
			// Header cells use the day cells' width so the columns line up; height is fixed at 50.
			DateWidgetDemoHeader headerCell = new DateWidgetDemoHeader(this, celldayWidth, 50);
			headerCell.setWeekDay(WeekDayList[i]);
			heardTitle.addView(headerCell); //加载标题的的相应视图 周一，周二，周三.......
		}
		return heardTitle;//加载到main 布局中
	}
	
	//得到日历的第一个起始日期
	public Calendar getStartCalendar(){
		calToday.setTimeInMillis(System.currentTimeMillis());  //将系统当前时间设置为今天
		calToday.setFirstDayOfWeek(fistDayofWeek);
		
		if (calSelected.getTimeInMillis() == 0){             //calSelected是当前被选时间如果时间为初始化值即没被更改
			calStartDate.setTimeInMillis(System.currentTimeMillis());//设置时间
			calStartDate.setFirstDayOfWeek(fistDayofWeek);
		}
		else{
			calStartDate.setTimeInMillis(calSelected.getTimeInMillis());//被选的时间
			calStartDate.setFirstDayOfWeek(fistDayofWeek);
		}
		
		// Either branch leaves calStartDate on a date in the month to show; this moves it to the
		// start of that week.
		UpdateStartDateForMonth();  //更新月份
		return calStartDate;
	}
	
	//用于生成LinearLayout
	public LinearLayout createLinearLayout(Context context, int width, int height,int orientation){
		LinearLayout layout = new LinearLayout(DateWidgetDemo.this); 
		layout.setLayoutParams(new LinearLayout.LayoutParams(width,height));//设置布局
		
		layout.setOrientation(orientation);	//设置布局方向
		return layout;
	}
	
	//生成一行视图
	public View generateRowCell(){
		LinearLayout layRow = createLinearLayout(DateWidgetDemo.this,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.HORIZONTAL);
		for(int i = 0; i < 7;i++){  //7天为一行
			DateWidgetCell dayCell = new DateWidgetCell(this, celldayWidth, celldayHeight);//生成一个单独的日历视图
			dayCell.setOnItemClick(myItemClick);//设置点击回调
			layRow.addView(dayCell); //添加一天到一行
			// Cells are added in creation order, so index i is row i/7, column i%7.
			days.add(dayCell);
		}
		return layRow;
	}
	
	//生成所有的日历
	public View generateAllCell(){
		
		layAll = createLinearLayout(this,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,LinearLayout.VERTICAL);
		// Cleared so a rebuild does not keep earlier cells in the list.
		days.clear();
		for (int i = 0; i < 6; i++){  //一个月视图为6行
			layAll.addView(generateRowCell());  //加载一行视图到所有日历
		}
		return layAll;
	}
	
	public DateWidgetCell updateCalendar(){
		DateWidgetCell daySelected = null;
		boolean isSelection = false ;
		if (calSelected.getTimeInMillis() != 0){
			isSelection = true;
		}
		int selectedYear = calSelected.get(Calendar.YEAR);
		int selectedMonth = calSelected.get(Calendar.MONTH);
		int selectedDay = calSelected.get(Calendar.DATE);
		
		// Copied so the loop can step one day per cell while calStartDate stays on the grid start.
		calCalendar.setTimeInMillis(calStartDate.getTimeInMillis());
		
		for (int i = 0; i < days.size(); i++){
			int Year = calCalendar.get(Calendar.YEAR);
			int Month = calCalendar.get(Calendar.MONTH);
			int Day = calCalendar.get(Calendar.DAY_OF_MONTH); 
			int DayofWeek = calCalendar.get(Calendar.DAY_OF_WEEK);
			Log.e("DayofWeek", DayofWeek+"");
			
			DateWidgetCell dayCell = days.get(i);
			
			boolean bToday = false ;
			// A cell is today only when year, month and day all match.
			if (calToday.get(Calendar.YEAR) == Year)
				if	(calToday.get(Calendar.MONTH) == Month)
					if (calToday.get(Calendar.DAY_OF_MONTH) == Day){
						bToday = true;
					}
					
			boolean bHoliday = false ;
			//判断双休日
			if((DayofWeek == Calendar.SATURDAY)||(DayofWeek == Calendar.SUNDAY)){
				bHoliday = true;
			}
			
			// Passing currentMonth lets cells from the previous or next month keep the plain
			// background.
			dayCell.setData(Year, Month, Day, bToday, bHoliday, currentMonth);
			Log.e("Time", Year+"//"+Month+"//"+Day);
			
			boolean bSelected = false;
			if (isSelection)
				if (selectedYear == Year)
					if (selectedMonth == Month)
						if ( selectedDay == Day)
							bSelected = true;
			
			if(bSelected)
				daySelected = dayCell;
			
				//next day
				calCalendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		// Asks the grid to redraw with the new cell data.
		layAll.invalidate();
		return daySelected;
	}
	
	
	@Override
	protected void onDestroy() {
		// Releases the adapter opened in buttonAction.
		mDatabaseAdapter.close();  //关闭批注数据库
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		menu.add(0, get, 0, "查询备注").setIcon(R.drawable.info);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		// get equals Menu.FIRST, the id of the single item added in onCreateOptionsMenu.
		case get:    //查看批注菜单
			Intent intent = new Intent(DateWidgetDemo.this,CommentListActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	//更新月份
	public void UpdateStartDateForMonth(){
		// Read before the shift below, since stepping back to the week start can land in the
		// previous month.
		currentMonth = calStartDate.get(Calendar.MONTH); 
		currentYear = calStartDate.get(Calendar.YEAR);
		calStartDate.set(Calendar.DATE, 1);//设为当月1号
		
		int iDay = 0;
		int iStartDay = fistDayofWeek;
		//星期一
		if (iStartDay == Calendar.MONDAY){
			// Example: if the 1st is a Wednesday (4), iDay = 4 - 2 = 2 and the start moves back
			// two days to Monday; a Sunday 1st gives -1, replaced by 6.
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY ;//从星期一算起
			Log.i("TAG", calStartDate.get(Calendar.DAY_OF_WEEK) +"fffff");
			if (iDay < 0)
				iDay = 6;
		}
		//星期日
		if (iStartDay == Calendar.SUNDAY){
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
			if (iDay < 0)
				iDay = 6;
		}
		//calStartDate退回到该周的第一天
		calStartDate.add(Calendar.DAY_OF_WEEK,-iDay);
				
	}



}
