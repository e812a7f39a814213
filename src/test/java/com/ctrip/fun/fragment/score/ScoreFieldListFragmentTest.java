/*
 * Covers choosing a course to score on: open signs in, builds the course list and waits until the
 * current tab has fields, and tapCourse finds a row by course id in the adapter and taps it. One
 * test follows course 101 to its detail, with description and prizes, and on to the round setup
 * intent and its extras. The other saves an unfinished round first and checks that both the course
 * row and the search bar answer with the same alert and start nothing. The fixed 360x640 mdpi
 * screen gives every list a real layout to tap.
 */
package com.ctrip.fun.fragment.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.score.ScoreFieldListActivity;
import com.ctrip.fun.activity.score.ScorePrepareActivity;
import com.ctrip.fun.util.ScoreDao;
import com.garnemex.golf.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ctrip.business.field.model.FieldListModel;
import ctrip.business.score.response.MatchCreateResponse;

/** Picking a course to score on: the prize tab from the stand-in, the prize detail, on to the round setup. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ScoreFieldListFragmentTest {

	private ScoreFieldListActivity open() throws Exception {
		Screens.signIn();
		final ScoreFieldListActivity activity = Robolectric.buildActivity(ScoreFieldListActivity.class,
				new Intent()).setup().visible().get();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// getCurrentFragment can be null while the tabs are still attaching, so null
				// counts as not ready.
				ScoreFieldTabListFragment tab = Screens.fragment(activity, ScoreFieldListFragment.class).getCurrentFragment();
				return tab != null && !tab.getLoadedFields().isEmpty();
			}
		});
		return activity;
	}

	private void tapCourse(ScoreFieldListActivity activity, int courseId) throws Exception {
		ScoreFieldTabListFragment tab = Screens.fragment(activity, ScoreFieldListFragment.class).getCurrentFragment();
		ListView list = tab.listView;
		// The scan runs over the adapter, not the rows on screen, and compares only FieldListModel
		// items, so rows of other types are skipped.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof FieldListModel && ((FieldListModel) item).courseId == courseId) {
				Screens.tapItem(list, i);
				return;
			}
		}
		// A course id that is not listed fails the test instead of tapping nothing.
		throw new AssertionError("course " + courseId + " not listed");
	}

	@Test
	public void prizeCourseLeadsToItsDetailAndOnToTheRoundSetup() throws Exception {
		final ScoreFieldListActivity activity = open();
		tapCourse(activity, 101);
		// The date field filling is the sign that the detail data has arrived; the view alone
		// exists before that.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ScoreFieldDetailFragment detail = Screens.fragment(activity, ScoreFieldDetailFragment.class);
				return detail != null && detail.getView() != null
						&& ((TextView) detail.getView().findViewById(R.id.activity_date)).getText().length() > 0;
			}
		});
		ScoreFieldDetailFragment detail = Screens.fragment(activity, ScoreFieldDetailFragment.class);
		assertTrue(((TextView) detail.getView().findViewById(R.id.description)).getText().toString().contains("滨江月度杆数赛"));
		assertEquals(2, ((android.view.ViewGroup) detail.getView().findViewById(R.id.prize_list)).getChildCount());

		Screens.tap(detail.getView().findViewById(R.id.score_start));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ScorePrepareActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(101, next.getIntExtra("KEY_COURSE_ID", 0));
		// 41 is the activity id the wallet test also gives when it creates a round on course 101.
		assertEquals(41, next.getIntExtra("KEY_ACTIVITY_ID", 0));
		assertEquals("滨江高尔夫俱乐部", next.getStringExtra("KEY_COURSE_NAME"));
		// Both dates are compared as strings, which orders them by date only when both share one
		// zero-padded format such as 2026-01-10.
		assertTrue(next.getStringExtra(ScorePrepareFragment.START_DATE_KEY).compareTo(next.getStringExtra(ScorePrepareFragment.END_DATE_KEY)) < 0);
	}

	@Test
	public void aCourseCannotBePickedWhileARoundIsUnfinished() throws Exception {
		ScoreFieldListActivity activity = open();
		// A stored match with a game id for the signed-in phone is what makes the list see a round
		// as unfinished.
		MatchCreateResponse round = new MatchCreateResponse();
		round.gameId = 1;
		ScoreDao.saveMatch(round, Screens.PHONE);
		try {
			tapCourse(activity, 101);
			// The main looper is idled so the alert posted by the tap is showing before its text
			// is read.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			String shown = Screens.alertText();
			// No detail fragment is created while the round is unfinished.
			assertNull(Screens.fragment(activity, ScoreFieldDetailFragment.class));
			Screens.confirmAlert();
			// The search bar blocks with the same message, which the code holds itself.
			Screens.tap(activity.findViewById(R.id.click_to_search));
			assertTrue(shown.length() > 0);
			assertEquals(shown, Screens.alertText());
			assertNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			// The stored match is always deleted, even when an assertion fails, so later tests do
			// not start with an unfinished round.
			ScoreDao.deleteMatch(Screens.PHONE);
		}
	}
}
