/*
 * Drives the personal tab's wallet and the prize pages end to end under Robolectric, with a
 * freshly signed-in account whose server state is prepared through the golf senders before any
 * screen opens. A tap that starts an activity only records an intent on the shadow, so each next
 * screen is built from that intent and then driven by taps. The private helpers share one waiting
 * pattern: shown and dialog poll until a fragment or a tagged dialog exists, messageShown scans
 * live dialogs for a message, and tapRow idles before clicking a list row.
 */
package com.ctrip.fun.fragment.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.fun.Accounts;
import com.ctrip.fun.AppDriver;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.widget.GolfSelectView;
import com.garnemex.golf.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.model.ScoreHoleModel;
import ctrip.business.score.response.MatchCreateResponse;
import ctrip.business.score.response.ScoreEndResponse;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.user.UserSignResponse;
import ctrip.business.util.DateUtil;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

/** The wallet the personal tab opens (records, points, gifts), prizes and the invite code. */
@RunWith(GolfTestRunner.class)
public class WalletTest {

	@Test
	public void walletShowsTheAccountRecordsAndPoints() throws Exception {
		// A new account gives a known start: no recharge records, the voucher count the sign-in
		// reports, and a points history holding only what this test adds.
		final UserInfoResponse user = Accounts.signInNew();
		// The sign request is sent for the day before any screen opens, and the points page is
		// later expected to list the 每日签到 entry worth +5.
		Screens.fetch(new Screens.Request<UserSignResponse>() {
			public void send(IHttpSenderCallBack<UserSignResponse> callback) {
				ModuleManager.getGolfSender().sendUserSign(callback, user.token);
			}
		});
		Intent home = new Intent();
		// Index 3 opens the home screen on the page whose fragment the next line waits for, the
		// personal center.
		home.putExtra(GolfHomeActivity.HOME_PAGE_INDEX, 3);
		GolfHomeActivity h = Robolectric.buildActivity(GolfHomeActivity.class, home).setup().visible().get();
		Screens.tap(shown(h, GolfPersonalCenterFragment.class).getView().findViewById(R.id.my_wallet));
		// Robolectric does not launch the started activity itself, so the wallet is built from the
		// intent the tap recorded.
		GenericFragmentActivity wallet = Robolectric.buildActivity(GenericFragmentActivity.class,
				shadowOf(h).getNextStartedActivity()).setup().visible().get();
		View page = shown(wallet, MyWalletFragment.class).getView();
		// The voucher row shows the count from the sign-in response followed by the unit 张, for
		// example 2 becomes "2张".
		assertEquals(user.voucherNumNew + "张", ((GolfSelectView) page.findViewById(R.id.voucher)).getRightTextValue().toString());

		Screens.tap(page.findViewById(R.id.recharge));
		final View records = shown(wallet, MyAccountRecordListFragment.class).getView();
		// The records load asynchronously; the empty-list text shows once the load is done, and
		// only then is the balance header read.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.texts(records).contains("没有任何数据");
			}
		});
		String balance = ((TextView) records.findViewById(R.id.account)).getText().toString();
		// Only the prefix and the last character are checked, so "账户余额: 0" and "账户余额: 0.00" both
		// pass; the balance text is the failure message.
		assertTrue(balance, balance.startsWith("账户余额: ") && balance.endsWith("0"));

		// Back pops the records fragment inside the same activity, and shown then waits for the
		// wallet fragment's view to return.
		wallet.onBackPressed();
		Screens.tap(shown(wallet, MyWalletFragment.class).getView().findViewById(R.id.userPoint));
		final View points = shown(wallet, UserPointDetailFragment.class).getView();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.texts(points).contains("每日签到");
			}
		});
		assertTrue(AppDriver.texts(points).contains("+5"));

		Screens.tap(points.findViewById(R.id.exchange_gift));
		final View gifts = shown(wallet, UserPointGiftFragment.class).getView();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.texts(gifts).contains("球帽");
			}
		});
		List<String> texts = AppDriver.texts(gifts);
		// indexOf gives -1 for a missing gift, so each comparison also fails when a later gift is
		// absent, not only when the order is wrong.
		assertTrue(texts.toString(), texts.indexOf("球童毛巾") >= 0 && texts.indexOf("球童毛巾") < texts.indexOf("练习球一打")
				&& texts.indexOf("练习球一打") < texts.indexOf("球帽"));
		assertTrue(texts.contains("200积分"));
	}

	@Test
	public void prizeOfAFinishedActivityRoundIsClaimedOnce() throws Exception {
		final UserInfoResponse user = Accounts.signInNew();
		// The regex turns an eight-digit date such as 20260110 into 2026-01-10; a date in any
		// other form passes unchanged.
		final MatchCreateResponse game = Screens.fetch(new Screens.Request<MatchCreateResponse>() {
			public void send(IHttpSenderCallBack<MatchCreateResponse> callback) {
				ModuleManager.getGolfScoreMatchSender().sendCreateMatch(callback, user.token, 101, user.mobilePhone, 0, "月度赛", 1, 18,
						DateUtil.getCurrentDate().replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3"), new ArrayList<Integer>(),
						new ArrayList<Integer>(), 0, new ArrayList<Integer>(), 41, new ArrayList<ScoreHoleModel>(),
						new ArrayList<FieldFriendModel>());
			}
		});
		// The round just created is ended before the prize list opens, since the test expects a
		// prize only for a finished round.
		Screens.fetch(new Screens.Request<ScoreEndResponse>() {
			public void send(IHttpSenderCallBack<ScoreEndResponse> callback) {
				ModuleManager.getGolfScoreMatchSender().sendDeleteScorePermission(callback, game.gameId, user.token);
			}
		});

		// No arguments are passed; the prize list loads for the signed-in account.
		final GenericFragmentActivity page = open(MyPrizeListFragment.class, null);
		final ListView list = (ListView) shown(page, MyPrizeListFragment.class).getView().findViewById(R.id.list);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.texts(list).contains("月度赛");
			}
		});
		// Row 0 is expected to be the round just created, the only one a new account has.
		tapRow(list, 0);
		final View detail = shown(page, MyPrizeDetailFragment.class).getView();
		// The receive button stays hidden until the detail has loaded a prize that can still be
		// claimed.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return detail.findViewById(R.id.receiveBtn).getVisibility() == View.VISIBLE;
			}
		});
		assertTrue(AppDriver.texts(detail).contains("冠军"));
		Screens.tap(detail.findViewById(R.id.receiveBtn));
		// The claim is confirmed with the right button of the dialog tagged TAG_PRIZE_RECEIVER.
		Screens.tap(dialog(page, "TAG_PRIZE_RECEIVER").getDialog().findViewById(R.id.right_btn));
		// The button going away is what makes the prize claimable only once.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return detail.findViewById(R.id.receiveBtn).getVisibility() == View.GONE;
			}
		});
		// The texts of the whole window are the failure message, so a wrong or missing message
		// shows what was on screen.
		assertTrue(AppDriver.texts(page.getWindow().getDecorView()).toString(), messageShown(page, "奖品领取成功！"));
	}

	/** Opens the page as GenericFragmentActivity.start does from a screen of the app. */
	private static GenericFragmentActivity open(Class<? extends Fragment> fragment, Bundle args) {
		// A plain base activity is built only so start has something to launch from; its recorded
		// intent opens the real page.
		CtripBaseActivity from = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		GenericFragmentActivity.start(from, fragment, args);
		return Robolectric.buildActivity(GenericFragmentActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
	}

	/**
	 * A fragment can be found before its view is created, so the poll also waits for getView to be
	 * non-null.
	 */
	private static <T extends Fragment> T shown(final CtripBaseActivity activity, final Class<T> type) throws Exception {
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				T f = Screens.fragment(activity, type);
				return f != null && f.getView() != null;
			}
		});
		// The fragment is looked up again; it is the one found by the last poll unless it changes
		// between the two calls.
		return Screens.fragment(activity, type);
	}

	private static CtripBaseDialogFragment dialog(final CtripBaseActivity activity, final String tag) throws Exception {
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
			}
		});
		// The cast assumes whatever fragment has this tag is a dialog fragment of the app's base
		// dialog class.
		return (CtripBaseDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** Whether a dialog with this message shows (waits for it). */
	private static boolean messageShown(final CtripBaseActivity activity, final String message) throws Exception {
		// Each poll checks every fragment that is a base dialog with a live dialog and compares
		// its content_text exactly with message; the result is what idleUntil reports within its
		// 10000 limit.
		return AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
					if (f instanceof CtripBaseDialogFragment && ((CtripBaseDialogFragment) f).getDialog() != null) {
						TextView text = (TextView) ((CtripBaseDialogFragment) f).getDialog().findViewById(R.id.content_text);
						if (text != null && message.equals(text.getText().toString())) {
							return true;
						}
					}
				}
				return false;
			}
		}, 10000);
	}

	/** Taps a row as a person does: after the app's rapid-click window has passed. */
	private static void tapRow(ListView list, int position) throws Exception {
		// The condition never holds, so this only lets the main thread run for the full 550 limit
		// before the click.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return false;
			}
		}, 550);
		// getChildAt takes an index among the rows on screen, so the first visible position is
		// subtracted: position 3 with row 2 first on screen clicks child 1.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
	}
}
