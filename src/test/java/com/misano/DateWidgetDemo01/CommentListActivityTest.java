/*
 * Drives the comment flow under Robolectric. Text is typed into the calendar screen and submitted,
 * the resulting intent opens the comment list, and rows are tapped or long-pressed. A second
 * DatabaseAdapter on the calendar's context lets the tests count stored rows directly. The same
 * adapter is used to call insertData, deleteData and onUpgrade, and one test checks that
 * destroying the calendar closes its database.
 */
package com.misano.DateWidgetDemo01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {
	DateWidgetDemo main;
	DatabaseAdapter database;

	@Before
	public void start() {
		main = Robolectric.buildActivity(DateWidgetDemo.class).setup().get();
		database = new DatabaseAdapter(main);
	}

	/** Types each comment into the box and presses 提交; returns the intent of the last press. */
	Intent submit(String... comments) {
		// Only the last intent is returned, but every press is checked, so the helper fails if any
		// submit does not open the list.
		Intent started = null;
		for (String comment : comments) {
			((EditText) main.findViewById(R.id.conmment_edit)).setText(comment);
			main.findViewById(R.id.submit).performClick();
			// getNextStartedActivity removes the intent it returns, so each loop pass sees the
			// intent from its own press.
			started = shadowOf(main).getNextStartedActivity();
			assertEquals(CommentListActivity.class.getName(), started.getComponent().getClassName());
		}
		return started;
	}

	/** The comment list, opened with the given intent, with its rows laid out. */
	ListView list(Intent intent) {
		ListView list = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get().getListView();
		// Idling the main looper lets the list lay out its rows, so getChildAt finds them.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	String row(ListView list, int position, int textId) {
		// getChildAt counts laid-out children, so position equals the adapter position only while
		// the list is unscrolled and every row fits.
		return ((TextView) list.getChildAt(position).findViewById(textId)).getText().toString();
	}

	int saved() {
		// The cursor is closed after counting, so repeated calls leave no open cursors.
		Cursor cursor = database.getAllData();
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	static String today() {
		Calendar today = Calendar.getInstance();
		// Builds the text the screen is expected to store: year/month/day with a 1-based month and
		// no zero padding, so MONTH 0 prints as 1.
		return today.get(Calendar.YEAR) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.DATE);
	}

	@Test
	public void submitSavesEachCommentWithTodaysDateAndOpensTheList() {
		submit("买菜", "开会");
		Cursor cursor = database.getAllData();
		assertEquals(2, cursor.getCount());
		// Rows are expected in insertion order, so the last row holds the second comment
		// submitted.
		cursor.moveToLast();
		assertEquals("开会", cursor.getString(cursor.getColumnIndex(DatabaseAdapter.COMMENT)));
		assertEquals(today(), cursor.getString(cursor.getColumnIndex(DatabaseAdapter.TIME)));
		cursor.close();
	}

	@Test
	public void menuOpensTheList() {
		// Fires the options item with id Menu.FIRST as a user would; the shadow then exposes the
		// menu so its title can be checked.
		main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, Menu.FIRST, 0);
		assertEquals("查询备注", shadowOf(main).getOptionsMenu().findItem(Menu.FIRST).getTitle().toString());
		assertEquals(CommentListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void listShowsEverySavedCommentWithItsDate() {
		ListView list = list(submit("买菜", "开会"));
		assertEquals(2, list.getChildCount());
		assertEquals("买菜", row(list, 0, android.R.id.text1));
		assertEquals("开会", row(list, 1, android.R.id.text1));
		assertEquals(today(), row(list, 1, android.R.id.text2));
	}

	@Test
	public void tappingARowShowsItsComment() {
		ListView list = list(submit("买菜", "开会"));
		// getItemIdAtPosition supplies the row id that onListItemClick receives.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		Intent show = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals(showActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("开会", show.getStringExtra("Key"));
		// Builds the detail screen from the captured intent to check that it displays the extra.
		showActivity page = Robolectric.buildActivity(showActivity.class, show).setup().get();
		assertEquals("开会", page.mLinedTextView.getText().toString());
	}

	@Test
	public void longPressingARowDeletesIt() {
		ListView list = list(submit("买菜", "开会"));
		list.getChildAt(0).performLongClick();
		// The long press runs the delete at once; idling lets the list lay out again after the
		// cursor swap.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getChildCount());
		assertEquals("开会", row(list, 0, android.R.id.text1));
		assertEquals(1, saved());
	}

	@Test
	public void insertReturnsTheNewIdAndDeletingAMissingIdRemovesNothing() {
		// Ids are expected to be consecutive, so first + 2 names a row never inserted. deleteData
		// reports rows removed, 0 for that id and 1 for first.
		long first = database.insertData("买菜", "2026/1/2");
		assertEquals(first + 1, database.insertData("开会", "2026/1/3"));
		assertEquals(0, database.deleteData(first + 2));
		assertEquals(1, database.deleteData(first));
		assertEquals(1, saved());
	}

	@Test
	public void upgradeRecreatesAnEmptyTable() {
		database.insertData("买菜", "2026/1/2");
		// Calls onUpgrade directly with versions 1 to 2; the earlier row must be gone afterwards.
		database.onUpgrade(database.getWritableDatabase(), 1, 2);
		assertEquals(0, saved());
	}

	@Test
	public void closingTheCalendarClosesItsDatabase() {
		ActivityController<DateWidgetDemo> screen = Robolectric.buildActivity(DateWidgetDemo.class).setup();
		// The handle is taken before destroy so that it can still be checked once the activity has
		// gone.
		SQLiteDatabase db = screen.get().mDatabaseAdapter.getWritableDatabase();
		screen.destroy();
		assertFalse(db.isOpen());
	}
}
