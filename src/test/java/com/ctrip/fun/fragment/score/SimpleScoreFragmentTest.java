/*
 * Drives the scoring card (ScoreGradeActivity) with touches, as a finger would, and checks both
 * the screen and where the scores end up: in ScoreDao on the phone and in the server's round
 * records. A round reaches the card in one of two ways: through the setup and success screens
 * (newRound), or built straight from server data through the sender (cardFor). Both set the gameId
 * field that waitUploaded, myRoundOnServer and roundDetail read, so one of them must run first in
 * each test. Input goes through spin and swipe, which send raw touch events. Leaving a hole, by
 * swipe or by grid, is what stores the score entered there.
 */
package com.ctrip.fun.fragment.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ctrip.fun.AppDriver;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.score.ScoreCreateSuccessActivity;
import com.ctrip.fun.activity.score.ScoreGradeActivity;
import com.ctrip.fun.activity.score.ScorePrepareActivity;
import com.ctrip.fun.adapter.MatchResultModel;
import com.ctrip.fun.fragment.personal.GameLogListFragment;
import com.ctrip.fun.h5.H5Pages;
import com.ctrip.fun.h5.activity.H5ScoreVoteDetail;
import com.ctrip.fun.h5.plugin.H5GolfPlugin;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.util.ScoreDao;
import com.ctrip.fun.widget.CtripEditText;
import com.ctrip.fun.widget.WheelView;
import com.garnemex.golf.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ctrip.business.BaseBusinessBean;
import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.model.MatchModel;
import ctrip.business.score.model.ScoreDetailModel;
import ctrip.business.score.model.ScoreHoleModel;
import ctrip.business.score.response.FieldHolesMessageResponse;
import ctrip.business.score.response.MatchCreateResponse;
import ctrip.business.score.response.MyAndOfficialMatchResponse;
import ctrip.business.score.response.ScoreEndResponse;
import ctrip.sender.businesstype.ModuleManager;

/** Keeping score hole by hole on the scoring card, from the created round to its end. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SimpleScoreFragmentTest {

	/**
	 * Id of the round under test, set by newRound or cardFor; it stays 0 until one of them runs,
	 * so the helpers that read it only make sense after that.
	 */
	private int gameId;

	/** A free round on 滨江 from its setup screen, begun with "score now" on the success screen. */
	private ScoreGradeActivity newRound() throws Exception {
		Screens.signIn();
		Intent setup = new Intent();
		setup.putExtra("KEY_COURSE_ID", 101);
		setup.putExtra("KEY_COURSE_NAME", "滨江高尔夫俱乐部");
		final ScorePrepareActivity prepare = Robolectric.buildActivity(ScorePrepareActivity.class, setup).setup().visible().get();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return prepare.findViewById(R.id.select_first_hole).getVisibility() == View.VISIBLE;
			}
		});
		Screens.tap(prepare.findViewById(R.id.score_first_hole));
		// Choosing zone A's first hole here is what makes the card later open on A场1.
		Screens.tapText(prepare.findViewById(R.id.score_select_hole_layout), "A场A场1");
		Screens.tap(prepare.findViewById(R.id.score_choose_condition_start));
		Intent created = next(prepare);
		// The success screen is built from the intent the setup screen started, and must show a
		// non-empty watch code and join code.
		ScoreCreateSuccessActivity success = Robolectric.buildActivity(ScoreCreateSuccessActivity.class, created).setup().visible().get();
		assertTrue(((TextView) success.findViewById(R.id.watch_code)).getText().length() > 0);
		assertTrue(((TextView) success.findViewById(R.id.join_code)).getText().length() > 0);
		Screens.tap(success.findViewById(R.id.score_now));
		Intent scoring = next(success);
		assertEquals(ScoreGradeActivity.class.getName(), scoring.getComponent().getClassName());
		// The gameId comes from the MatchResultModel that the success screen placed as view data
		// in the exchange model; the casts fail if it carries anything else.
		gameId = ((MatchResultModel) ((CtripPageExchangeModel) scoring.getParcelableExtra("CtripBaseExchangeModel")).getViewData()).gameId;
		assertEquals("the round is kept on the phone", gameId, ScoreDao.loadMatchByUid(Screens.PHONE).gameId);
		final ScoreGradeActivity card = Robolectric.buildActivity(ScoreGradeActivity.class, scoring).setup().visible().get();
		// The card fills hole_index asynchronously; reading views before then would see empty
		// text.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(card, R.id.hole_index).length() > 0;
			}
		});
		// Dismisses the guide layer over the freshly opened card so later touches reach the card;
		// unlike cardFor, this helper taps without checking, so it relies on the guide being
		// there.
		Screens.tap(card.findViewById(R.id.know_btn));
		return card;
	}

	/**
	 * Polls until the activity has started another one and returns that intent.
	 * getNextStartedActivity removes the intent from the shadow's queue, so each call yields a
	 * different start, and a second call for the same start would wait in vain. The one-slot array
	 * carries the value out of the anonymous class.
	 */
	static Intent next(final Activity activity) throws Exception {
		final Intent[] next = new Intent[1];
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Drags a wheel up or down by whole rows until it stands on value, as a finger does. */
	static void spin(Activity activity, int wheelId, int value) {
		WheelView wheel = (WheelView) activity.findViewById(wheelId);
		// Treats the wheel as five equal rows. Example: a 200 px wheel at item 0 spun to 3 gives
		// rowHeight 40 and a drag from y 100 to 100 - 3*40 = -20, upward by three rows.
		int rowHeight = wheel.getHeight() / 5;
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
		// Dragging up raises the value; a target below the current item gives a positive offset,
		// so the finger moves down.
		float to = y - (value - wheel.getCurrentItem()) * rowHeight;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, to, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, to, 0));
		// The drag must land exactly on value; a wheel whose rows are not a fifth of its height
		// fails here.
		assertEquals(value, wheel.getCurrentItem());
	}

	/**
	 * Both values are absolute wheel positions, not increments. The card counts strokes and putts
	 * together, so enter(card, 3, 2) scores 5.
	 */
	static void enter(Activity activity, int strokes, int putts) {
		spin(activity, R.id.back_swing_perch_wheel, strokes);
		spin(activity, R.id.push_perch_wheel, putts);
	}

	/** A swipe across the card: leftwards to the next player or hole, rightwards back. */
	static void swipe(Activity activity, boolean forward) throws Exception {
		View card = activity.findViewById(R.id.simple_score_info);
		// Only a down and an up are sent, 240 px apart within 200 ms and with no move events
		// between; forward runs from x 300 to x 60.
		float from = forward ? 300 : 60, to = forward ? 60 : 300;
		long t = SystemClock.uptimeMillis();
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, to, 100, 0));
		// the slide animation must end before the card takes the next swipe
		Screens.settle(1000);
	}

	/**
	 * Waits until exactly rows detail rows of the round have hasUpload equal to 2. A null result
	 * from ScoreDao counts as no rows, so the wait goes on instead of throwing. The test is for
	 * equality, so more flagged rows than expected also keep it waiting.
	 */
	private void waitUploaded(final int rows) throws Exception {
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ArrayList<ScoreDetailModel> details = ScoreDao.loadDetailsByGame(gameId);
				int sent = 0;
				for (ScoreDetailModel d : details == null ? new ArrayList<ScoreDetailModel>() : details) {
					sent += d.hasUpload == 2 ? 1 : 0;
				}
				return sent == rows;
			}
		});
	}

	/**
	 * Fetches the signed-in user's match list through the sender and returns the entry with this
	 * gameId. A round missing from that list fails the test with its id.
	 */
	private MatchModel myRoundOnServer() throws Exception {
		final String token = SessionCache.getInstance().getUserInfoResponse().token;
		MyAndOfficialMatchResponse mine = Screens.fetch(cb -> ModuleManager.getGolfScoreMatchSender().sendGetMyMatchList(cb, token, 0, 0, 0, 100));
		for (MatchModel m : mine.gameList) {
			if (m.gameId == gameId) {
				return m;
			}
		}
		throw new AssertionError("round " + gameId + " not on the server");
	}

	/**
	 * The content of the latest popup window of the application, which is the menu that more_img
	 * opens.
	 */
	private static View popup(Activity activity) {
		return shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** A round made on the server through the app's sender, its first holes of zone A in play order, opened on the card. */
	private ScoreGradeActivity cardFor(int holeCount, boolean loopNine, FieldFriendModel... players) throws Exception {
		Screens.signIn();
		final String token = SessionCache.getInstance().getUserInfoResponse().token;
		// loopNine is passed to the server as 1 or 0; the rest of the setup is empty.
		MatchCreateResponse round = Screens.fetch(cb -> ModuleManager.getGolfScoreMatchSender().sendCreateMatch(cb, token, 101,
				Screens.PHONE, 0, "规则", loopNine ? 1 : 0, 18, null, new ArrayList<Integer>(), new ArrayList<Integer>(), 0,
				new ArrayList<Integer>(), 0, null, null));
		gameId = round.gameId;
		FieldHolesMessageResponse course = Screens.fetch(cb -> ModuleManager.getGolfScoreMatchSender().sendGetHoleAndZone(cb, 101));
		ArrayList<ScoreHoleModel> holes = new ArrayList<ScoreHoleModel>();
		// Keeps the first holeCount holes with zoneId 11, in the order the server lists them; if
		// fewer such holes exist, the list is just shorter.
		for (ScoreHoleModel h : course.courseFairwayList) {
			if (h.zoneId == 11 && holes.size() < holeCount) {
				holes.add(h);
			}
		}
		// A looped nine appends a copy of each chosen hole after the originals. So cardFor(9,
		// true, ...) yields 18 entries, and grid item 9 is the second play of the first hole.
		if (loopNine) {
			for (int i = 0; i < holeCount; i++) {
				holes.add(ScoreHoleModel.getNewHoleModel(holes.get(i)));
			}
		}
		// playSort and uploadSort run 1..n across both plays, so the copies are numbered 10 to 18
		// instead of reusing their originals' numbers.
		for (int i = 0; i < holes.size(); i++) {
			holes.get(i).playSort = i + 1;
			holes.get(i).uploadSort = i + 1;
		}
		ArrayList<FieldFriendModel> friends = new ArrayList<FieldFriendModel>();
		for (FieldFriendModel p : players) {
			friends.add(p);
		}
		// The first player becomes the round's own player by taking its playerId from the server;
		// at least one player must be given or get(0) throws.
		friends.get(0).playerId = round.playerId;
		MatchResultModel model = new MatchResultModel(holes, friends, gameId, round.playerId, round.recorderPassCode,
				round.watchPassCode, "规则", "", "滨江高尔夫俱乐部");
		CtripPageExchangeModel exchange = new CtripPageExchangeModel();
		exchange.setCacheBean(model);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreGradeActivity.class);
		intent.putExtra("CtripBaseExchangeModel", exchange);
		final ScoreGradeActivity card = Robolectric.buildActivity(ScoreGradeActivity.class, intent).setup().visible().get();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(card, R.id.hole_index).length() > 0;
			}
		});
		// The guide is tapped away only when it is shown.
		if (card.findViewById(R.id.guide_layout).getVisibility() == View.VISIBLE) {
			Screens.tap(card.findViewById(R.id.know_btn));
		}
		return card;
	}

	private static FieldFriendModel player(String name, int playerId) {
		FieldFriendModel p = new FieldFriendModel();
		p.friendName = name;
		p.playerId = playerId;
		p.friendPhone = "13900000000";
		return p;
	}

	/**
	 * Fetches the round's detail from the server; the tests read its currentGameVersion to see
	 * whether a score was sent.
	 */
	private MatchModel roundDetail() throws Exception {
		return Screens.fetch(cb -> ModuleManager.getGolfScoreMatchSender().sendGetGameDetail(cb, gameId));
	}

	@Test
	public void strokesAreKeptAndSentHoleByHoleWithRunningTotals() throws Exception {
		ScoreGradeActivity card = newRound();
		// The first card shows hole A场1 with par 4 for the signed-in user, and a zero total.
		assertEquals("A场1", text(card, R.id.hole_index));
		assertEquals("4PAR", text(card, R.id.standard_bar));
		assertEquals("演示用户", text(card, R.id.score_palyer_name));
		assertEquals("0", text(card, R.id.total_perch));

		enter(card, 3, 2);
		// 3 strokes plus 2 putts make 5 on a par 4, one over.
		assertEquals("1柏忌", text(card, R.id.result_perch));
		swipe(card, true);
		assertEquals("A场2", text(card, R.id.hole_index));
		enter(card, 2, 2);
		assertEquals("标准", text(card, R.id.result_perch));
		swipe(card, true);
		assertEquals("A场3", text(card, R.id.hole_index));
		// Both holes' rows must reach the uploaded state before the totals are checked against the
		// server.
		waitUploaded(2);

		swipe(card, false);
		assertEquals("A场2", text(card, R.id.hole_index));
		assertEquals("2", text(card, R.id.shanggan_socre));
		// The running total is 5 + 4 = 9, and the difference shown is +1, since par for the two
		// holes is 4 + 4 = 8.
		assertEquals("9", text(card, R.id.total_perch));
		assertEquals("+1", text(card, R.id.penalty_score));
		assertEquals(9, myRoundOnServer().myTotalScore);
	}

	@Test
	public void aRoundLeftForLaterIsScoredFromItsPageInTheOrderSetUp() throws Exception {
		Screens.signIn();
		Intent setup = new Intent().putExtra("KEY_COURSE_ID", 101).putExtra("KEY_COURSE_NAME", "滨江高尔夫俱乐部");
		final ScorePrepareActivity prepare = Robolectric.buildActivity(ScorePrepareActivity.class, setup).setup().visible().get();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return prepare.findViewById(R.id.select_first_hole).getVisibility() == View.VISIBLE;
			}
		});
		Screens.tap(prepare.findViewById(R.id.score_first_hole));
		// Zone B is chosen this time, so the card's first hole shows whether the set-up order is
		// kept.
		Screens.tapText(prepare.findViewById(R.id.score_select_hole_layout), "B场B场1");
		Screens.tap(prepare.findViewById(R.id.score_choose_condition_start));
		ScoreCreateSuccessActivity success = Robolectric.buildActivity(ScoreCreateSuccessActivity.class, next(prepare)).setup().visible().get();
		String watchCode = ((TextView) success.findViewById(R.id.watch_code)).getText().toString();
		Screens.tap(success.findViewById(R.id.score_later));
		assertTrue(success.isFinishing());
		assertNull("nothing kept on the phone yet", ScoreDao.loadMatchByUid(Screens.PHONE));

		// later: the round's page, found by its watch code, starts the scoring
		Intent quiz = new Intent().putExtra(GenericFragmentActivity.KEY_FRAGMENT_CLASS, ScoreWatchQuizFragment.class.getName());
		GenericFragmentActivity watch = Robolectric.buildActivity(GenericFragmentActivity.class, quiz).setup().visible().get();
		((CtripEditText) watch.findViewById(R.id.watch_psw_input)).setEditorText(watchCode);
		Screens.tap(watch.findViewById(R.id.watch_psw_ok));
		// H5Pages.open waits until the page's plugins are attached, which the script call below
		// needs.
		H5ScoreVoteDetail page = H5Pages.open(H5ScoreVoteDetail.class, next(watch));
		((H5GolfPlugin) shadowOf(page.mWebView).getJavascriptInterface(H5GolfPlugin.TAG)).app_start_score("{}");
		// The start-score call above is made straight on the JavaScript interface registered under
		// H5GolfPlugin.TAG, as a page script would, and must start the scoring card.
		Intent scoring = next(page);
		assertEquals(ScoreGradeActivity.class.getName(), scoring.getComponent().getClassName());
		final ScoreGradeActivity card = Robolectric.buildActivity(ScoreGradeActivity.class, scoring).setup().visible().get();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(card, R.id.hole_index).length() > 0;
			}
		});
		assertEquals("B场1", text(card, R.id.hole_index));
		assertTrue(ScoreDao.loadMatchByUid(Screens.PHONE) != null);
		// Removes the round kept on the phone under Screens.PHONE at the end of the test.
		ScoreDao.deleteMatch(Screens.PHONE);
	}

	@Test
	public void endingTheRoundClosesItOnTheServerAndClearsItFromThePhone() throws Exception {
		ScoreGradeActivity card = newRound();
		enter(card, 4, 1);
		swipe(card, true);
		waitUploaded(1);

		// The end command lives in the popup that more_img opens, and the confirmation alert must
		// be accepted before anything changes.
		Screens.tap(card.findViewById(R.id.more_img));
		Screens.tap(popup(card).findViewById(R.id.finish_score));
		assertEquals("结束记分？", Screens.alertText());
		Screens.confirmAlert();
		Intent rank = next(card);
		assertTrue(rank.getComponent().getClassName().contains("h5"));
		assertTrue(card.isFinishing());
		assertNull(ScoreDao.loadMatchByUid(Screens.PHONE));
		assertEquals(3, myRoundOnServer().gameStatus);
	}

	@Test
	public void whenTheServerCannotEndTheRoundTheUserMayStillEndItOnThePhone() throws Exception {
		ScoreGradeActivity card = cardFor(2, false, player("演示用户", 0));
		// Stores a blank round under Screens.PHONE so the test can see whether the phone's copy
		// gets cleared.
		ScoreDao.saveMatch(new MatchCreateResponse(), Screens.PHONE);
		final String token = SessionCache.getInstance().getUserInfoResponse().token;
		final ArrayList<Integer> ids = new ArrayList<Integer>();
		ids.add(gameId);
		// Deleting the round on the server makes the end request fail, which is the case under
		// test.
		Screens.<BaseBusinessBean>fetch(cb -> ModuleManager.getGolfSender().sendDeleteGames(cb, token, ids));

		Screens.tap(card.findViewById(R.id.more_img));
		Screens.tap(popup(card).findViewById(R.id.finish_score));
		Screens.confirmAlert();
		// After the first confirmation, the app warns of scores not yet on the server and waits
		// for a second answer.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "还有计分数据未传送到服务器上，现在结束可能会导致数据丢失".equals(Screens.alertText());
			}
		});
		assertTrue("nothing is cleared before the user agrees", ScoreDao.loadMatchByUid(Screens.PHONE) != null);
		Screens.confirmAlert();
		Intent log = next(card);
		// Agreeing ends the round on the phone only, and opens the game log list instead of the
		// rank page.
		assertEquals(GameLogListFragment.class.getName(), log.getStringExtra(GenericFragmentActivity.KEY_FRAGMENT_CLASS));
		assertNull(ScoreDao.loadMatchByUid(Screens.PHONE));
	}

	@Test
	public void resultNamesTheStrokesAgainstPar() throws Exception {
		ScoreGradeActivity card = cardFor(4, false, player("演示用户", 0));
		assertEquals("4PAR", text(card, R.id.standard_bar));
		// names[n] is the result shown for n strokes on a par 4, from a hole in one through two
		// over; index 0 is unused because the loop starts at 1.
		String[] names = {"", "一杆进洞", "老鹰", "小鸟", "标准", "1柏忌", "2柏忌"};
		for (int strokes = 1; strokes < names.length; strokes++) {
			spin(card, R.id.back_swing_perch_wheel, strokes);
			assertEquals(names[strokes], text(card, R.id.result_perch));
		}
		// With both wheels at 0, no result is shown. The result uses strokes plus putts, so a
		// single putt alone reads as a hole in one.
		spin(card, R.id.back_swing_perch_wheel, 0);
		assertEquals("", text(card, R.id.result_perch));
		spin(card, R.id.push_perch_wheel, 1);
		assertEquals("a putt alone counts too", "一杆进洞", text(card, R.id.result_perch));

		// the fourth hole is a par 5: two strokes are an albatross
		Screens.tap(card.findViewById(R.id.hole_index));
		GridView grid = (GridView) card.findViewById(R.id.holes_gridview);
		Screens.tapItem(grid, 3);
		assertEquals("5PAR", text(card, R.id.standard_bar));
		// 1 stroke plus 1 putt is 2 on a par 5, three under.
		enter(card, 1, 1);
		assertEquals("信天翁", text(card, R.id.result_perch));
	}

	@Test
	public void aScoreIsKeptWhenAnotherHoleIsPickedFromTheGrid() throws Exception {
		ScoreGradeActivity card = cardFor(3, false, player("演示用户", 0));
		enter(card, 3, 2);
		Screens.tap(card.findViewById(R.id.hole_index));
		// Picking another hole from the grid stores the score of the hole being left. So item 2
		// and then item 0 bring back 3 strokes, and the stored row totals 3 + 2 = 5.
		Screens.tapItem((GridView) card.findViewById(R.id.holes_gridview), 2);
		assertEquals("A场3", text(card, R.id.hole_index));
		Screens.tap(card.findViewById(R.id.hole_index));
		Screens.tapItem((GridView) card.findViewById(R.id.holes_gridview), 0);
		assertEquals("3", text(card, R.id.shanggan_socre));
		assertEquals(5, ScoreDao.loadDetailsByGame(gameId).get(0).totalScore);
	}

	@Test
	public void swipesGoThroughThePlayersBeforeTheHoleAndAskAtBothEnds() throws Exception {
		ScoreGradeActivity card = cardFor(2, false, player("演示用户", 0), player("王球友", 77));
		// A backward swipe on the first player of the first hole asks whether to pause; cancelling
		// leaves the card where it was.
		swipe(card, false);
		assertEquals("已是第一洞第一人，暂停记分？", Screens.alertText());
		Screens.cancelAlert();
		// Forward swipes take each player on a hole before moving on to the next hole.
		String[][] steps = {{"A场1", "王球友"}, {"A场2", "演示用户"}, {"A场2", "王球友"}};
		for (String[] step : steps) {
			swipe(card, true);
			assertEquals(step[0], text(card, R.id.hole_index));
			assertEquals(step[1], text(card, R.id.score_palyer_name));
		}
		swipe(card, false);
		assertEquals("A场2", text(card, R.id.hole_index));
		assertEquals("演示用户", text(card, R.id.score_palyer_name));
		swipe(card, false);
		assertEquals("back over the hole to its last player", "A场1", text(card, R.id.hole_index));
		assertEquals("王球友", text(card, R.id.score_palyer_name));
		// Three forward swipes from A场1's second player go through both players of A场2 and then
		// past the last one, which raises the end question.
		swipe(card, true);
		swipe(card, true);
		swipe(card, true);
		assertEquals("已是最后一洞最后一人，结束记分？", Screens.alertText());
	}

	@Test
	public void onlyAnEnteredOrChangedScoreIsSentAndAFailedChangeIsLeftToResend() throws Exception {
		ScoreGradeActivity card = cardFor(3, false, player("演示用户", 0));
		enter(card, 3, 2);
		swipe(card, true);
		waitUploaded(1);
		swipe(card, true);
		assertEquals("a hole left at 0/0 is not stored", 1, ScoreDao.loadDetailsByGame(gameId).size());
		int version = roundDetail().currentGameVersion;

		swipe(card, false);
		swipe(card, false);
		assertEquals("3", text(card, R.id.shanggan_socre));
		swipe(card, true);
		// Idles 500 ms with a condition that never holds, giving any upload time to happen before
		// the version is compared.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return false;
			}
		}, 500);
		assertEquals("an unchanged score is not sent again", version, roundDetail().currentGameVersion);

		swipe(card, false);
		// Only putts change, from 2 to 1, so the hole now totals 3 + 1 = 4 and the server's
		// version must rise by exactly one.
		spin(card, R.id.push_perch_wheel, 1);
		swipe(card, true);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return myRoundOnServer().myTotalScore == 4;
			}
		});
		assertEquals(version + 1, roundDetail().currentGameVersion);

		// once the server refuses a change (the round was closed there), the row waits as changed-not-sent
		final String token = SessionCache.getInstance().getUserInfoResponse().token;
		// Removing scoring permission on the server makes the next upload of this round fail.
		Screens.<ScoreEndResponse>fetch(cb -> ModuleManager.getGolfScoreMatchSender().sendDeleteScorePermission(cb, gameId, token));
		swipe(card, false);
		spin(card, R.id.push_perch_wheel, 2);
		swipe(card, true);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ScoreDao.loadDetailsByGame(gameId).get(0).hasUpload == 1;
			}
		});
		// The changed total 3 + 2 = 5 is kept locally even though it could not be sent.
		assertEquals(5, ScoreDao.loadDetailsByGame(gameId).get(0).totalScore);
	}

	@Test
	public void aLoopedNineKeepsBothPlaysOfAHole() throws Exception {
		ScoreGradeActivity card = cardFor(9, true, player("演示用户", 0));
		// 4 strokes plus 1 putt make 5 on the first play of the first hole.
		enter(card, 4, 1);
		swipe(card, true);
		waitUploaded(1);
		Screens.tap(card.findViewById(R.id.hole_index));
		// Grid item 9 is the copy of the first hole that cardFor appended, so it shows the same
		// hole name with its own empty score.
		Screens.tapItem((GridView) card.findViewById(R.id.holes_gridview), 9);
		assertEquals("A场1", text(card, R.id.hole_index));
		assertEquals("the second play of the hole starts empty", "0", text(card, R.id.shanggan_socre));
		enter(card, 3, 1);
		swipe(card, true);
		waitUploaded(2);
		swipe(card, false);
		assertEquals("3", text(card, R.id.shanggan_socre));
		// Both plays count: 5 + 4 = 9, both on the card and on the server.
		assertEquals("9", text(card, R.id.total_perch));
		assertEquals(9, myRoundOnServer().myTotalScore);
		Screens.tap(card.findViewById(R.id.hole_index));
		Screens.tapItem((GridView) card.findViewById(R.id.holes_gridview), 0);
		// The first play still shows its own 4 strokes, so the two plays are stored apart.
		assertEquals("4", text(card, R.id.shanggan_socre));
	}
}
