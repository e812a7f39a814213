/*
 * Checks that the calendar screen hands the chosen day back to the screen that opened it. Each
 * test starts a real caller, captures the intent the caller started for a result, and builds the
 * calendar from that intent. pick then scrolls the month list row by row and taps the matching day
 * cell with touch events. The result intent is fed back to the caller, and the test checks the
 * date text the caller shows.
 */
package com.ctrip.fun.component.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.field.GolfFieldDetailActivity;
import com.ctrip.fun.activity.field.GolfFieldSearchActivity;
import com.garnemex.golf.R;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ctrip.business.field.FieldLowPriceCalendarResponse;
import ctrip.business.util.DateUtil;

/** The calendar screen returns the picked day to the screen that opened it: a date, or a price day. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CalendarSelectActivityTest {

	/** Opens the calendar from the intent the caller started and taps the day as a finger would. */
	private static CalendarSelectActivity pick(ShadowActivity.IntentForResult started, final Calendar day) throws Exception {
		// Built from the captured intent, so the calendar receives exactly the extras the caller
		// put in.
		final CalendarSelectActivity calendar = Robolectric.buildActivity(CalendarSelectActivity.class, started.intent)
				.setup().visible().get();
		final ListView list = (ListView) calendar.findViewById(R.id.calendar_list);
		// More than one row means the adapter has months to show, not just an empty or header
		// state.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getCount() > 1;
			}
		});
		// The loop stops as soon as the activity is finishing, which the tap triggers when the day
		// is accepted.
		for (int row = 0; row < list.getCount() && !calendar.isFinishing(); row++) {
			list.setSelection(row);
			// After setSelection the children are rebuilt on the next layout, so the check waits
			// until some exist.
			Screens.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return list.getChildCount() > 0;
				}
			});
			for (int c = 0; c < list.getChildCount(); c++) {
				View child = list.getChildAt(c);
				// Only grid rows whose getType() is 2 are searched for day cells.
				if (child instanceof CalendarGridView && ((CalendarGridView) child).getType() == 2) {
					CalendarGridView week = (CalendarGridView) child;
					for (int i = 0; i < week.getmDayNumbers().size(); i++) {
						CalendarMonthCache.CalendarDay d = week.getmDayNumbers().get(i);
						// Days are compared through the same formatter on both sides, so the time
						// of day plays no part; only cells where isInMonth holds can match.
						if (d.isInMonth() && day(d.getDate()).equals(day(day))) {
							// The tap lands in the middle of column i of seven equal columns:
							// width 350 gives 50 per column, so i = 2 taps at x = 125.
							tap(week, (week.getWidth() / 7f) * (i + 0.5f));
							return calendar;
						}
					}
				}
			}
		}
		throw new AssertionError("day not shown");
	}

	private static void tap(View v, float x) {
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, form a click for the view's touch
		// handling; y = 10 stays inside the row.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
	}

	private static String day(Calendar c) {
		return DateUtil.getCalendarStrBySimpleDateFormat(c, 7);
	}

	/**
	 * add rolls over month and year ends, so inDays(5) on the 29th gives a day in the next month.
	 */
	private static Calendar inDays(int days) {
		Calendar day = DateUtil.getCurrentCalendar();
		day.add(Calendar.DAY_OF_MONTH, days);
		return day;
	}

	@Test
	public void dateTappedOnTheSearchFormsCalendarComesBackToTheForm() throws Exception {
		Intent open = new Intent();
		open.setClassName(RuntimeEnvironment.getApplication(), GolfFieldSearchActivity.class.getCanonicalName());
		GolfFieldSearchActivity search = Robolectric.buildActivity(GolfFieldSearchActivity.class, open).setup().get();
		Screens.tap(search.findViewById(R.id.field_date));
		ShadowActivity.IntentForResult started = shadowOf(search).getNextStartedActivityForResult();
		assertEquals(CalendarSelectActivity.class.getName(), started.intent.getComponent().getClassName());

		Calendar day = inDays(5);
		CalendarSelectActivity calendar = pick(started, day);
		assertTrue(calendar.isFinishing());
		Intent result = shadowOf(calendar).getResultIntent();
		Calendar picked = (Calendar) result.getBundleExtra(CalendarSelectActivity.KEY_SINGLE_DATE)
				.getSerializable(CalendarSelectActivity.KEY_SINGLE_DATE);
		assertEquals(day(day), day(picked));

		// receiveResult calls the form's onActivityResult with the calendar's result intent, as
		// the system would.
		shadowOf(search).receiveResult(started.intent, Activity.RESULT_OK, result);
		TextView date = (TextView) search.findViewById(R.id.date_str);
		assertEquals(DateUtil.getDateStrWithFormatByFree(day, "MM/dd"), date.getText().toString());
	}

	@Test
	public void priceDayTappedOnTheCourseCalendarComesBackToTheCourse() throws Exception {
		// A plain base activity serves only as the context that GolfFieldDetailActivity.start
		// launches from.
		CtripBaseActivity list = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		GolfFieldDetailActivity.start(list, 101, "滨江高尔夫俱乐部", -1, "", 31.24, 121.5, 2);
		GolfFieldDetailActivity detail = Robolectric.buildActivity(GolfFieldDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().visible().get();
		final TextView teeTime = (TextView) detail.findViewById(R.id.tee_time_txt);
		// The price calendar is tapped only after the tee time text is filled, since before that
		// the course data has not yet loaded.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return teeTime.getText().length() > 0;
			}
		});
		Screens.tap(detail.findViewById(R.id.low_price));
		final ShadowActivity shadow = shadowOf(detail);
		final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		// The calendar may be started only after further asynchronous work, so the started intent
		// is polled for rather than read once.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadow.getNextStartedActivityForResult();
				return started[0] != null;
			}
		});

		Calendar day = inDays(3);
		CalendarSelectActivity calendar = pick(started[0], day);
		Intent result = shadowOf(calendar).getResultIntent();
		FieldLowPriceCalendarResponse price = (FieldLowPriceCalendarResponse) result
				.getBundleExtra(CalendarSelectActivity.KEY_SINGLE_DATE).getSerializable(CalendarSelectActivity.KEY_SINGLE_DATE);
		// The price day comes back as a string in the same format the day helper produces, so the
		// two compare directly.
		assertEquals(day(day), price.date);
		assertNotNull(price.price);

		shadow.receiveResult(started[0].intent, Activity.RESULT_OK, result);
		TextView shown = (TextView) detail.findViewById(R.id.low_price_date);
		// The course screen shows the chosen day in the "%d月%d日" form that DateUtil builds from
		// the same Calendar.
		assertEquals(DateUtil.getDateStrWithThreeDayByDateFormat(day, "%d月%d日"), shown.getText().toString());
	}
}
