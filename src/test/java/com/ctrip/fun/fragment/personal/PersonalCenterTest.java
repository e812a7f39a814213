/*
 * Checks the personal tab for a signed-in account: the header text, the commune renewal reminder,
 * and the daily sign-in. The sign-in must award points once and refuse a second try on the same
 * day. Every test signs in a fresh account through Accounts and then builds home with openCenter,
 * so the session cache already holds the user when the tab reads it. The commune test edits the
 * cached user before opening the tab, which is how it puts the expiry date inside the reminder
 * window.
 */
package com.ctrip.fun.fragment.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ctrip.fun.Accounts;
import com.ctrip.fun.AppDriver;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.garnemex.golf.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ctrip.business.cache.SessionCache;
import ctrip.business.user.UserInfoResponse;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

/** The personal tab of the home screen for a signed-in user: the header and the daily sign-in. */
@RunWith(GolfTestRunner.class)
public class PersonalCenterTest {

	@Test
	public void showsTheSignedInUser() throws Exception {
		UserInfoResponse user = Accounts.signInNew();
		final View center = openCenter();
		assertEquals(user.umNickName, ((TextView) center.findViewById(R.id.user_name)).getText().toString());
		// The sign button text is filled in after the screen opens, so it is waited for rather
		// than read at once.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "每日签到".equals(((TextView) center.findViewById(R.id.sign_btn)).getText().toString());
			}
		});
		// A freshly created account is expected to show no unread prize badge and the default VIP
		// description.
		assertEquals(View.GONE, center.findViewById(R.id.my_prize_unread).getVisibility());
		assertEquals("VIP享受订场超低价", ((TextView) center.findViewById(R.id.vip_des)).getText().toString());
	}

	@Test
	public void dailySignInRewardsPointsOncePerDay() throws Exception {
		final UserInfoResponse user = Accounts.signInNew();
		final View center = openCenter();
		final TextView sign = (TextView) center.findViewById(R.id.sign_btn);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "每日签到".equals(sign.getText().toString());
			}
		});
		Screens.tap(sign);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "今日已签到".equals(sign.getText().toString());
			}
		});
		// The sign-in result appears in a popup window that Robolectric records on the
		// application, and the latest one is the one this tap opened.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		String message = ((TextView) popup.getContentView().findViewById(R.id.sign_msg)).getText().toString();
		assertTrue(message, message.startsWith("签到成功"));
		// The points are read back from the server and compared with the value returned at
		// sign-in, so any increase passes.
		UserInfoResponse now = Screens.fetch(new Screens.Request<UserInfoResponse>() {
			public void send(IHttpSenderCallBack<UserInfoResponse> callback) {
				ModuleManager.getGolfSender().sendGetUserInfo(callback, user.token, "120*120");
			}
		});
		assertTrue(now.integral > user.integral);

		// The popup is closed before the second tap; tapping again on the same day must bring a
		// dialog instead of a new popup.
		Screens.tap(popup.getContentView().findViewById(R.id.sign_close));
		Screens.tap(sign);
		GolfHomeActivity home = (GolfHomeActivity) center.getContext();
		CtripBaseDialogFragment alert = null;
		// The loop keeps the last dialog fragment it finds in home's manager, so the most recently
		// added one is the one checked.
		for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (f instanceof CtripBaseDialogFragment) {
				alert = (CtripBaseDialogFragment) f;
			}
		}
		assertNotNull(alert);
		assertEquals("今日您已签到！", ((TextView) alert.getDialog().findViewById(R.id.content_text)).getText().toString());
	}

	/** A commune membership within 30 days of its end is reminded of at most once a week. */
	@Test
	public void communeRenewalIsRemindedOnceAWeek() throws Exception {
		Accounts.signInNew();
		Calendar end = Calendar.getInstance();
		// An end date ten days ahead falls inside the 30-day window; signing in on the 1st, for
		// example, gives an end on the 11th.
		end.add(Calendar.DAY_OF_MONTH, 10);
		String endDate = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
		UserInfoResponse user = SessionCache.getInstance().getUserInfoResponse();
		// These fields are set on the cached user before the tab opens, so the tab sees them when
		// it decides whether to remind.
		user.vipGrade = 2;
		user.communeExpireTime = endDate;
		View center = openCenter();
		GolfHomeActivity home = (GolfHomeActivity) center.getContext();
		CtripBaseDialogFragment reminder = (CtripBaseDialogFragment) home.getSupportFragmentManager()
				.findFragmentByTag(GolfPersonalCenterFragment.TAG_COMMUNE_RENEW);
		assertEquals("您的社员身份即将到期，爱玩提醒您记得续费哦!",
				((TextView) reminder.getDialog().findViewById(R.id.content_text)).getText().toString());
		// Confirming the reminder is expected to open a page whose load url contains
		// memberrenewal.
		Screens.tap(reminder.getDialog().findViewById(R.id.right_btn));
		assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("load url").contains("memberrenewal"));

		// The same grade and expiry are applied to the user the session holds now, so the second
		// open differs from the first only in the reminder already having been shown.
		user = SessionCache.getInstance().getUserInfoResponse();
		user.vipGrade = 2;
		user.communeExpireTime = endDate;
		View again = openCenter();
		// Opened again within the same week, the tab must not show the reminder.
		assertNull(((GolfHomeActivity) again.getContext()).getSupportFragmentManager()
				.findFragmentByTag(GolfPersonalCenterFragment.TAG_COMMUNE_RENEW));
	}

	/** The home screen opened on its personal tab, as the tab bar shows it. */
	private static View openCenter() throws Exception {
		Intent intent = new Intent();
		intent.putExtra(GolfHomeActivity.HOME_PAGE_INDEX, 3);
		final GolfHomeActivity home = Robolectric.buildActivity(GolfHomeActivity.class, intent).setup().visible().get();
		// Waits for the tab fragment to attach before anything else.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Screens.fragment(home, GolfPersonalCenterFragment.class) != null;
			}
		});
		// The condition never turns true, so idleUntil runs its whole 300 span, letting the tab's
		// pending work finish before its view is returned.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return false;
			}
		}, 300);
		return Screens.fragment(home, GolfPersonalCenterFragment.class).getView();
	}
}
