/*
 * Drives match creation from start to end. A course is picked from the score course list opened in
 * match mode, the create form it leads to starts the invite screen, and that screen leads on to
 * match preparation. Each match created is checked against the server's own list of the signed-in
 * user's matches, fetched through mine. The next and mine helpers have package visibility, and
 * MatchPrepareFragmnetTest reuses them. The second test opens the create form directly for a
 * course with three zones, and checks how zone choices toggle and set the hole count.
 */
package com.ctrip.fun.fragment.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.score.MatchCreateActivity;
import com.ctrip.fun.activity.score.MatchInviteActivity;
import com.ctrip.fun.activity.score.MatchPrepareActivity;
import com.ctrip.fun.activity.score.ScoreFieldListActivity;
import com.ctrip.fun.enumclass.FieldChooseFromChannel;
import com.ctrip.fun.fragment.score.ScoreFieldListFragment;
import com.ctrip.fun.fragment.score.ScoreFieldTabListFragment;
import com.ctrip.fun.model.MatchBean;
import com.garnemex.golf.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldListModel;
import ctrip.business.score.model.MatchModel;
import ctrip.business.score.response.MyAndOfficialMatchResponse;
import ctrip.sender.businesstype.ModuleManager;

/** Creating a match on a course picked for it, then its invite codes and the way on to scoring. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MatchCreateFragmentTest {

	/**
	 * Polls until the activity has recorded a started intent, then returns it.
	 * getNextStartedActivity removes the intent from the shadow's queue, so each call yields the
	 * next launch, never the same one twice.
	 */
	static Intent next(final Activity activity) throws Exception {
		// A one-slot array, because the anonymous Callable can only capture final locals but has
		// to hand back the intent.
		final Intent[] next = new Intent[1];
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/**
	 * The create button stays disabled until the form is complete; the zone test shows it disabled
	 * while no zone is chosen.
	 */
	private static void waitEnabled(final View button) throws Exception {
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return button.isEnabled();
			}
		});
	}

	@Test
	public void aMatchIsCreatedOnTheCoursePickedAndItsCodesOffered() throws Exception {
		// Signing in is required: mine reads the token from SessionCache, and the match is created
		// for this account.
		Screens.signIn();
		// The channel is passed as the ordinal of MATCH, so that a picked course leads to match
		// creation.
		Intent pickCourse = new Intent().putExtra("KEY_FIELD_CHOOSE_FROM_CHANNEL", FieldChooseFromChannel.MATCH.ordinal());
		final ScoreFieldListActivity courses = Robolectric.buildActivity(ScoreFieldListActivity.class, pickCourse).setup().visible().get();
		// Waits until the current tab exists and has loaded at least one course. Until then the
		// adapter has nothing to scan.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ScoreFieldTabListFragment tab = Screens.fragment(courses, ScoreFieldListFragment.class).getCurrentFragment();
				return tab != null && !tab.getLoadedFields().isEmpty();
			}
		});
		ListView list = Screens.fragment(courses, ScoreFieldListFragment.class).getCurrentFragment().listView;
		// The adapter can hold items that are not FieldListModel, and those are skipped. If course
		// 101 is absent nothing is tapped, and the MatchCreateFragment lookup below then finds
		// nothing.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object course = list.getAdapter().getItem(i);
			if (course instanceof FieldListModel && ((FieldListModel) course).courseId == 101) {
				Screens.tapItem(list, i);
				break;
			}
		}
		// After the tap, the create form is hosted as a fragment inside the same course-list
		// activity.
		MatchCreateFragment create = Screens.fragment(courses, MatchCreateFragment.class);
		View createButton = create.getView().findViewById(R.id.create_match);
		waitEnabled(createButton);
		Screens.tap(createButton);

		// The invite intent is the first launch recorded after the create tap.
		Intent invite = next(courses);
		assertEquals(MatchInviteActivity.class.getName(), invite.getComponent().getClassName());
		// The created match travels as a serialized MatchBean under MATCH_KEY_NAME; its gameId
		// links it to the server record.
		MatchBean match = (MatchBean) invite.getSerializableExtra(MatchCreateFragment.MATCH_KEY_NAME);
		MatchModel onServer = mine(match.gameId);
		assertEquals(101, onServer.courseId);
		assertEquals("滨江高尔夫俱乐部", onServer.gameName);
		// With no zone choice offered on this course, the match has 18 holes.
		assertEquals(18, onServer.holeCount);

		MatchInviteActivity codes = Robolectric.buildActivity(MatchInviteActivity.class, invite).setup().visible().get();
		// The codes shown on the invite screen must be the ones the server stored for this match.
		assertEquals(onServer.watchPassCode, ((TextView) codes.findViewById(R.id.watch_code)).getText().toString());
		assertEquals(onServer.recorderPassCode, ((TextView) codes.findViewById(R.id.join_code)).getText().toString());
		Screens.tap(codes.findViewById(R.id.score_now));
		// The prepare screen receives the same match under the key "MATCH_KEY", and the invite
		// screen finishes itself when it moves on.
		Intent prepare = next(codes);
		assertEquals(MatchPrepareActivity.class.getName(), prepare.getComponent().getClassName());
		assertEquals(match.gameId, ((MatchBean) prepare.getSerializableExtra("MATCH_KEY")).gameId);
		assertTrue(codes.isFinishing());
	}

	@Test
	public void onA27HoleCourseTheZonesPlayedMustBeChosenAndSetTheHoleCount() throws Exception {
		Screens.signIn();
		// The course id and name are passed straight to the create activity, skipping the course
		// list.
		Intent intent = new Intent().putExtra("KEY_FIELD_ID", 104).putExtra("KEY_FIELD_NAME", "京北温泉高尔夫");
		MatchCreateActivity activity = Robolectric.buildActivity(MatchCreateActivity.class, intent).setup().visible().get();
		final ViewGroup zones = (ViewGroup) activity.findViewById(R.id.hole_other_play_style_layout);
		// The zone rows arrive asynchronously; three children mean the course's zones have loaded.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return zones.getChildCount() == 3;
			}
		});
		View createButton = activity.findViewById(R.id.create_match);
		assertFalse("no zone chosen yet", createButton.isEnabled());
		// Toggle trace: tapping 0 gives {0}, tapping 2 gives {0,2}, tapping 0 gives {2}, and
		// tapping 0 again gives {0,2}. The result is two zones, with zone 2 still checked.
		Screens.tap(zones.getChildAt(0));
		Screens.tap(zones.getChildAt(2));
		Screens.tap(zones.getChildAt(0));
		Screens.tap(zones.getChildAt(0));
		assertTrue(zones.getChildAt(2).findViewById(R.id.zone_check_box).isSelected());
		Screens.tap(createButton);

		MatchBean match = (MatchBean) next(activity).getSerializableExtra(MatchCreateFragment.MATCH_KEY_NAME);
		// Both chosen zones reach the MatchBean handed to the invite screen.
		assertEquals(2, match.selectCousrseZoneList.size());
		MatchModel onServer = mine(match.gameId);
		// Two zones chosen on this course give an 18-hole match on the server.
		assertEquals(18, onServer.holeCount);
		assertEquals(2, onServer.playZonesList.size());
		assertTrue(onServer.playZonesList.contains(41) && onServer.playZonesList.contains(43));
	}

	/**
	 * Looks the game up by id in the user's match list, fetched through Screens.fetch, and fails
	 * the test when it is missing.
	 */
	static MatchModel mine(int gameId) throws Exception {
		// Needs a prior sign-in; the request is made with the session's token.
		final String token = SessionCache.getInstance().getUserInfoResponse().token;
		MyAndOfficialMatchResponse mine = Screens.fetch(cb -> ModuleManager.getGolfScoreMatchSender().sendGetMyMatchList(cb, token, 0, 0, 0, 100));
		for (MatchModel m : mine.gameList) {
			if (m.gameId == gameId) {
				return m;
			}
		}
		// Thrown as AssertionError so that the test fails with the game id in its message instead
		// of returning null.
		throw new AssertionError("match " + gameId + " is not mine on the server");
	}
}
