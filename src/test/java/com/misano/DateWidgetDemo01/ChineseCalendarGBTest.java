/*
 * Checks the lunar conversion on three fixed Gregorian dates. One of them falls in a leap month,
 * so its expected month is negative.
 */
package com.misano.DateWidgetDemo01;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChineseCalendarGBTest {

	/**
	 * Runs the required set-then-compute order on a fresh object, then compares both public result
	 * fields.
	 */
	void assertLunar(int year, int month, int day, int chineseMonth, int chineseDate) {
		ChineseCalendarGB calendar = new ChineseCalendarGB();
		calendar.setGregorian(year, month, day);
		calendar.computeChineseFields();
		assertEquals(chineseMonth, calendar.chineseMonth);
		assertEquals(chineseDate, calendar.chineseDate);
	}

	@Test
	public void gregorianDatesGiveTheirLunarMonthAndDay() {
		assertLunar(2024, 2, 10, 1, 1);    //春节
		assertLunar(2023, 3, 22, -2, 1);   //闰二月初一
		assertLunar(2026, 12, 16, 11, 8);  //冬月初八
	}
}
