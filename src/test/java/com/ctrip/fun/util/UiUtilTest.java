/*
 * showAlertDialog adds nothing when given null before any screen exists. Given the current live
 * activity, it adds a CtripBaseDialogFragment showing the message; given a finished activity, it
 * adds nothing. AliveCheck.isAnyDead is true when any of its arguments is dead: a live activity
 * and its shown dialog count as alive, a finished activity as dead.
 */
package com.ctrip.fun.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.garnemex.golf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** An alert shown from a background answer appears only while its activity is alive (AliveCheck). */
@RunWith(GolfTestRunner.class)
public class UiUtilTest {

	/**
	 * Idles the main looper so pending fragment commits run, then returns the first
	 * CtripBaseDialogFragment, or null.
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

	@Test
	public void alertIsShownOnlyWhileTheActivityIsAlive() throws Exception {
		// before any screen there is no activity: nothing is shown, nothing breaks
		UiUtil.showAlertDialog(BaseApplication.getInstance().getCurrentActivity(), "before any screen");

		CtripBaseActivity alive = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		// The dialog found on alive below shows that getCurrentActivity returns the activity just
		// built.
		UiUtil.showAlertDialog(BaseApplication.getInstance().getCurrentActivity(), "网络链接失败，请重试！");
		CtripBaseDialogFragment shown = dialog(alive);
		TextView text = (TextView) shown.getDialog().findViewById(R.id.content_text);
		assertEquals("网络链接失败，请重试！", text.getText().toString());

		CtripBaseActivity gone = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		gone.finish();
		UiUtil.showAlertDialog(gone, "too late");
		// A finished activity gets no dialog, even after the looper is idled.
		assertNull(dialog(gone));
		assertFalse(AliveCheck.isAnyDead(alive, shown));
		// One dead argument is enough: alive is live, yet adding gone makes the answer true.
		assertTrue(AliveCheck.isAnyDead(alive, gone));
	}
}
