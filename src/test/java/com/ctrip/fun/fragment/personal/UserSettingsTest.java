/*
 * Covers the settings page the personal tab opens and the profile editor. The cases are a password
 * change that is both stored and accepted by the server, the refusals of a bad change, logout, and
 * the feedback entry. openHome builds home on the personal tab, and openSettings taps its settings
 * row and builds the settings activity from the captured for-result intent. That request is kept
 * in Opened so logout can hand the result back. Outcomes are checked in three places: the dialogs
 * and fragments on screen, the values kept through UserInfoDao, and fresh calls to the server.
 */
package com.ctrip.fun.fragment.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ctrip.fun.Accounts;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.ctrip.fun.activity.base.GolfNewHomeIndexFragment;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.garnemex.golf.R;
import com.umeng.fb.FeedbackActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import ctrip.business.cache.SessionCache;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.EncryptUtil;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

/** The settings page the personal tab opens (password change, logout) and the profile editor. */
@RunWith(GolfTestRunner.class)
public class UserSettingsTest {

	@Test
	public void passwordChangeIsSavedForTheNextLogin() throws Exception {
		final UserInfoResponse user = Accounts.signInNew();
		GenericFragmentActivity settings = openSettings(openHome()).activity;
		Screens.tap(settings.findViewById(R.id.psd_modify));
		// The password page appears after the tap rather than at once, so shown waits for its
		// view.
		final PasswordModifyFragment form = shown(settings, PasswordModifyFragment.class);
		type(form.getView(), R.id.old_psw, Accounts.PASSWORD);
		type(form.getView(), R.id.new_psw, "newpass1");
		type(form.getView(), R.id.confirm_psw, "newpass1");
		Screens.tap((View) form.getView().findViewById(R.id.right_txt).getParent());
		// The form leaves once the change is accepted; either flag shows it is being or has been
		// removed.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return form.isRemoving() || !form.isAdded();
			}
		});
		// The saved password is stored encrypted, so it is decrypted before it is compared with
		// the new one.
		assertEquals("newpass1", EncryptUtil.decrypt(UserInfoDao.getUserSetting(UserInfoDao.userPwdKey)));
		// A separate login with the new password must return the same uid, which shows the server
		// changed it too and not only the local copy.
		UserInfoResponse again = Screens.fetch(new Screens.Request<UserInfoResponse>() {
			public void send(IHttpSenderCallBack<UserInfoResponse> callback) {
				ModuleManager.getGolfSender().sendGetLogin(callback, user.mobilePhone, "newpass1", "", 1, "", "", "", "120*120", "");
			}
		});
		assertEquals(user.uid, again.uid);
	}

	/** A mistyped confirmation is refused on the phone; a wrong current password by the server; the saved one stays. */
	@Test
	public void passwordChangeRefusesBadInput() throws Exception {
		Accounts.signInNew();
		final GenericFragmentActivity settings = openSettings(openHome()).activity;
		Screens.tap(settings.findViewById(R.id.psd_modify));
		View form = shown(settings, PasswordModifyFragment.class).getView();
		View submit = (View) form.findViewById(R.id.right_txt).getParent();
		// The first attempt has the right current password but a confirmation differing from the
		// new one, which the phone rejects with the MODIFY_PSD_CHECK_ERROR dialog.
		type(form, R.id.old_psw, Accounts.PASSWORD);
		type(form, R.id.new_psw, "newpass1");
		type(form, R.id.confirm_psw, "newpass2");
		Screens.tap(submit);
		assertEquals(settings.getString(R.string.error_password_not_equals), message(settings, "MODIFY_PSD_CHECK_ERROR"));

		// new_psw still holds newpass1 from the first attempt, so retyping old and confirm gives a
		// matching pair with a wrong current password, which the server refuses.
		type(form, R.id.old_psw, "notmine1");
		type(form, R.id.confirm_psw, "newpass1");
		Screens.tap(submit);
		assertEquals("原密码错误", message(settings, "modify_fail"));
		// Both refusals leave the stored password equal to the one the account was created with.
		assertEquals(Accounts.PASSWORD, EncryptUtil.decrypt(UserInfoDao.getUserSetting(UserInfoDao.userPwdKey)));
	}

	@Test
	public void logoutEndsTheSessionAndTheAutoLogin() throws Exception {
		Accounts.signInNew();
		final GolfHomeActivity home = openHome();
		final Opened opened = openSettings(home);
		// Logout asks for confirmation in a dialog tagged TAG_LOGIN_OUT, which appears after the
		// tap.
		Screens.tap(opened.activity.findViewById(R.id.quit));
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return opened.activity.getSupportFragmentManager().findFragmentByTag("TAG_LOGIN_OUT") != null;
			}
		});
		Screens.tap(((DialogFragment) opened.activity.getSupportFragmentManager()
				.findFragmentByTag("TAG_LOGIN_OUT")).getDialog().findViewById(R.id.right_btn));

		// Confirming must close settings with RESULT_OK, end the session and set both the
		// auto-login and saved-password flags to F.
		assertEquals(true, opened.activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(opened.activity).getResultCode());
		assertEquals(SessionCache.LoginStatusEnum.LogOUT, SessionCache.getInstance().getLoginStatus());
		assertEquals("F", UserInfoDao.getUserSetting(UserInfoDao.autoLoginKey));
		assertEquals("F", UserInfoDao.getUserSetting(UserInfoDao.saveUserPwdKey));
		// The result is returned to home by hand; home must then drop the personal tab and show
		// the index page.
		shadowOf(home).receiveResult(opened.request.intent, Activity.RESULT_OK, null);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Screens.fragment(home, GolfPersonalCenterFragment.class) == null
						&& Screens.fragment(home, GolfNewHomeIndexFragment.class) != null;
			}
		});
	}

	@Test
	public void profileEditIsSavedOnTheServerAndInTheSession() throws Exception {
		final UserInfoResponse user = Accounts.signInNew();
		final GolfHomeActivity home = openHome();
		// The profile editor is opened straight from home, not through the settings page.
		GolfHomeActivity.openPersonalInfo(home, false);
		final UserInfoEditFragment edit = shown(home, UserInfoEditFragment.class);
		// The mobile field must be prefilled from the signed-in user.
		assertEquals(user.mobilePhone, ((CtripEditableInfoBar) edit.getView().findViewById(R.id.user_mobile)).getEditorText());
		type(edit.getView(), R.id.user_name, "张三");
		type(edit.getView(), R.id.user_email, "zhang@example.com");
		Screens.tap(edit.getView().findViewById(R.id.save));
		// The editor leaves home's fragments once saving succeeds.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Screens.fragment(home, UserInfoEditFragment.class) == null;
			}
		});
		// The session copy must change as well as the server one, and the nickname must stay as it
		// was, since only name and email were edited.
		assertEquals("张三", SessionCache.getInstance().getUserInfoResponse().userName);
		UserInfoResponse saved = Screens.fetch(new Screens.Request<UserInfoResponse>() {
			public void send(IHttpSenderCallBack<UserInfoResponse> callback) {
				ModuleManager.getGolfSender().sendGetUserInfo(callback, user.token, "120*120");
			}
		});
		assertEquals("张三", saved.userName);
		assertEquals("zhang@example.com", saved.email);
		assertEquals(user.umNickName, saved.umNickName);
	}

	@Test
	public void feedbackOpensTheFeedbackScreen() throws Exception {
		Accounts.signInNew();
		GenericFragmentActivity settings = openSettings(openHome()).activity;
		// The feedback entry sits on the about page, which is reached from settings.
		Screens.tap(settings.findViewById(R.id.about));
		Screens.tap(shown(settings, AboutBsInfoFragment.class).getView().findViewById(R.id.feedback));
		assertEquals(FeedbackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Pairs the request home started with the activity built from it; logout needs the request to
	 * return its result to home.
	 */
	private static class Opened {
		IntentForResult request;
		GenericFragmentActivity activity;
	}

	/**
	 * Index 3 opens the personal tab, and the method returns only once that tab's view exists.
	 */
	private static GolfHomeActivity openHome() throws Exception {
		Intent intent = new Intent();
		intent.putExtra(GolfHomeActivity.HOME_PAGE_INDEX, 3);
		final GolfHomeActivity home = Robolectric.buildActivity(GolfHomeActivity.class, intent).setup().visible().get();
		shown(home, GolfPersonalCenterFragment.class);
		return home;
	}

	/** The settings row of the personal tab. */
	private static Opened openSettings(GolfHomeActivity home) throws Exception {
		Screens.tap(Screens.fragment(home, GolfPersonalCenterFragment.class).getView().findViewById(R.id.setting));
		Opened opened = new Opened();
		// The settings screen is a GenericFragmentActivity whose hosted fragment is named by the
		// KEY_FRAGMENT_CLASS extra, so that extra identifies the page.
		opened.request = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(UserInfoSettingFragment.class.getName(),
				opened.request.intent.getStringExtra(GenericFragmentActivity.KEY_FRAGMENT_CLASS));
		// Building from the captured intent makes the activity host that fragment; shown then
		// waits for its view.
		opened.activity = Robolectric.buildActivity(GenericFragmentActivity.class, opened.request.intent).setup().visible().get();
		shown(opened.activity, UserInfoSettingFragment.class);
		return opened;
	}

	private static void type(View root, int id, String text) {
		((CtripEditableInfoBar) root.findViewById(id)).setEditorText(text);
	}

	/**
	 * Waits until the fragment is attached and its view created, then looks it up again.
	 */
	private static <T extends Fragment> T shown(final CtripBaseActivity activity, final Class<T> type) throws Exception {
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				T f = Screens.fragment(activity, type);
				return f != null && f.getView() != null;
			}
		});
		return Screens.fragment(activity, type);
	}

	/** The message of the dialog shown with this tag (waits for it). */
	private static String message(final CtripBaseActivity activity, final String tag) throws Exception {
		// Waits for the tagged dialog in the activity's own manager, then reads its content_text;
		// a dialog held in a child fragment's manager is not searched here.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
			}
		});
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
		return ((TextView) dialog.getDialog().findViewById(R.id.content_text)).getText().toString();
	}
}
