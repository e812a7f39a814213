/*
 * Sends app links into the app the way a browser would. A view intent is resolved through the
 * package manager, the resolved boot activity is built with it, and the looper idles so the boot
 * activity can start its follow-on screens. Each test then reads the started intents back in order
 * from the boot activity's shadow. They check that a known route opens the web page container over
 * the home screen with c1, c2 and c3 mapped to named query keys. They also check that a second
 * link keeps no value of the first, that an unknown route shows a toast and opens the home screen,
 * and that a bare link opens the home screen.
 */
package com.ctrip.fun.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ctrip.fun.AppDriver;
import com.ctrip.fun.BootupActivity;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.garnemex.golf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** App links (ctrip://wireless/<route>?c1=..) handed to the app from outside. */
@RunWith(GolfTestRunner.class)
public class UrlJumperTest {

	@Test
	public void appLinkOpensTheRoutedWebPage() throws Exception {
		Activity boot = launch("ctrip://wireless/vacation_group_detail?c1=2&c2=777&c3=2");
		// the launcher opens the home screen, and the page over it
		Intent page = shadowOf(boot).getNextStartedActivity();
		assertEquals(H5Container.class.getName(), page.getComponent().getClassName());
		assertEquals(GolfHomeActivity.class.getName(), shadowOf(boot).getNextStartedActivity().getComponent().getClassName());
		String url = page.getStringExtra(H5Container.URL_LOAD);
		// This route picks the tour module's index page at its detail hash, with the query after
		// the question mark.
		assertTrue(url, url.startsWith(WebAppPaths.getModulePath("tour") + "index.html#detail?"));
		Uri query = Uri.parse("x://page?" + url.substring(url.indexOf('?') + 1));
		// c1, c2 and c3 map to departCityId, productId and saleCityId in that order, here 2, 777
		// and 2.
		assertEquals("2", query.getQueryParameter("departCityId"));
		assertEquals("777", query.getQueryParameter("productId"));
		assertEquals("2", query.getQueryParameter("saleCityId"));
	}

	@Test
	public void aSecondLinkToARouteCarriesNoValueOfTheFirst() throws Exception {
		// The first launch sets productId to 777, so a value kept between links would show up in
		// the second link's URL.
		launch("ctrip://wireless/vacation_group_detail?c1=2&c2=777&c3=2");
		String url = shadowOf(launch("ctrip://wireless/vacation_group_detail?c1=3")).getNextStartedActivity().getStringExtra(H5Container.URL_LOAD);
		Uri query = Uri.parse("x://page?" + url.substring(url.indexOf('?') + 1));
		assertEquals("3", query.getQueryParameter("departCityId"));
		// productId is still present but empty when c2 is absent; the URL is the failure message,
		// so a mismatch shows what was sent.
		assertEquals(url, "", query.getQueryParameter("productId"));
	}

	@Test
	public void unknownRouteIsToldAndBareLinkGoesHome() throws Exception {
		Activity boot = launch("ctrip://wireless/no_such_page?c1=1");
		assertEquals(GolfHomeActivity.class.getName(), shadowOf(boot).getNextStartedActivity().getComponent().getClassName());
		// Nothing follows the home screen, so no web page opens for an unknown route.
		assertEquals(null, shadowOf(boot).getNextStartedActivity());
		// The toast uses its own view, so its text is read from the toast_message view rather than
		// from the toast itself.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hybrid_jump_cannot_find_page),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString());

		boot = launch("ctrip://wireless");
		// A bare link records two home-screen starts, both checked here.
		assertEquals(GolfHomeActivity.class.getName(), shadowOf(boot).getNextStartedActivity().getComponent().getClassName());
		assertEquals(GolfHomeActivity.class.getName(), shadowOf(boot).getNextStartedActivity().getComponent().getClassName());
	}

	/** Starts the activity the system picks for the link, as it would from a browser. */
	private static Activity launch(String link) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		// Resolving with flags 0 asks which activity the manifest routes this link to, and the
		// test requires the boot activity.
		String target = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		assertEquals(BootupActivity.class.getName(), target);
		intent.setClassName(app, target);
		Activity boot = Robolectric.buildActivity(BootupActivity.class, intent).setup().get();
		// The condition is never true, so this idles for the full limit of 100 before returning,
		// giving the boot activity time to start its screens.
		AppDriver.idleUntil(() -> false, 100);
		return boot;
	}
}
