/*
 * Converts a Gregorian date to its Chinese lunar month and day by passing the instant to the
 * platform ICU ChineseCalendar. Call setGregorian before computeChineseFields. The results land in
 * the public fields, which read zero until the first compute.
 */
package com.misano.DateWidgetDemo01;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;

/**
 * 公历转农历：换算交给平台的 ICU 农历 (android.icu.util.ChineseCalendar)。
 */
public class ChineseCalendarGB {
	
	private int gregorianYear;
	private int gregorianMonth;  //公历月份 1-12
	private int gregorianDate;
	
	public int chineseMonth;  //农历月份 1-12，闰月为负数
	public int chineseDate;   //农历日期 1-30
	
	public void setGregorian(int year, int month, int day){
		gregorianYear = year;
		gregorianMonth = month;
		gregorianDate = day;
	}
	
	//由公历日期算出农历的月和日
	public void computeChineseFields(){
		// GregorianCalendar months are zero-based, so the 1-12 month is shifted down by one before
		// the instant is read back in the Chinese calendar.
		GregorianCalendar gregorian = new GregorianCalendar(gregorianYear, gregorianMonth - 1, gregorianDate);
		ChineseCalendar chinese = new ChineseCalendar();
		chinese.setTimeInMillis(gregorian.getTimeInMillis());
		// ICU's MONTH is zero-based and gives a leap month the same number as the month before it,
		// so IS_LEAP_MONTH decides the sign. For example, a leap second month gives MONTH 1, which
		// becomes -2.
		chineseMonth = chinese.get(ChineseCalendar.MONTH) + 1;
		if (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1)
			chineseMonth = -chineseMonth;
		chineseDate = chinese.get(ChineseCalendar.DAY_OF_MONTH);
	}
}
