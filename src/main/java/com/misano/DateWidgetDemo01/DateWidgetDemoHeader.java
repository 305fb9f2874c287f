/*
 * A custom view that draws a header cell: an inset dark-blue rectangle with the weekday string
 * centred on it. The caller sets the size in the constructor and must call setWeekDay before the
 * view is first drawn. onDraw rebuilds the box, then paints the fill and the text.
 */
package com.misano.DateWidgetDemo01;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

public class DateWidgetDemoHeader extends View {
	RectF rectf;   //header box
	Paint paint;
	private String WeekDay;
	public DateWidgetDemoHeader(Context context,int parentWidth, int parentHeight) {
		super(context);
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(  
	    		 parentWidth,parentHeight); //Use LinearLayout.LayoutParam class to set this view's width and height
	    setLayoutParams(params);
	}

	public void setWeekDay(String Day) {
		WeekDay = Day;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The box is rebuilt from the current size and inset 3 pixels per side; both draw methods
		// read it.
		rectf = new RectF(0,0,getWidth(),getHeight());
		rectf.inset(3, 3);
		// The fill is drawn before the text so the text lands on top of it.
		drawHeadTitile(canvas);	
		drawTitleText(canvas);	

	}
	
	public void drawHeadTitile(Canvas canvas){
		   paint = new Paint();         
	       paint.setColor(Color.rgb(0,102,153));  
	       paint.setTypeface(Typeface.DEFAULT);  
	       canvas.drawRect(rectf, paint);
	}
	
	   public void drawTitleText(Canvas canvas){
		   paint = new Paint();                    
	       paint.setColor(Color.rgb(0,0,51));      	       
	       paint.setTextSize(22f);  
	       // For a view 106 wide the box runs from 3 to 103, width 100. With text 40 wide, X = 103
	       // - 40 = 63, and the next adjustment subtracts 30, giving 33. The text then spans 33 to
	       // 73, centred on 53.
	       int iTextPosX = (int)rectf.right - (int)paint.measureText(WeekDay) ;  
	       // Together with the adjustment below, the baseline becomes centreY + ascent - height/2,
	       // which centres the ascent-to-descent box vertically.
	       int iTextPosY = (int)rectf.bottom + (int)(-paint.ascent()) - getTextHeight();  
	       iTextPosX -= ((int)rectf.width()>>1) - ((int)paint.measureText(WeekDay)>>1);  
	       iTextPosY -= ((int)rectf.height()>>1) - (getTextHeight()>>1);  

	       canvas.drawText(WeekDay, iTextPosX, iTextPosY, paint);              
	   }
	   /**
	    * This reads the shared paint field, so it is valid only after drawTitleText has assigned
	    * its 22-pixel text paint.
	    */
	   private int getTextHeight(){  
	       return (int)(-paint.ascent() + paint.descent());  
	   }
	}
