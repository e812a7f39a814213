/*
 * Tests the round setup page: open passes a course id and name and waits until either the hole
 * layout or the first-hole selector shows, after which holes, zones, players, handicap and date
 * are set through taps. begin starts the round and checks that the success screen is next, and
 * start reads the created round, a MatchResultModel, out of that intent. Players come from the
 * chooser, where addFriend adds one through the add page and row finds a friend's row by name.
 * Several tests check the playSort and uploadSort each hole gets from the first hole and the zones
 * chosen, and others follow the round onto the score card or the photo upload.
 */
package com.ctrip.fun.fragment.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.score.ScoreCreateSuccessActivity;
import com.ctrip.fun.activity.score.ScoreGradeActivity;
import com.ctrip.fun.activity.score.ScorePrepareActivity;
import com.ctrip.fun.adapter.MatchResultModel;
import com.ctrip.fun.component.calendar.CalendarSelectActivity;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.util.ScoreDao;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.GolfSelectView;
import com.garnemex.golf.R;
import com.google.gson.Gson;

import java.net.URLDecoder;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.model.MatchModel;
import ctrip.business.score.model.ScoreDetailModel;
import ctrip.business.score.model.ScoreHoleModel;
import ctrip.business.score.response.ScoreEndResponse;
import ctrip.sender.businesstype.ModuleManager;

/** Setting up a free round: course holes from the stand-in, the first hole, the players, then the round on the server. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ScorePrepareFragmentTest {

	private ScorePrepareActivity open(int courseId, String courseName) throws Exception {
		Screens.signIn();
		Intent intent = new Intent();
		intent.putExtra("KEY_COURSE_ID", courseId);
		intent.putExtra("KEY_COURSE_NAME", courseName);
		final ScorePrepareActivity activity = Robolectric.buildActivity(ScorePrepareActivity.class, intent).setup().visible().get();
		// Which of the two views fills first depends on the course, so either one counts as
		// loaded.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ViewGroup) activity.findViewById(R.id.score_hole_setlayout)).getChildCount() > 0
						|| activity.findViewById(R.id.select_first_hole).getVisibility() == View.VISIBLE;
			}
		});
		return activity;
	}

	private void pickFirstHole(Activity activity, String label) throws Exception {
		Screens.tap(activity.findViewById(R.id.score_first_hole));
		// Hole labels repeat the zone name before the hole number, as in "B场B场1".
		Screens.tapText(activity.findViewById(R.id.score_select_hole_layout), label);
	}

	private Intent begin(Activity activity) throws Exception {
		Screens.tap(activity.findViewById(R.id.score_choose_condition_start));
		// The next started intent comes from the shared helper of SimpleScoreFragmentTest.
		Intent next = SimpleScoreFragmentTest.next(activity);
		assertEquals(ScoreCreateSuccessActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	private MatchResultModel start(Activity activity) throws Exception {
		// The round travels as the view data of the parcelable exchange model in the success
		// screen's intent.
		CtripPageExchangeModel model = begin(activity).getParcelableExtra("CtripBaseExchangeModel");
		return (MatchResultModel) model.getViewData();
	}

	/** A new friend added on the chooser's add page comes back to the chooser chosen. */
	private static void addFriend(Activity activity, final ScoreChoosePlayerAddFragment chooser, final String name, String phone) throws Exception {
		// The right button of the chooser's navigation bar opens the add page.
		Screens.tap(chooser.getView().findViewById(R.id.navigation).findViewById(R.id.right_btn));
		ScorePlayerAddFragment add = Screens.fragment((ScorePrepareActivity) activity, ScorePlayerAddFragment.class);
		((CtripEditableInfoBar) add.getView().findViewById(R.id.name)).setEditorText(name);
		((CtripEditableInfoBar) add.getView().findViewById(R.id.phone)).setEditorText(phone);
		Screens.tap(add.getView().findViewById(R.id.save_player_btn));
		final ListView friends = (ListView) chooser.getView().findViewById(R.id.player_list);
		// Saving returns to the chooser, so the wait needs the chooser visible again and the
		// friend's row in its list.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return chooser.isVisible() && row(friends, name) != null;
			}
		});
		// A selected click view is how the row shows a friend as chosen.
		assertTrue("a new friend comes back chosen", row(friends, name).findViewById(R.id.click).isSelected());
	}

	private static ScoreHoleModel hole(MatchResultModel round, int sort) {
		for (ScoreHoleModel h : round.holes) {
			if (h.sort == sort) {
				return h;
			}
		}
		// A missing course sort fails the test rather than returning null.
		throw new AssertionError("no hole with sort " + sort);
	}

	/** The row of the friend named name in the chooser's list, on screen, or null while not listed. */
	private static View row(ListView list, String name) throws Exception {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Only FieldFriendModel items are compared, by exact friend name; the row view comes
			// from Screens.rowAt.
			if (item instanceof FieldFriendModel && name.equals(((FieldFriendModel) item).friendName)) {
				return Screens.rowAt(list, i);
			}
		}
		return null;
	}

	private static String teeName(Activity activity, int row) {
		ViewGroup players = (ViewGroup) activity.findViewById(R.id.score_prepare_player_layout);
		return ((TextView) players.getChildAt(row).findViewById(R.id.show_color_status)).getText().toString();
	}

	private static String rowName(Activity activity, int row) {
		ViewGroup players = (ViewGroup) activity.findViewById(R.id.score_prepare_player_layout);
		return ((TextView) players.getChildAt(row).findViewById(R.id.player_name)).getText().toString();
	}

	@Test
	public void freeRoundWithANewFriendIsCreatedInPlayOrderFromTheChosenFirstHole() throws Exception {
		final ScorePrepareActivity activity = open(101, "滨江高尔夫俱乐部");
		assertEquals(18, ((ViewGroup) activity.findViewById(R.id.score_select_hole_layout)).getChildCount());
		pickFirstHole(activity, "B场B场1");
		assertEquals("演示用户", rowName(activity, 0));
		// The signed-in user fills row 0 with the blue tee by default.
		assertEquals("a man tees off blue", "蓝", teeName(activity, 0));

		// players: the chooser lists the friends, a new friend is added there and comes back checked
		Screens.tap(activity.findViewById(R.id.add_score_player));
		ScoreChoosePlayerAddFragment chooser = Screens.fragment(activity, ScoreChoosePlayerAddFragment.class);
		addFriend(activity, chooser, "王球友", "13911112222");
		Screens.tap(chooser.getView().findViewById(R.id.finish));
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Two rows means the user and the new friend; the chooser hands back players
				// asynchronously.
				return ((ViewGroup) activity.findViewById(R.id.score_prepare_player_layout)).getChildCount() == 2;
			}
		});
		assertEquals("王球友", rowName(activity, 1));

		MatchResultModel round = start(activity);
		assertEquals(2, round.friends.size());
		assertEquals(18, round.holes.size());
		// play starts at B1 (course sort 10), runs to B9, then A1..A9; upload order stays the course order
		assertEquals(1, hole(round, 10).playSort);
		assertEquals(9, hole(round, 18).playSort);
		assertEquals(10, hole(round, 1).playSort);
		// Whatever hole play starts from, uploadSort stays equal to the course sort.
		for (ScoreHoleModel h : round.holes) {
			assertEquals(h.sort, h.uploadSort);
		}
		final int gameId = round.gameId;
		// The server's copy of the round is fetched by game id to check it was created with this
		// course and 18 holes.
		MatchModel onServer = Screens.fetch(cb -> ModuleManager.getGolfScoreMatchSender().sendGetGameDetail(cb, gameId));
		assertEquals(18, onServer.holeCount);
		assertEquals(101, onServer.courseId);
		assertEquals("滨江高尔夫俱乐部", onServer.gameName);
	}

	@Test
	public void aRoundWithTwoNewFriendsKeepsTheThreePlayersStrokesApart() throws Exception {
		final ScorePrepareActivity activity = open(101, "滨江高尔夫俱乐部");
		pickFirstHole(activity, "A场A场1");
		Screens.tap(activity.findViewById(R.id.add_score_player));
		ScoreChoosePlayerAddFragment chooser = Screens.fragment(activity, ScoreChoosePlayerAddFragment.class);
		addFriend(activity, chooser, "周球友", "13911113333");
		addFriend(activity, chooser, "吴球友", "13911114444");
		Screens.tap(chooser.getView().findViewById(R.id.finish));
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.score_prepare_player_layout)).getChildCount());
		// The success screen is built from begin's intent, and score_now leads to the score card.
		ScoreCreateSuccessActivity success = Robolectric.buildActivity(ScoreCreateSuccessActivity.class, begin(activity)).setup().visible().get();
		Screens.tap(success.findViewById(R.id.score_now));
		final ScoreGradeActivity card = Robolectric.buildActivity(ScoreGradeActivity.class, SimpleScoreFragmentTest.next(success)).setup().visible().get();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return SimpleScoreFragmentTest.text(card, R.id.hole_index).length() > 0;
			}
		});
		// The card waits for know_btn to be tapped before strokes are entered.
		Screens.tap(card.findViewById(R.id.know_btn));

		// the first hole for each player in turn: 3+2, 1+2, 4+2
		String[] names = new String[3];
		// Entering a player's strokes and swiping forward moves to the next player; after the
		// third player the card moves on to hole A场2.
		for (int i = 0; i < 3; i++) {
			names[i] = SimpleScoreFragmentTest.text(card, R.id.score_palyer_name);
			SimpleScoreFragmentTest.enter(card, new int[] {3, 1, 4}[i], 2);
			SimpleScoreFragmentTest.swipe(card, true);
		}
		assertEquals("A场2", SimpleScoreFragmentTest.text(card, R.id.hole_index));
		// Swiping back steps through the same players and shows each one's stored strokes, 4 and
		// then 1, so entries are not mixed up.
		SimpleScoreFragmentTest.swipe(card, false);
		assertEquals(names[2], SimpleScoreFragmentTest.text(card, R.id.score_palyer_name));
		assertEquals("4", SimpleScoreFragmentTest.text(card, R.id.shanggan_socre));
		SimpleScoreFragmentTest.swipe(card, false);
		assertEquals(names[1], SimpleScoreFragmentTest.text(card, R.id.score_palyer_name));
		assertEquals("1", SimpleScoreFragmentTest.text(card, R.id.shanggan_socre));

		// ended once all three are sent, the round's ranks order the three by their own strokes
		final int gameId = ScoreDao.loadMatchByUid(Screens.PHONE).gameId;
		// A detail counts as sent when hasUpload is 2; the round is ended only after all three are
		// sent.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				int sent = 0;
				for (ScoreDetailModel d : ScoreDao.loadDetailsByGame(gameId)) {
					sent += d.hasUpload == 2 ? 1 : 0;
				}
				return sent == 3;
			}
		});
		Screens.tap(card.findViewById(R.id.more_img));
		Screens.tap(shadowOf(card.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.finish_score));
		Screens.confirmAlert();
		String url = SimpleScoreFragmentTest.next(card).getStringExtra("load url");
		// The param value is URL-encoded twice, so it is decoded twice; adding 6 skips the
		// characters of "param=".
		String param = URLDecoder.decode(URLDecoder.decode(url.substring(url.indexOf("param=") + 6), "utf-8"), "utf-8");
		ScoreEndResponse ranks = new Gson().fromJson(param, ScoreEndResponse.class);
		// Ranks go by fewest strokes: names[1] with 1, the user with 3, names[2] with 4.
		assertEquals(Arrays.asList(names[1], "演示用户", names[2]), ranks.drawRankList.get(0).playerNameList);
	}

	@Test
	public void atMostFourPlayAndAWomanTeesOffRed() throws Exception {
		ScorePrepareActivity activity = open(102, "佘山森林高尔夫");
		// The token of the session signed in by open is needed to create friends on the server.
		final String token = ctrip.business.cache.SessionCache.getInstance().getUserInfoResponse().token;
		final String[] names = {"甲", "乙", "丙", "丁"};
		for (int i = 0; i < names.length; i++) {
			final int n = i;
			// Only 甲 gets 0 as the last argument, and that friend is later expected on the red
			// tee.
			Screens.<FieldFriendModel>fetch(cb -> ModuleManager.getGolfScoreMatchSender().sendGetCreateFriend(cb, token,
					"1360000000" + n, "球友" + names[n], "", "", n == 0 ? 0 : 1));
		}
		pickFirstHole(activity, "森林场森林场1");
		Screens.tap(activity.findViewById(R.id.add_score_player));
		final ScoreChoosePlayerAddFragment chooser = Screens.fragment(activity, ScoreChoosePlayerAddFragment.class);
		final ListView friends = (ListView) chooser.getView().findViewById(R.id.player_list);
		// Friends are created in order, so the row of 丁, the last one, showing means all four are
		// listed.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return row(friends, "球友丁") != null;
			}
		});
		for (String name : names) {
			Screens.tap(row(friends, "球友" + name).findViewById(R.id.check_layout));
		}
		Screens.tap(chooser.getView().findViewById(R.id.finish));
		// Four friends plus the user make five, so finish keeps the chooser open and adds no row.
		assertTrue("five players are refused", chooser.isVisible());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.score_prepare_player_layout)).getChildCount());

		// Unchecking 丁 leaves three friends and the user, four players.
		Screens.tap(row(friends, "球友丁").findViewById(R.id.check_layout));
		Screens.tap(chooser.getView().findViewById(R.id.finish));
		assertEquals(4, ((ViewGroup) activity.findViewById(R.id.score_prepare_player_layout)).getChildCount());
		assertEquals("球友甲", rowName(activity, 1));
		assertEquals("红", teeName(activity, 1));
		// At four players the add button is hidden.
		assertEquals("no adding past four", View.GONE, activity.findViewById(R.id.add_score_player).getVisibility());
	}

	@Test
	public void nineHoleZonesOfA27HoleCourseMustDifferAndPlayOnInTheOrderChosen() throws Exception {
		ScorePrepareActivity activity = open(104, "京北温泉高尔夫");
		View style = ((ViewGroup) activity.findViewById(R.id.score_hole_setlayout)).getChildAt(0);
		Screens.tap(style.findViewById(R.id.score_select_zone_num));
		// Choosing 18 holes shows two nine-hole zone pickers.
		Screens.tapText(style.findViewById(R.id.zone_number_list), "18");
		ViewGroup nines = (ViewGroup) activity.findViewById(R.id.style_other_select_zone_layout);
		assertEquals(2, nines.getChildCount());
		chooseZone(nines.getChildAt(0), "西场");
		chooseZone(nines.getChildAt(1), "西场");
		pickFirstHole(activity, "西场西场3");
		Screens.tap(activity.findViewById(R.id.score_choose_condition_start));
		// The same zone for both nines is refused with this alert and nothing starts.
		assertEquals("请不要选择重复的区", Screens.alertText());
		assertNull(shadowOf(activity).getNextStartedActivity());

		Screens.confirmAlert();
		chooseZone(nines.getChildAt(1), "东场");
		MatchResultModel round = start(activity);
		assertEquals(18, round.holes.size());
		// west 3..9, then east 1..9, then west 1..2; upload order ranks by course sort (east 1..9 = sort 1..9)
		assertEquals(1, hole(round, 12).playSort);
		assertEquals(8, hole(round, 1).playSort);
		assertEquals(17, hole(round, 10).playSort);
		assertEquals(1, hole(round, 1).uploadSort);
		// Upload order follows course sort, so east 1 uploads 1st and west 1 10th, whatever the
		// play order.
		assertEquals(10, hole(round, 10).uploadSort);
	}

	@Test
	public void anotherFirstNineAsksForTheFirstHoleAgain() throws Exception {
		ScorePrepareActivity activity = open(104, "京北温泉高尔夫");
		View style = ((ViewGroup) activity.findViewById(R.id.score_hole_setlayout)).getChildAt(0);
		Screens.tap(style.findViewById(R.id.score_select_zone_num));
		Screens.tapText(style.findViewById(R.id.zone_number_list), "18");
		ViewGroup nines = (ViewGroup) activity.findViewById(R.id.style_other_select_zone_layout);
		chooseZone(nines.getChildAt(0), "西场");
		chooseZone(nines.getChildAt(1), "东场");
		pickFirstHole(activity, "西场西场3");
		chooseZone(nines.getChildAt(0), "南场");
		// After the first nine changes, west 3 is no hole of the round, so start stays disabled
		// until a new first hole is picked.
		assertFalse("the west hole is no hole of the round now", activity.findViewById(R.id.score_choose_condition_start).isEnabled());
		pickFirstHole(activity, "南场南场2");
		// south 2..9, then east 1..9, then south 1; south holes rank after east and west by course sort
		assertEquals(1, hole(start(activity), 20).playSort);
	}

	private void chooseZone(View nine, String zone) throws Exception {
		Screens.tap(nine.findViewById(R.id.score_select_zone_num));
		Screens.tapText(nine.findViewById(R.id.zone_number_list), zone);
	}

	@Test
	public void handicapSwitchedOffPutsEveryRowBackToZero() throws Exception {
		ScorePrepareActivity activity = open(101, "滨江高尔夫俱乐部");
		pickFirstHole(activity, "A场A场1");
		// The right image of the handicap row is the switch that turns the handicap on and off.
		View rangGan = ((GolfSelectView) activity.findViewById(R.id.switch_rangan_btn)).getRightImgeView();
		View row = ((ViewGroup) activity.findViewById(R.id.score_prepare_player_layout)).getChildAt(0);
		TextView rodText = (TextView) row.findViewById(R.id.rod_txt);
		Screens.tap(row.findViewById(R.id.rod_increase));
		assertEquals("no handicap while the switch is off", "让杆0", rodText.getText().toString());
		Screens.tap(rangGan);
		Screens.tap(row.findViewById(R.id.rod_increase));
		Screens.tap(row.findViewById(R.id.rod_increase));
		assertEquals("让杆2", rodText.getText().toString());
		Screens.tap(rangGan);
		// Turning the switch off resets both the shown text and the widget's tag; the tag must
		// equal the boxed Integer 0.
		assertEquals("让杆0", rodText.getText().toString());
		assertEquals(0, row.findViewById(R.id.rod_let_widget).getTag());
	}

	@Test
	public void todayMayBePickedAgainAndAnEarlierDayOffersThePhotoUpload() throws Exception {
		ScorePrepareActivity activity = open(101, "滨江高尔夫俱乐部");
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		Calendar today = Calendar.getInstance();
		pickDate(activity, today);
		assertEquals(day.format(today.getTime()), ((GolfSelectView) activity.findViewById(R.id.score_select_date)).rightText.getText().toString());
		assertNull("no photo upload offered for today", activity.getSupportFragmentManager().findFragmentByTag(ScorePrepareFragment.PHOTO_TAG));

		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		pickDate(activity, yesterday);
		// An earlier day is not taken as the round date; the date stays today and the photo upload
		// offer appears.
		assertEquals(day.format(today.getTime()), ((GolfSelectView) activity.findViewById(R.id.score_select_date)).rightText.getText().toString());
		DialogFragment offer = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ScorePrepareFragment.PHOTO_TAG);
		// Accepting the offer opens the generic activity with the chosen day passed as
		// KEY_PLAYDATE.
		Screens.tap(offer.getView().findViewById(R.id.right_btn));
		Intent photo = shadowOf(activity).getNextStartedActivity();
		assertEquals(GenericFragmentActivity.class.getName(), photo.getComponent().getClassName());
		Bundle args = photo.getBundleExtra(GenericFragmentActivity.KEY_FRAGMENT_ARGS);
		assertEquals(day.format(yesterday.getTime()), args.getString("KEY_PLAYDATE"));
	}

	private void pickDate(Activity activity, Calendar date) throws Exception {
		Screens.tap(activity.findViewById(R.id.score_select_date));
		Intent calendar = shadowOf(activity).getNextStartedActivity();
		assertEquals(CalendarSelectActivity.class.getName(), calendar.getComponent().getClassName());
		Bundle bundle = new Bundle();
		// The Calendar goes into a Bundle under KEY_SINGLE_DATE, and that Bundle into the result
		// intent under the same key.
		bundle.putSerializable(CalendarSelectActivity.KEY_SINGLE_DATE, date);
		shadowOf(activity).receiveResult(calendar, Activity.RESULT_OK,
				new Intent().putExtra(CalendarSelectActivity.KEY_SINGLE_DATE, bundle));
		// The main looper is idled so the result is handled before the test reads the page.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
