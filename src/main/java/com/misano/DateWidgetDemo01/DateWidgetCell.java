/*
 * A fixed-size calendar cell view that shows one Gregorian day number and, under it, a lunar day
 * name, or the lunar month name on the first lunar day. setData stores the date, gets the lunar
 * fields from ChineseCalendarGB and sets the today, weekend and current-month flags. onDraw then
 * paints background, day number and lunar text in that order, all through one Paint and one static
 * rectangle. A touch release reports the cell to its OnItemClick listener.
 */
package com.misano.DateWidgetDemo01;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

public class DateWidgetCell extends View{
	
	private int iDateYear = 0;
	private int iDateMonth = 0;
	private int iDateDay = 0;
	
	/**
	 * Indexed by lunar day minus one, so lunar day 1 maps to the empty entry and the month name is
	 * drawn instead; day 30 maps to 三十.
	 */
	private String[] chineseDayNames={"","初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
		"十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十", "廿一", "廿二", "廿三", 
		"廿四", "廿五", "廿六", "廿七", "廿八", "廿九","三十",};
	private String[] chineseMonthNames ={"正月","二月","三月","四月","五月","六月","七月","八月","九月","十月","冬月","腊月"};
	
	private boolean isToday = false;
	private boolean isHoliday = false;
	private boolean isCurrentMonth = false;
	private boolean isSelected = false ;
	
	/**
	 * Static, so every cell shares it; drawDayCell sets it to this cell's bounds before the two
	 * text methods read it, which is why onDraw calls them in that order.
	 */
	static private RectF rect = new RectF();
	
	private OnItemClick itemClick;
	ChineseCalendarGB chineseCalendar = null;
	
	/**
	 * One Paint is reused by all three drawing steps, so each step resets size, colour and
	 * underline before it draws.
	 */
	Paint pt = new Paint();
	
	private String Sdate = "";
	private String chineseSdate = "";
	private String chineseMonth = "";
	
	public void setOnItemClick(OnItemClick itemClick){
		this.itemClick = itemClick;
	}
	
	public DateWidgetCell(Context context,int Width, int Height) {
		super(context);
		setFocusable(true);
		requestFocus();
		setLayoutParams(new ViewGroup.LayoutParams(Width,Height)); //设置父视图空间的参数
	}
	public void setSelected(boolean isSelected){
		this.isSelected = isSelected;
	}
	
	public void setData(int year,int month,int day, boolean bToday, boolean bHoliday,int activeMonth){
		
		iDateYear = year;
		iDateMonth = month;
		iDateDay = day;		
		//生成农历
		chineseCalendar = new ChineseCalendarGB();
		// month is a zero-based Calendar month, hence the +1 here, while getCurrentDate uses it
		// unshifted.
		chineseCalendar.setGregorian(iDateYear, iDateMonth+1, iDateDay);
		chineseCalendar.computeChineseFields();
		chineseSdate =Integer.toString(chineseCalendar.chineseDate);
		Log.e("Dateiiiiiiiiii", chineseCalendar.chineseDate+"");
		// Replaces the numeric string from two lines up with the lunar day name.
		chineseSdate = chineseDayNames[(chineseCalendar.chineseDate-1)];
		
		Sdate =Integer.toString(iDateDay);
		
		// Only the month number is compared, not the year.
		isCurrentMonth = (iDateMonth == activeMonth);
		isToday = bToday;
		isHoliday = bHoliday;
	}
	
	public Calendar getCurrentDate(){		
		Calendar calDate = Calendar.getInstance();
		calDate.clear();
		calDate.set(Calendar.YEAR, iDateYear);
		calDate.set(Calendar.MONTH, iDateMonth);
		calDate.set(Calendar.DATE, iDateDay);		
		return calDate;
	}
	
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		//画矩形
		drawDayCell(canvas);
		drawCellNumber(canvas);//输出新历日期
		drawChineseCalendar(canvas);//输出农历日期
	}
	
	public void drawDayCell(Canvas canvas){
		rect.set(0,0,getWidth(),getHeight());
		// Shrinking by 2 px on every side leaves a visible gap between neighbouring cells.
		rect.inset(2, 2);
		//画矩形灰色底纹
		pt.setColor(Color.rgb(192,192,192));
		canvas.drawRect(rect, pt);
				
		//当前月份的日期用另一种底色
		if (isCurrentMonth){
			pt.setColor(Color.rgb(72, 209, 204));
			canvas.drawRect(rect, pt);
		}
	}
	
	public void drawCellNumber(Canvas canvas) {
		pt.setTypeface(null);//取消字体格式
		pt.setTextSize(32);
		pt.setAntiAlias(true);
		pt.setColor(Color.rgb(168, 168,168));
		pt.setFakeBoldText(true);
		pt.setUnderlineText(false);		
		// Starts right-aligned, then shifts left by half the free width. For a rect 65 wide with
		// right edge 67 and text 20 wide: x = 47 - (32 - 10) = 25, so the text spans 25..45 around
		// the middle.
		int iTextPosX = (int) rect.right - (int)pt.measureText(Sdate);
		// This first puts the text's bottom on rect.bottom; subtracting half the spare height
		// below moves it to the vertical middle.
		int iTextPosY = (int) rect.bottom + (int) (-pt.ascent())-getTextHeight();	
	
		iTextPosX -= (((int) rect.width() >> 1) - ((int) pt.measureText(Sdate) >> 1));
		iTextPosY -= (((int) rect.height() >> 1) - (getTextHeight() >> 1));	
		
		// Colour precedence, later wins: grey for other months, dark blue in the shown month, red
		// for weekends in the shown month, blue and underlined for today.
		if (isCurrentMonth)
			pt.setColor(Color.rgb(0,0,139));
		
		if (isHoliday && isCurrentMonth)
			pt.setColor(Color.RED);
		
		if (isToday){			
			pt.setColor(Color.BLUE);
			pt.setUnderlineText(true);
		}		
		canvas.drawText(Sdate, iTextPosX, iTextPosY,pt);
	}
	
	private int getTextHeight(){
		return (int) (-pt.ascent() + pt.descent());
	}
	
	public void drawChineseCalendar(Canvas canvas) {
		pt.setTypeface(null);//取消字体格式
		pt.setTextSize(14);
		pt.setAntiAlias(true);
		pt.setColor(Color.BLACK);
		pt.setFakeBoldText(true);
		pt.setUnderlineText(false);

		// Lunar text is right-aligned with its bottom on the cell's bottom edge, below the centred
		// day number.
		int iTextPosX = (int) rect.right - (int)pt.measureText(chineseSdate);
		int iTextPosY = (int) rect.bottom + (int) (-pt.ascent())-getTextHeight();
		canvas.drawText(chineseSdate, iTextPosX, iTextPosY,pt);
		
		// A negative month value is folded to positive before choosing a month name.
		int temp = chineseCalendar.chineseMonth;
		if(temp<0)
			temp = -temp;
		if(chineseCalendar.chineseDate==1)
		{
			// All the month names have two characters, so measuring 正月 gives the x position for
			// any of them.
			int TextPosX = (int) rect.right - (int)pt.measureText("正月");
			int TextPosY = (int) rect.bottom + (int) (-pt.ascent())-getTextHeight();
			switch (temp) {
			case 1:canvas.drawText("正月",TextPosX, TextPosY,pt);break;
			case 2:canvas.drawText("二月", TextPosX, TextPosY,pt);break;
			case 3:canvas.drawText("三月", TextPosX, TextPosY,pt);break;
			case 4:canvas.drawText("四月", TextPosX, TextPosY,pt);break;
			case 5:canvas.drawText("五月", TextPosX, TextPosY,pt);break;
			case 6:canvas.drawText("六月", TextPosX, TextPosY,pt);break;
			case 7:canvas.drawText("七月", TextPosX, TextPosY,pt);break;
			case 8:canvas.drawText("八月", TextPosX, TextPosY,pt);break;
			case 9:canvas.drawText("九月", TextPosX, TextPosY,pt);break;
			case 10:canvas.drawText("十月", TextPosX, TextPosY,pt);break;
			case 11:canvas.drawText("冬月", TextPosX, TextPosY,pt);break;
			case 12:canvas.drawText("腊月", TextPosX, TextPosY,pt);break;
			
			default:
				break;
			}
		}

	}
	
	/**
	 * Consumes down, cancel and up so the view keeps receiving the rest of the gesture; each one
	 * redraws, and on release the cell hands itself to its OnItemClick.
	 */
	public boolean onTouchEvent(MotionEvent event){
		boolean bHandled = false;
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			bHandled = true; //按下
			invalidate();
		}
	
		if(event.getAction() == MotionEvent.ACTION_CANCEL){
			bHandled = true;  //取消
			invalidate();
		}
		
		if(event.getAction() == MotionEvent.ACTION_UP){
			bHandled = true;  //松开
			invalidate();
			itemClick.OnClick(this);
		}
	
		return bHandled;
	}
	
	// 内部的接口
		public interface OnItemClick {
			public void OnClick(DateWidgetCell item);
		}
}
