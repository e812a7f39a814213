/*
 * Shared steps for screen tests. Requests go through the app's senders with callbacks, and the
 * test thread then pumps the main looper via AppDriver.idleUntil until an answer arrives, for at
 * most 30 s. Lookups for fragments and views walk the trees depth-first and return the first
 * match. Taps first wait past the app's rapid-click window on both the wall clock and
 * Robolectric's clock, then idle briefly so the click's effects run. Alert helpers read the latest
 * dialog that ShadowAlertDialog recorded.
 */
package com.ctrip.fun;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.util.UiUtil;
import com.garnemex.golf.R;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import ctrip.business.user.UserInfoResponse;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

/** Small steps the screen tests share: the demo login, finding a shown fragment, taps, the app's alert dialogs. */
public final class Screens {

	/**
	 * The demo user's phone that GolfServer accepts for signIn.
	 */
	public static final String PHONE = "13800000000";

	private Screens() {
	}

	/**
	 * Signs the stand-in's demo user in and keeps the login as the password login screen does. The screens opened
	 * after it are used by touch (lists show no keyboard selection), as on a phone.
	 */
	public static UserInfoResponse signIn() throws Exception {
		// Set before any screen opens, so lists created afterwards start in touch mode.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		// One-element arrays serve as writable holders the anonymous callback can fill in.
		final UserInfoResponse[] user = new UserInfoResponse[1];
		final String[] error = new String[1];
		ModuleManager.getGolfSender().sendGetLogin(new IHttpSenderCallBack<UserInfoResponse>() {
			@Override
			public void onSuccess(UserInfoResponse response) {
				// The session is saved inside the callback before user[0] is set, so once the wait
				// ends the login is already stored.
				UiUtil.saveUserSession(response);
				LoginHelper.saveMemberInfo(PHONE, "golf123");
				user[0] = response;
			}

			@Override
			public void onFail(ErrorResponseModel e) {
				error[0] = e.code + " " + e.message;
			}
		}, PHONE, "golf123", "", 1, "", "", "", "120*120", "");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return user[0] != null || error[0] != null;
			}
		});
		// A missing answer already failed in waitFor, so reaching here with no user means onFail
		// ran.
		if (user[0] == null) {
			throw new AssertionError("demo login failed: " + error[0]);
		}
		return user[0];
	}

	/** One request of the app's senders. */
	public interface Request<T> {
		void send(IHttpSenderCallBack<T> callback);
	}

	/** Sends a request through the app's sender and waits for its answer; fails on an error answer. */
	public static <T> T fetch(Request<T> request) throws Exception {
		// A success that delivers null cannot be told apart from no answer, so it ends in the 30 s
		// timeout.
		final Object[] out = new Object[1];
		final String[] error = new String[1];
		request.send(new IHttpSenderCallBack<T>() {
			@Override
			public void onSuccess(T response) {
				out[0] = response;
			}

			@Override
			public void onFail(ErrorResponseModel e) {
				error[0] = e.code + " " + e.message;
			}
		});
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return out[0] != null || error[0] != null;
			}
		});
		// An error answer wins even if a success was recorded too.
		if (error[0] != null) {
			throw new AssertionError("request failed: " + error[0]);
		}
		@SuppressWarnings("unchecked")
		T result = (T) out[0];
		return result;
	}

	/** Runs the main looper until done holds; fails after 30 s. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		if (!AppDriver.idleUntil(done, 30000)) {
			throw new AssertionError("timed out waiting");
		}
	}

	/** Lets ms of the app's clock pass on the main thread, so its delayed work (popups, animations) runs. */
	public static void settle(long ms) {
		// Unlike idleUntil, this advances the looper's clock by ms, so tasks posted with a delay
		// become due and run.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** The first fragment of the type shown (added, not hidden) in the activity, searching child fragment managers too. */
	public static <T> T fragment(FragmentActivity activity, Class<T> type) {
		return find(activity.getSupportFragmentManager(), type);
	}

	/**
	 * A hidden or detached fragment is skipped together with its children; null entries in
	 * getFragments are ignored.
	 */
	private static <T> T find(FragmentManager fm, Class<T> type) {
		for (Fragment f : fm.getFragments()) {
			if (f == null) {
				continue;
			}
			if (!f.isAdded() || f.isHidden()) {
				continue;
			}
			if (type.isInstance(f)) {
				return type.cast(f);
			}
			T child = find(f.getChildFragmentManager(), type);
			if (child != null) {
				return child;
			}
		}
		return null;
	}

	/**
	 * A tap as a person makes it: on a view on screen, after the app's rapid-click window (500 ms) has passed;
	 * a view that is disabled or not clickable takes no click.
	 */
	public static void tap(View v) throws Exception {
		// A view off screen fails the test, while a disabled or non-clickable one is tapped
		// silently with no effect, just as on a phone.
		if (!v.isShown()) {
			throw new AssertionError("not on screen: " + v);
		}
		afterRapidClickWindow();
		if (v.isEnabled() && v.isClickable()) {
			v.performClick();
		}
		idle();
	}

	/** The row view of a list at position, scrolled onto the screen first as a person would. */
	public static View rowAt(final ListView list, final int position) throws Exception {
		// setSelection scrolls asynchronously, so the row is only looked up once a layout pass has
		// brought it into the visible range.
		list.setSelection(position);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition();
			}
		});
		// Children are indexed from the first visible row: position 12 with first visible 9 is
		// child 3.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** A tap on the row at position of a list or grid shown on screen. */
	public static void tapItem(AdapterView<?> list, int position) throws Exception {
		if (!list.isShown()) {
			throw new AssertionError("not on screen: " + list);
		}
		afterRapidClickWindow();
		// No row view is passed, so listeners that read the view argument receive null.
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
		idle();
	}

	/** The app's guard reads System.currentTimeMillis, which Robolectric serves from its own clock: move that clock too. */
	private static void afterRapidClickWindow() throws Exception {
		// 550 ms of wall clock passes first, for code that reads the real time.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return false;
			}
		}, 550);
		// The same 550 ms is then moved on Robolectric's clock, which the app's guard reads, so
		// both exceed the 500 ms window.
		ShadowLooper.idleMainLooper(550, TimeUnit.MILLISECONDS);
	}

	/**
	 * A fixed 50 ms of looper pumping; the condition is never true, so the full time always runs.
	 */
	private static void idle() throws Exception {
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return false;
			}
		}, 50);
	}

	/** Taps the first shown text view under root whose text is text. */
	public static void tapText(View root, String text) throws Exception {
		View v = findText(root, text);
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" on screen: " + AppDriver.texts(root));
		}
		tap(v);
	}

	/**
	 * The match is on the exact full text, searched depth-first; visibility is not checked here,
	 * but tap throws if the found view is not shown.
	 */
	private static View findText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = findText(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The message of the showing alert made by AlertDialogUtil, or null. */
	public static String alertText() {
		// Only the most recent dialog is read; an older dialog still showing is ignored.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		// Dialogs without a content_text view, which are not built by AlertDialogUtil, give null.
		TextView text = (TextView) dialog.getWindow().getDecorView().findViewById(R.id.content_text);
		return text == null ? null : text.getText().toString();
	}

	/** Taps the right-hand (confirm) button of the showing AlertDialogUtil dialog, or its only button. */
	public static void confirmAlert() throws Exception {
		View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		View ok = dialog.findViewById(R.id.right_btn);
		// A single-button dialog has no right_btn, so single_btn is tapped instead.
		tap(ok != null ? ok : dialog.findViewById(R.id.single_btn));
	}

	/** Taps the left-hand (cancel) button of the showing AlertDialogUtil dialog. */
	public static void cancelAlert() throws Exception {
		// The id is spelled lef_btn in the layout resources and is used here as it stands.
		tap(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewById(R.id.lef_btn));
	}
}
