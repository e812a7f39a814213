/*
 * Checks the watch-code screen end to end. A round is first created on the server through the
 * app's own sender, so a real watch code exists. ScoreWatchQuizFragment is then hosted in
 * GenericFragmentActivity and given a wrong code, then the round's own code. A wrong code must
 * only raise an info dialog, while the right one must start H5ScoreVoteDetail for that round.
 */
package com.ctrip.fun.fragment.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.fragment.dialog.CtripSingleInfoDialogFragment;
import com.ctrip.fun.h5.activity.H5ScoreVoteDetail;
import com.ctrip.fun.widget.CtripEditText;
import com.garnemex.golf.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ctrip.business.cache.SessionCache;
import ctrip.business.score.response.MatchCreateResponse;
import ctrip.sender.businesstype.ModuleManager;

/** Watching someone's round by its watch code. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ScoreWatchQuizFragmentTest {

	@Test
	public void aWatchCodeOpensThatRoundsScorePageAndAWrongOneIsRefused() throws Exception {
		Screens.signIn();
		final String token = SessionCache.getInstance().getUserInfoResponse().token;
		// Course 103 with an otherwise empty setup; only the response's watchPassCode and gameId
		// are used afterwards.
		MatchCreateResponse round = Screens.fetch(cb -> ModuleManager.getGolfScoreMatchSender().sendCreateMatch(cb, token, 103,
				Screens.PHONE, 0, "海景一场", 0, 18, null, new ArrayList<Integer>(), new ArrayList<Integer>(), 0, new ArrayList<Integer>(), 0,
				null, null));
		Intent intent = new Intent().putExtra(GenericFragmentActivity.KEY_FRAGMENT_CLASS, ScoreWatchQuizFragment.class.getName());
		final GenericFragmentActivity activity = Robolectric.buildActivity(GenericFragmentActivity.class, intent).setup().visible().get();
		CtripEditText code = (CtripEditText) activity.findViewById(R.id.watch_psw_input);

		code.setEditorText("000000");
		Screens.tap(activity.findViewById(R.id.watch_psw_ok));
		// A wrong code is answered by an info dialog fragment, so the test polls the fragment
		// manager until one is attached.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
					if (f instanceof CtripSingleInfoDialogFragment) {
						return true;
					}
				}
				return false;
			}
		});
		// getNextStartedActivity removes what it returns, so null here means the wrong code
		// started no activity at all.
		assertNull(shadowOf(activity).getNextStartedActivity());

		code.setEditorText(round.watchPassCode);
		Screens.tap(activity.findViewById(R.id.watch_psw_ok));
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity
				// call below still finds it.
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(H5ScoreVoteDetail.class.getName(), page.getComponent().getClassName());
		// The started page must be for this round: its load URL extra contains the gameId.
		assertTrue(page.getStringExtra("load url").contains(String.valueOf(round.gameId)));
	}
}
