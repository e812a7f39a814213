/*
 * Starts the app the way a launcher does and checks it reaches GolfHomeActivity. The launcher
 * activity is built from the manifest's launch intent and forwards to the home activity. That
 * activity is then run visibly until the boot refresh has stored cities, and its screen is drawn
 * to a PNG and its texts are printed.
 */
package com.ctrip.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ctrip.fun.activity.base.GolfHomeActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ctrip.business.storage.DestinationDbUtils;

/** The start: the launcher, as a launcher starts it, reaches the home screen with the boot refresh done. */
@RunWith(GolfTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartTest {

	@Test
	public void launcherReachesHomeScreen() throws Exception {
		// The launch intent comes from the manifest, so the test follows whichever activity is
		// declared as the launcher.
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup runs create, start and resume; the boot activity then asks Robolectric to start
		// the next activity.
		Activity boot = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		Intent next = shadowOf(boot).getNextStartedActivity();
		assertEquals(GolfHomeActivity.class.getName(), next.getComponent().getClassName());
		// visible attaches the window, which the later decor-view drawing and isShown checks need.
		GolfHomeActivity home = Robolectric.buildActivity(GolfHomeActivity.class, next).setup().visible().get();
		// the boot refresh saves the course cities that the stand-in serves
		assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !DestinationDbUtils.getCityList().isEmpty();
			}
		}, 20000));
		// A further 1.5 s of pumping lets work posted after the cities were saved reach the screen
		// before it is drawn.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return false;
			}
		}, 1500);
		View screen = home.getWindow().getDecorView();
		// 360 x 640 pixels match the w360dp-h640dp-mdpi qualifiers, because mdpi is one pixel per
		// dp.
		AppDriver.screenshot(screen, 360, 640, new File(System.getProperty("golf.shot", "target/home.png")));
		List<String> texts = AppDriver.texts(screen);
		System.out.println("HOME SCREEN " + home.getClass().getName() + " texts: " + texts);
		// An empty list means no visible text view had text, so the home screen did not render.
		assertFalse(texts.isEmpty());
	}
}
