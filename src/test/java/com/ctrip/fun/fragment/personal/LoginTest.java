/*
 * Exercises the login screen as the home screen's personal tab launches it: password login, SMS
 * login, register and password reset that hand their result back, and the dialogs a failed login
 * raises. Robolectric builds each activity separately, so each test follows the chain by hand. It
 * reads the for-result intent an activity started, builds the next activity from that intent, and
 * when that one finishes feeds its result intent back with receiveResult. Verification codes are
 * read from the running GolfServer instead of an SMS. openLogin records the home activity and its
 * login request in fields, which the password test uses afterwards to return the login result to
 * home.
 */
package com.ctrip.fun.fragment.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ctrip.fun.Accounts;
import com.ctrip.fun.AppDriver;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.base.GetPwdBackActivity;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.ctrip.fun.activity.base.LoginActivity;
import com.ctrip.fun.activity.base.RegisterActivity;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.garnemex.golf.R;
import com.garnemex.golf.server.GolfServer;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import ctrip.business.cache.SessionCache;
import ctrip.business.user.UserInfoResponse;

/** The login screen as the personal tab opens it: password and SMS login, and register and password reset that end in a login. */
@RunWith(GolfTestRunner.class)
public class LoginTest {

	/**
	 * Set by openLogin on every call, so a test must open the login screen before it uses either
	 * field.
	 */
	private GolfHomeActivity home;
	private IntentForResult loginRequest;

	/**
	 * Uses the fixed Screens.PHONE account, unlike the other success paths, which register a fresh
	 * phone first.
	 */
	@Test
	public void passwordLoginReturnsTheUser() throws Exception {
		LoginActivity login = openLogin();
		NormalLoginFragment normal = Screens.fragment(login, NormalLoginFragment.class);
		type(normal.getView(), R.id.user_name, Screens.PHONE);
		type(normal.getView(), R.id.user_pwd, "golf123");
		Screens.tap(normal.getView().findViewById(R.id.login_btn));
		final UserInfoResponse user = loggedIn(login);
		assertEquals(Screens.PHONE, user.mobilePhone);
		assertEquals(SessionCache.LoginStatusEnum.MemberLogin, SessionCache.getInstance().getLoginStatus());
		// Returning the login result to home by hand is what lets home show the user; the wait
		// then looks for the nickname and the daily sign-in label anywhere in its view tree.
		shadowOf(home).receiveResult(loginRequest.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				List<String> texts = AppDriver.texts(home.getWindow().getDecorView());
				return texts.contains(user.umNickName) && texts.contains("每日签到");
			}
		});
	}

	@Test
	public void smsLoginWithTheIssuedCode() throws Exception {
		String phone = Accounts.newPhone();
		// The phone is registered on the server beforehand, so requesting a dynamic password does
		// not raise the unknown-user dialog that failedLoginsOfferRegisterOrPasswordReset expects.
		Accounts.register(phone);
		LoginActivity login = openLogin();
		final DynamicLoginFragment sms = Screens.fragment(login, DynamicLoginFragment.class);
		type(sms.getView(), R.id.mobile_phone, phone);
		Screens.tap(sms.getView().findViewById(R.id.get_dynamic_pwd_btn));
		// Waiting for the code-entry login control ties the server lookup below to a completed
		// code request.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sms.getView().findViewById(R.id.get_verifycode_login).getVisibility() == View.VISIBLE;
			}
		});
		type(sms.getView(), R.id.verifyCode, GolfServer.running().issuedCode(phone));
		Screens.tap(sms.getView().findViewById(R.id.dynamic_login));
		assertEquals(phone, loggedIn(login).mobilePhone);
	}

	@Test
	public void registerWithTheIssuedCodeThenLogsIn() throws Exception {
		String phone = Accounts.newPhone();
		LoginActivity login = openLogin();
		Screens.tap(login.findViewById(R.id.register));
		// The register screen is started for a result; request.intent is used both to build
		// RegisterActivity and to route its result back to the login screen.
		IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(RegisterActivity.class.getName(), request.intent.getComponent().getClassName());
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, request.intent).setup().visible().get();

		View verify = Screens.fragment(register, RegisterVerifyFragment.class).getView();
		type(verify, R.id.phone_edit, phone);
		Screens.tap(verify.findViewById(R.id.get_verify_code_btn));
		// The code is issued asynchronously, so issuedCode is polled until it is non-null before
		// it is typed.
		waitForCode(phone);
		type(verify, R.id.verify_code_edit, GolfServer.running().issuedCode(phone));
		Screens.tap(verify.findViewById(R.id.next));
		// The password form replaces the verification page only after the code is accepted, so
		// shown waits for it instead of looking it up at once.
		RegisterFragment2 form = shown(register, RegisterFragment2.class);
		type(form.getView(), R.id.user_pwd1, "green123");
		type(form.getView(), R.id.user_pwd2, "green123");
		Screens.tap(form.getView().findViewById(R.id.register_btn));

		// The register screen must close with RESULT_OK and the new phone in REGISTER_PHONE;
		// receiving that result is what makes the login screen log the user in, which loggedIn
		// then waits for.
		Intent result = finished(register);
		assertEquals(phone, result.getStringExtra("REGISTER_PHONE"));
		shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
		assertEquals(phone, loggedIn(login).mobilePhone);
	}

	@Test
	public void passwordResetThenLogsInWithTheNewPassword() throws Exception {
		String phone = Accounts.newPhone();
		Accounts.register(phone);
		LoginActivity login = openLogin();
		Screens.tap(Screens.fragment(login, NormalLoginFragment.class).getView().findViewById(R.id.forget_psw));
		// As with registration, the reset screen is built from the intent the login screen started
		// for a result, so its result can go back through the same request.
		IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
		GetPwdBackActivity reset = Robolectric.buildActivity(GetPwdBackActivity.class, request.intent).setup().visible().get();

		View step1 = Screens.fragment(reset, GetPwdBackStep1Fragment.class).getView();
		type(step1, R.id.mobile_phone, phone);
		Screens.tap(step1.findViewById(R.id.next));
		// Each step page appears after the previous one is accepted, so every step after the first
		// is fetched with shown.
		View step2 = shown(reset, GetPwdBackStep2Fragment.class).getView();
		type(step2, R.id.verifyCode, GolfServer.running().issuedCode(phone));
		Screens.tap(step2.findViewById(R.id.next));
		View step3 = shown(reset, GetPwdBackStep3Fragment.class).getView();
		type(step3, R.id.new_password, "fresh789");
		Screens.tap(step3.findViewById(R.id.next));

		Intent result = finished(reset);
		// The reset screen returns the new password in REGISTER_PWD, and once the result arrives
		// the login screen is expected to log in with it.
		assertEquals("fresh789", result.getStringExtra("REGISTER_PWD"));
		shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
		assertEquals(phone, loggedIn(login).mobilePhone);
	}

	/** An unknown user is offered registration, a wrong password the reset, an unregistered phone the SMS registration. */
	@Test
	public void failedLoginsOfferRegisterOrPasswordReset() throws Exception {
		LoginActivity login = openLogin();
		View normal = Screens.fragment(login, NormalLoginFragment.class).getView();
		type(normal, R.id.user_name, Accounts.newPhone());
		type(normal, R.id.user_pwd, "golf123");
		Screens.tap(normal.findViewById(R.id.login_btn));
		// An unregistered phone brings up the dialog tagged USER_NOT_EXIST_TAG, and confirming it
		// must start RegisterActivity.
		confirm(login, NormalLoginFragment.USER_NOT_EXIST_TAG);
		assertEquals(RegisterActivity.class.getName(), nextStarted(login));

		// The same page is reused: retyping both fields replaces the earlier values, and the fixed
		// account with a wrong password brings the PSW_FORGET_TAG dialog instead.
		type(normal, R.id.user_name, Screens.PHONE);
		type(normal, R.id.user_pwd, "wrong1");
		Screens.tap(normal.findViewById(R.id.login_btn));
		confirm(login, NormalLoginFragment.PSW_FORGET_TAG);
		assertEquals(GetPwdBackActivity.class.getName(), nextStarted(login));

		// On the SMS page the unknown phone is caught when the code is requested and again leads
		// to registration.
		View sms = Screens.fragment(login, DynamicLoginFragment.class).getView();
		type(sms, R.id.mobile_phone, Accounts.newPhone());
		Screens.tap(sms.findViewById(R.id.get_dynamic_pwd_btn));
		confirm(login, DynamicLoginFragment.USER_NOT_EXIST_TAG);
		assertEquals(RegisterActivity.class.getName(), nextStarted(login));
		// None of the three attempts may leave a member logged in.
		assertTrue(SessionCache.getInstance().getLoginStatus() != SessionCache.LoginStatusEnum.MemberLogin);
	}

	/** The personal tab of the home screen asks for the login when nobody is signed in. */
	private LoginActivity openLogin() {
		// With nobody signed in, building home on this tab makes it start LoginActivity for a
		// result, which the next lines capture.
		Intent intent = new Intent();
		intent.putExtra(GolfHomeActivity.HOME_PAGE_INDEX, 3);
		home = Robolectric.buildActivity(GolfHomeActivity.class, intent).setup().visible().get();
		loginRequest = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), loginRequest.intent.getComponent().getClassName());
		// Building the login activity from the captured intent keeps whatever extras home put into
		// it.
		return Robolectric.buildActivity(LoginActivity.class, loginRequest.intent).setup().visible().get();
	}

	private static void type(View root, int id, String text) {
		((CtripEditableInfoBar) root.findViewById(id)).setEditorText(text);
	}

	/**
	 * Polls the server until it holds an issued code for this phone, so the caller never reads a
	 * null code.
	 */
	private static void waitForCode(final String phone) throws Exception {
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return GolfServer.running().issuedCode(phone) != null;
			}
		});
	}

	/**
	 * Waits until the fragment is attached and its view created, then looks it up again; a page
	 * that appears after a tap cannot be read the moment the tap returns.
	 */
	private static <T extends Fragment> T shown(final CtripBaseActivity activity, final Class<T> type)
			throws Exception {
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				T f = Screens.fragment(activity, type);
				return f != null && f.getView() != null;
			}
		});
		return Screens.fragment(activity, type);
	}

	/**
	 * Waits for the activity to finish, requires RESULT_OK and hands back its result intent, so
	 * the caller can pass it to the activity that started it.
	 */
	private static Intent finished(final Activity activity) throws Exception {
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent();
	}

	/** Waits for the login screen to close with the user (an automatic login after register or reset waits 2 s first). */
	private static UserInfoResponse loggedIn(final LoginActivity login) throws Exception {
		// Each poll idles the main looper by 100 ms so delayed tasks run; a login delayed by 2 s
		// is reached after about 20 polls.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
				return login.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// The user comes back in the result intent under "login callback tag"; a non-null token is
		// the sign that the login went through the server.
		UserInfoResponse user = (UserInfoResponse) shadowOf(login).getResultIntent().getSerializableExtra("login callback tag");
		assertNotNull(user.token);
		return user;
	}

	/** Taps the confirm button of the two-button dialog shown with this tag (a page's dialog sits in its parent's manager). */
	private static void confirm(final CtripBaseActivity activity, final String tag) throws Exception {
		// The dialog is shown asynchronously, so the search is retried until a fragment with the
		// tag exists in some manager.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return dialog(activity.getSupportFragmentManager(), tag) != null;
			}
		});
		Screens.tap(dialog(activity.getSupportFragmentManager(), tag).getDialog().findViewById(R.id.right_btn));
	}

	/**
	 * Depth-first search through the manager and each fragment's child manager, returning the
	 * first dialog with the tag or null; null entries in getFragments fail the instanceof check
	 * and are not recursed into.
	 */
	private static CtripBaseDialogFragment dialog(FragmentManager fm, String tag) {
		for (Fragment f : fm.getFragments()) {
			if (f instanceof CtripBaseDialogFragment && tag.equals(f.getTag())) {
				return (CtripBaseDialogFragment) f;
			}
			CtripBaseDialogFragment child = f == null ? null : dialog(f.getChildFragmentManager(), tag);
			if (child != null) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Reading the next started intent takes it off Robolectric's queue, so consecutive checks each
	 * see the activity started by their own step.
	 */
	private static String nextStarted(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertTrue(next != null);
		return next.getComponent().getClassName();
	}
}
