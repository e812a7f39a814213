/*
 * Checks that a round created and then ended through the score sender appears in the game log list
 * with its name, finished status and course address. It also checks that tapping the round opens
 * the score detail page for that game. The round is set up on the server before the list page is
 * built, so the list's own load must bring it in. The test waits on row until the round appears,
 * then reads the row view the adapter builds and the intent the tap leaves behind.
 */
package com.ctrip.fun.fragment.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.h5.activity.H5ScoreVoteDetail;
import com.garnemex.golf.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ctrip.business.cache.SessionCache;
import ctrip.business.score.model.MatchModel;
import ctrip.business.score.response.MatchCreateResponse;
import ctrip.business.score.response.ScoreEndResponse;
import ctrip.sender.businesstype.ModuleManager;

/** My score log: the finished rounds from the server, each opening its score detail page. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class GameLogListFragmentTest {

	@Test
	public void aFinishedRoundIsListedAndOpensItsScoreDetail() throws Exception {
		Screens.signIn();
		final String token = SessionCache.getInstance().getUserInfoResponse().token;
		// Both calls go straight to the server with the signed-in token before any screen is
		// opened; round.gameId from this response is the key that row and the detail URL check
		// later match on.
		final MatchCreateResponse round = Screens.fetch(cb -> ModuleManager.getGolfScoreMatchSender().sendCreateMatch(cb, token, 102,
				Screens.PHONE, 0, "森林一场", 0, 18, null, new ArrayList<Integer>(), new ArrayList<Integer>(), 0, new ArrayList<Integer>(), 0,
				null, null));
		// The row checked below is expected to read 已结束, so this call on the same game id and
		// token is made before the list is built.
		Screens.<ScoreEndResponse>fetch(cb -> ModuleManager.getGolfScoreMatchSender().sendDeleteScorePermission(cb, round.gameId, token));

		Intent intent = new Intent();
		intent.putExtra(GenericFragmentActivity.KEY_FRAGMENT_CLASS, GameLogListFragment.class.getName());
		final GenericFragmentActivity activity = Robolectric.buildActivity(GenericFragmentActivity.class, intent).setup().visible().get();
		final ListView list = (ListView) activity.findViewById(R.id.list);
		// The list fills from a load that completes later, so the row can't be looked up at once;
		// row returns -1 until the round is present.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(list, round.gameId) >= 0;
			}
		});
		int position = row(list, round.gameId);
		// Passing null as the convert view makes the adapter build a fresh row, so its text views
		// hold exactly this item's values.
		View view = list.getAdapter().getView(position, null, list);
		assertEquals("森林一场", ((TextView) view.findViewById(R.id.gameName)).getText().toString());
		assertEquals("已结束", ((TextView) view.findViewById(R.id.gameStatus)).getText().toString());
		assertEquals("佘山森林高尔夫", ((TextView) view.findViewById(R.id.gameAddress)).getText().toString());

		Screens.tapItem(list, position);
		// Under Robolectric the tap only records the start request, so the detail page is checked
		// through its intent, whose load url must contain the game id.
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(H5ScoreVoteDetail.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getStringExtra("load url"), detail.getStringExtra("load url").contains(String.valueOf(round.gameId)));
	}

	/**
	 * Linear scan for the first adapter position whose item is a MatchModel with the given game
	 * id; items of any other type are skipped, and -1 means the round is not listed yet, e.g. a
	 * round at position 2 gives 2.
	 */
	private static int row(ListView list, int gameId) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof MatchModel && ((MatchModel) item).gameId == gameId) {
				return i;
			}
		}
		return -1;
	}
}
