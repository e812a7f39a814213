/*
 * Covers two LoginHelper paths. buildTokenInvalidDialog returns null and adds no dialog for a
 * finished activity, but shows one on a live activity; its right button starts the login screen. A
 * login through NormalLoginFragment's form then finishes LoginActivity and starts the home
 * activity. ensureLoggedIn holds off while auto-login is unfinished and starts LoginActivity for a
 * result when nobody is signed in. It calls the listener's onLoginRequired only once a user is
 * signed in.
 */
package com.ctrip.fun.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.ctrip.fun.activity.base.LoginActivity;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.personal.NormalLoginFragment;
import com.ctrip.fun.login.LoginState;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.garnemex.golf.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

/** When the app asks for a login: an expired session's dialog, and the check before a member-only step. */
@RunWith(GolfTestRunner.class)
public class LoginHelperTest {

	@Test
	public void expiredSessionDialogShowsOnALiveScreenAndItsLoginGoesHome() throws Exception {
		// The activity is built and then finished, so the helper sees a screen that is no longer
		// alive.
		CtripBaseActivity gone = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		gone.finish();
		// Both the null return and the absence of any dialog fragment are checked, so nothing is
		// added behind the caller's back.
		assertNull(LoginHelper.buildTokenInvalidDialog(gone));
		assertNull(dialog(gone));

		CtripBaseActivity live = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		assertNotNull(LoginHelper.buildTokenInvalidDialog(live));
		CtripBaseDialogFragment shown = dialog(live);
		assertEquals("登录已失效，请重新登录", ((TextView) shown.getDialog().findViewById(R.id.content_text)).getText().toString());
		// right_btn starts the login screen, whose intent is taken below.
		Screens.tap(shown.getDialog().findViewById(R.id.right_btn));

		Intent intent = shadowOf(live).getNextStartedActivity();
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().visible().get();
		View form = Screens.fragment(login, NormalLoginFragment.class).getView();
		((CtripEditableInfoBar) form.findViewById(R.id.user_name)).setEditorText(Screens.PHONE);
		((CtripEditableInfoBar) form.findViewById(R.id.user_pwd)).setEditorText("golf123");
		Screens.tap(form.findViewById(R.id.login_btn));
		// LoginActivity finishes itself after a successful login, which is the signal to look for
		// what it started next.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		assertEquals(GolfHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void memberOnlyStepAsksForTheLoginOnlyWhenNobodyIsSignedIn() throws Exception {
		// The one-element array lets the anonymous listener count its calls.
		final int[] allowed = new int[1];
		LoginHelper.LoginStatusListener step = new LoginHelper.LoginStatusListener() {
			public void onLoginRequired() {
				allowed[0]++;
			}
		};
		CtripBaseActivity screen = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();

		// the saved login is still being tried at start: wait for it, start no login screen
		LoginState.setAutoLoginFinished(false);
		LoginHelper.ensureLoggedIn(screen, null, "", step);
		// Idling runs the pending fragment commit, so the AUTO_LOGIN_PROCESS fragment can be
		// found.
		ShadowLooper.idleMainLooper();
		assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(LoginHelper.AUTO_LOGIN_PROCESS));
		assertNull(shadowOf(screen).getNextStartedActivity());

		// Once auto-login is marked finished and nobody is signed in, the call starts
		// LoginActivity for a result and leaves the listener uncalled (count stays 0).
		LoginState.setAutoLoginFinished(true);
		LoginHelper.ensureLoggedIn(screen, null, "", step);
		IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(LoginHelper.REQUEST_LOGIN, login.requestCode);
		assertEquals(0, allowed[0]);
		// Clearing lets the final null check show that the signed-in call started nothing.
		shadowOf(screen).clearNextStartedActivities();

		Screens.signIn();
		// Signed in, the call runs the listener once (0 to 1) instead of opening a login screen.
		LoginHelper.ensureLoggedIn(screen, null, "", step);
		assertEquals(1, allowed[0]);
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/**
	 * Idles the main looper so dialogs committed asynchronously are present, then returns the
	 * first CtripBaseDialogFragment found, or null.
	 */
	private static CtripBaseDialogFragment dialog(CtripBaseActivity activity) {
		ShadowLooper.idleMainLooper();
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof CtripBaseDialogFragment) {
				return (CtripBaseDialogFragment) f;
			}
		}
		return null;
	}
}
