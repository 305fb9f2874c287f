/*
 * Exercises the calendar screen built by DateWidgetDemo: its layout, how day cells draw, month
 * moves with the prov, next and today buttons, the Monday-first grid and touch release. Each test
 * starts a fresh activity. Click counts are worked out from the real current date, so the tests
 * hold on any day. assertShows checks both the title and cell 7, so any move must update the text
 * and the grid together.
 */
package com.misano.DateWidgetDemo01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateWidgetDemoTest {
	DateWidgetDemo activity;
	/**
	 * JUnit makes a new instance for each test, so this is read just before the activity starts.
	 */
	Calendar today = Calendar.getInstance();

	@Before
	public void start() {
		activity = Robolectric.buildActivity(DateWidgetDemo.class).setup().get();
	}

	String dateText() {
		return ((TextView) activity.findViewById(R.id.TextView)).getText().toString();
	}

	void click(int id, int times) {
		for (int i = 0; i < times; i++)
			activity.findViewById(id).performClick();
	}

	/** The date of the grid's cell at index, e.g. 7: the second row always lies in the shown month. */
	Calendar cell(int index) {
		return activity.days.get(index).getCurrentDate();
	}

	void assertShows(int year, int month) {
		// Month is zero-based here and printed plus one, so Calendar.FEBRUARY (1) appears as 2.
		assertEquals("当前日期：" + year + "年" + (month + 1) + "月", dateText());
		assertEquals(year, cell(7).get(Calendar.YEAR));
		assertEquals(month, cell(7).get(Calendar.MONTH));
	}

	@Test
	public void mainScreenShowsButtonsTodayHeaderGridAndCommentBox() {
		// Children are reached by index, so reordering the layout's rows breaks these assertions.
		ViewGroup content = activity.layContent;
		assertTrue(content.getChildAt(0).findViewById(R.id.prov) instanceof ImageButton);
		assertTrue(content.getChildAt(0).findViewById(R.id.today) instanceof ImageButton);
		assertTrue(content.getChildAt(0).findViewById(R.id.next) instanceof ImageButton);
		assertEquals("今天是：" + today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月"
				+ today.get(Calendar.DAY_OF_MONTH) + "日", dateText());
		ViewGroup header = (ViewGroup) content.getChildAt(2);
		assertEquals(7, header.getChildCount());
		assertTrue(header.getChildAt(6) instanceof DateWidgetDemoHeader);
		ViewGroup grid = (ViewGroup) content.getChildAt(3);
		// Six rows of seven cells make the 42 entries expected in activity.days.
		assertEquals(6, grid.getChildCount());
		assertEquals(7, ((ViewGroup) grid.getChildAt(5)).getChildCount());
		assertEquals(42, activity.days.size());
		assertTrue(content.getChildAt(4).findViewById(R.id.conmment_edit) instanceof EditText);
		assertEquals("提交", ((Button) content.getChildAt(4).findViewById(R.id.submit)).getText().toString());
		assertNotNull(content.getBackground());
	}

	/** Records what a cell draws: each text with its colour and underline. */
	static class TextCanvas extends Canvas {
		List<String> texts = new ArrayList<String>();
		List<Integer> colors = new ArrayList<Integer>();
		List<Boolean> underlines = new ArrayList<Boolean>();

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
			colors.add(paint.getColor());
			underlines.add(paint.isUnderlineText());
		}
	}

	TextCanvas draw(int year, int month, int day) {
		// Matches only year, month and day, ignoring time. A date outside the 42 shown cells fails
		// with an AssertionError.
		for (DateWidgetCell cell : activity.days) {
			Calendar date = cell.getCurrentDate();
			if (date.get(Calendar.YEAR) == year && date.get(Calendar.MONTH) == month && date.get(Calendar.DATE) == day) {
				TextCanvas canvas = new TextCanvas();
				cell.draw(canvas);
				return canvas;
			}
		}
		throw new AssertionError("no cell for " + year + "-" + (month + 1) + "-" + day);
	}

	@Test
	public void cellsShowDayNumberAndLunarDateInTheirColours() {
		TextCanvas todayCell = draw(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
		assertEquals(String.valueOf(today.get(Calendar.DATE)), todayCell.texts.get(0));
		assertEquals(Color.BLUE, (int) todayCell.colors.get(0));
		assertTrue(todayCell.underlines.get(0));

		// Back to February 2024: 2024-02-10, a Saturday, is the first day of 正月.
		click(R.id.prov, today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH) - (2024 * 12 + 1));
		assertShows(2024, Calendar.FEBRUARY);
		TextCanvas newYear = draw(2024, Calendar.FEBRUARY, 10);
		assertEquals("10", newYear.texts.get(0));
		assertEquals(Color.RED, (int) newYear.colors.get(0));
		// A lunar month's first day draws a third text, the month name. Ordinary days draw two
		// texts, as the friday check shows.
		assertEquals("正月", newYear.texts.get(2));
		TextCanvas friday = draw(2024, Calendar.FEBRUARY, 9);
		// Friday's number is dark blue while Saturday's is red, so the colour follows the weekday.
		assertEquals(Color.rgb(0, 0, 139), (int) friday.colors.get(0));
		assertEquals("三十", friday.texts.get(1));
		assertEquals(2, friday.texts.size());
		assertEquals("初二", draw(2024, Calendar.FEBRUARY, 11).texts.get(1));
		assertEquals("二十", draw(2024, Calendar.FEBRUARY, 29).texts.get(1));
		TextCanvas january = draw(2024, Calendar.JANUARY, 29);  //上个月的日期是灰色
		assertEquals(Color.rgb(168, 168, 168), (int) january.colors.get(0));
		// Grey cells from the previous month are not underlined, unlike today's cell.
		assertEquals(Boolean.FALSE, january.underlines.get(0));
	}

	@Test
	public void nextGoesFromDecemberToJanuaryOfTheNextYear() {
		// Presses of DECEMBER minus the current month reach December (zero if already there); one
		// more press must cross into the next year.
		click(R.id.next, Calendar.DECEMBER - today.get(Calendar.MONTH));
		click(R.id.next, 1);
		assertShows(today.get(Calendar.YEAR) + 1, Calendar.JANUARY);
	}

	@Test
	public void previousGoesFromJanuaryToDecemberOfTheYearBefore() {
		// As many presses as the month index reach January; one more must cross back a year.
		click(R.id.prov, today.get(Calendar.MONTH));
		click(R.id.prov, 1);
		assertShows(today.get(Calendar.YEAR) - 1, Calendar.DECEMBER);
	}

	@Test
	public void todayGoesBackToTheCurrentMonth() {
		// Fourteen months ahead always crosses a year boundary, so today must restore the year as
		// well as the month.
		click(R.id.next, 14);
		click(R.id.today, 1);
		assertShows(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
	}

	@Test
	public void gridStartsOnTheMondayOnOrBeforeTheFirst() {
		boolean sawSunday = false;
		for (int i = 0; i < 24; i++) {
			click(R.id.next, 1);
			// Cloned so that setting the day cannot change the Calendar the cell returned.
			Calendar first = (Calendar) cell(7).clone();
			first.set(Calendar.DATE, 1);
			// DAY_OF_WEEK runs from Sunday 1 to Saturday 7; adding 5 mod 7 maps Monday to 0 and
			// Sunday to 6. A month starting on Sunday therefore has six leading cells.
			int leading = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;  //周一为0，周日为6
			// Every year has a month starting on Sunday, so 24 consecutive months surely test the
			// largest offset.
			sawSunday |= first.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
			assertEquals(Calendar.MONDAY, cell(0).get(Calendar.DAY_OF_WEEK));
			// Calendar.equals also compares time of day and calendar settings, so the cell must
			// match the clone exactly.
			assertEquals(first, cell(leading));
		}
		assertTrue(sawSunday);
	}

	@Test
	public void releasingATouchOnADayReachesTheListener() {
		DateWidgetCell cell = activity.days.get(10);
		// A press alone must log nothing under the tag "is It Click"; the release at the same spot
		// 10 ms later must log exactly once.
		assertTrue(cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
		assertTrue(ShadowLog.getLogsForTag("is It Click").isEmpty());
		assertTrue(cell.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0)));
		assertEquals(1, ShadowLog.getLogsForTag("is It Click").size());
	}
}
