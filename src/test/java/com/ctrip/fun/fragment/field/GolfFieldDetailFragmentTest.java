/*
 * Opens course 101's detail as the course list would and checks the tee time, the ticket rows
 * shown for it, and the reload after another tee time is picked, plus the login prompt for a
 * signed-out tap. openBinjiang and tickets are package-visible statics, so the ticket order test
 * reuses them to reach the same screen.
 */
package com.ctrip.fun.fragment.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.fun.AppDriver;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.base.LoginActivity;
import com.ctrip.fun.activity.field.GolfFieldDetailActivity;
import com.ctrip.fun.fragment.dialog.CtripCustomerDialogFragment;
import com.garnemex.golf.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ctrip.business.util.DateUtil;

/** Course detail: opened as the course list opens it, it shows the day's tee times and tickets; another tee time reloads them. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class GolfFieldDetailFragmentTest {

	/** Opens course 101 for a day three days ahead and waits for its tickets. */
	static GolfFieldDetailActivity openBinjiang() throws Exception {
		// A bare base activity only serves as the context that starts the detail.
		CtripBaseActivity list = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		Calendar day = DateUtil.getCurrentCalendar();
		day.add(Calendar.DAY_OF_MONTH, 3);
		// The coordinates equal those of the Shanghai course the map test taps, and the date uses
		// the same format 7 as the order test.
		GolfFieldDetailActivity.start(list, 101, "滨江高尔夫俱乐部", -1, DateUtil.getCalendarStrBySimpleDateFormat(day, 7),
				31.24, 121.5, 2);
		final GolfFieldDetailActivity detail = Robolectric.buildActivity(GolfFieldDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().visible().get();
		// Returns only once at least one ticket row has a name, so callers can tap the first row
		// at once.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tickets(detail).size() > 0;
			}
		});
		return detail;
	}

	/** The names of the ticket rows shown. */
	static List<String> tickets(GolfFieldDetailActivity detail) {
		List<String> names = new ArrayList<String>();
		ViewGroup rows = (ViewGroup) detail.findViewById(R.id.ticket_layout);
		// Child rows without a name view are skipped, so the list can be shorter than the child
		// count.
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView name = (TextView) rows.getChildAt(i).findViewById(R.id.name);
			if (name != null) {
				names.add(name.getText().toString());
			}
		}
		return names;
	}

	@Test
	public void showsTheTeeTimesTicketsAndReloadsForAnotherTeeTime() throws Exception {
		GolfFieldDetailActivity detail = openBinjiang();
		TextView teeTime = (TextView) detail.findViewById(R.id.tee_time_txt);
		assertEquals("07:00", teeTime.getText().toString());
		// The list is compared in order, so the ticket rows must keep this order.
		assertEquals(Arrays.asList("18洞果岭+球童+球车", "18洞果岭+球童"), tickets(detail));
		List<String> texts = AppDriver.texts(detail.findViewById(R.id.ticket_layout));
		// Both payment kinds must appear somewhere among the ticket texts.
		assertTrue(texts.contains("预付") && texts.contains("现付"));

		Screens.tap(detail.findViewById(R.id.tee_time_layout));
		CtripCustomerDialogFragment dialog = Screens.fragment(detail, CtripCustomerDialogFragment.class);
		ListView times = (ListView) dialog.getView().findViewById(R.id.list);
		// The tee time dialog offers 9 times, and entry 2 is 09:00.
		assertEquals(9, times.getCount());
		assertEquals("09:00", times.getItemAtPosition(2));
		times.performItemClick(times.getChildAt(2), 2, 2);
		// The reload is over once the loading layout inside all_loading is no longer shown.
		final View loading = detail.findViewById(R.id.all_loading).findViewById(R.id.loading_progress_layout);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !loading.isShown();
			}
		});
		assertEquals("09:00", teeTime.getText().toString());
		// After the reload the new tee time still shows two tickets.
		assertEquals(2, tickets(detail).size());
	}

	@Test
	public void ticketTappedWhileSignedOutAsksForLogin() throws Exception {
		GolfFieldDetailActivity detail = openBinjiang();
		// Nobody is signed in, so the first ticket's order button must send the user to the login
		// screen.
		View order = ((ViewGroup) detail.findViewById(R.id.ticket_layout)).getChildAt(0).findViewById(R.id.order_info);
		Screens.tap(order);
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}
}
