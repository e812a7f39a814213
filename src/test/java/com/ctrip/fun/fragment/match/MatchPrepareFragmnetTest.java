/*
 * Runs one match from creation at course 101 through the invite screen into the prepare screen,
 * and from there into scoring. Before anything opens, a friend is created on the server through
 * the score match sender, so the player chooser can list that friend. rowName reads a player row's
 * name on the prepare screen, and friendRow finds a friend's row view in the chooser by name. The
 * test then checks the round handed to scoring, the match saved locally under Screens.PHONE, and
 * the match's statuses on the server.
 */
package com.ctrip.fun.fragment.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.ctrip.fun.activity.score.ScoreGradeActivity;
import com.ctrip.fun.adapter.MatchResultModel;
import com.ctrip.fun.fragment.score.ScoreChoosePlayerAddFragment;
import com.ctrip.fun.model.MatchBean;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.util.ScoreDao;
import com.garnemex.golf.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.model.MatchModel;
import ctrip.business.score.model.ScoreHoleModel;
import ctrip.sender.businesstype.ModuleManager;

/** Getting a created match ready to score: first hole, the players, then the recorder's right from the server. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MatchPrepareFragmnetTest {

	@Test
	public void theRecorderStartsScoringFromTheChosenHoleWithAFriendAdded() throws Exception {
		Screens.signIn();
		final String token = SessionCache.getInstance().getUserInfoResponse().token;
		// The created friend is not used; the request only has to finish before the chooser loads
		// its list.
		Screens.<FieldFriendModel>fetch(cb -> ModuleManager.getGolfScoreMatchSender().sendGetCreateFriend(cb, token, "13922223333", "李球友", "", "", 1));
		MatchCreateActivity create = Robolectric.buildActivity(MatchCreateActivity.class,
				new Intent().putExtra("KEY_FIELD_ID", 101).putExtra("KEY_FIELD_NAME", "滨江高尔夫俱乐部")).setup().visible().get();
		final View createButton = create.findViewById(R.id.create_match);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return createButton.isEnabled();
			}
		});
		Screens.tap(createButton);
		// MatchCreateFragmentTest.next waits for the launch and consumes it, so each screen's
		// intent is taken exactly once.
		MatchInviteActivity invite = Robolectric.buildActivity(MatchInviteActivity.class, MatchCreateFragmentTest.next(create)).setup().visible().get();
		Screens.tap(invite.findViewById(R.id.score_now));
		Intent toPrepare = MatchCreateFragmentTest.next(invite);
		// The game id is read from the prepare intent and compared later with the local and the
		// server records.
		int gameId = ((MatchBean) toPrepare.getSerializableExtra("MATCH_KEY")).gameId;
		final MatchPrepareActivity prepare = Robolectric.buildActivity(MatchPrepareActivity.class, toPrepare).setup().visible().get();

		Screens.tap(prepare.findViewById(R.id.first_hole_selectview));
		ViewGroup holes = (ViewGroup) prepare.findViewById(R.id.items_hole_layout);
		// The hole picker offers one item per hole of this 18-hole match.
		assertEquals(18, holes.getChildCount());
		// Starts the round at the first hole of zone B, which the assertion below treats as course
		// hole 10.
		Screens.tapText(holes, "B场1");
		// Row 0 is the signed-in user, shown with this marker text instead of a name.
		assertEquals("(本人)", rowName(prepare, 0));

		Screens.tap(prepare.findViewById(R.id.add_player));
		final ScoreChoosePlayerAddFragment chooser = Screens.fragment(prepare, ScoreChoosePlayerAddFragment.class);
		final ListView friends = (ListView) chooser.getView().findViewById(R.id.player_list);
		// The chooser's friend list loads asynchronously; friendRow returns null until the
		// friend's row is in the adapter.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return friendRow(friends, "李球友") != null;
			}
		});
		// Checking the friend is done by tapping the row's check_layout, not by clicking the list
		// item.
		Screens.tap(friendRow(friends, "李球友").findViewById(R.id.check_layout));
		Screens.tap(chooser.getView().findViewById(R.id.finish));
		// Finishing the chooser adds one row to the two-row player list.
		assertEquals(2, ((ViewGroup) prepare.findViewById(R.id.players_layout)).getChildCount());
		assertEquals("李球友", rowName(prepare, 1));

		Screens.tap(prepare.findViewById(R.id.start_score));
		Intent scoring = MatchCreateFragmentTest.next(prepare);
		assertEquals(ScoreGradeActivity.class.getName(), scoring.getComponent().getClassName());
		// The round reaches scoring as a CtripPageExchangeModel parcelable under
		// "CtripBaseExchangeModel", and its view data is a MatchResultModel.
		MatchResultModel round = (MatchResultModel) ((CtripPageExchangeModel) scoring.getParcelableExtra("CtripBaseExchangeModel")).getViewData();
		assertEquals(2, round.friends.size());
		for (ScoreHoleModel h : round.holes) {
			assertEquals(h.sort, h.uploadSort);
			// Play order rotates by nine from the chosen start: sort 10 gives playSort 1, sort 18
			// gives 9, sort 1 gives 10 and sort 9 gives 18. uploadSort keeps the course's own
			// numbering.
			assertEquals("B1 (course hole 10) is played first", h.sort >= 10 ? h.sort - 9 : h.sort + 9, h.playSort);
		}
		// Starting to score saves the match locally under the signed-in phone.
		assertEquals(gameId, ScoreDao.loadMatchByUid(Screens.PHONE).gameId);
		MatchModel onServer = MatchCreateFragmentTest.mine(gameId);
		assertEquals(1, onServer.recordStatus);
		assertEquals(2, onServer.gameStatus);
		// The locally saved match is removed once the checks on it are done.
		ScoreDao.deleteMatch(Screens.PHONE);
		// The prepare screen finishes once scoring starts.
		assertTrue(prepare.isFinishing());
	}

	/**
	 * Each child of players_layout is one player row holding a player_name text view; row 0 is the
	 * user.
	 */
	private static String rowName(MatchPrepareActivity activity, int row) {
		ViewGroup players = (ViewGroup) activity.findViewById(R.id.players_layout);
		return ((TextView) players.getChildAt(row).findViewById(R.id.player_name)).getText().toString();
	}

	/**
	 * Scans the adapter for a FieldFriendModel with this name and returns its row view through
	 * Screens.rowAt, or null while no such item exists, which lets it serve as a wait condition.
	 */
	private static View friendRow(ListView list, String name) throws Exception {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof FieldFriendModel && name.equals(((FieldFriendModel) item).friendName)) {
				return Screens.rowAt(list, i);
			}
		}
		return null;
	}
}
