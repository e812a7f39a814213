/*
 * Test helpers that open the bundled web app the way the app does and read back what the container
 * sends into a page. startApp comes first, because the pages need the web app unpacked. open then
 * waits for the container's plugins, and callback recovers the JSON the container last passed to
 * the page by decoding the javascript: URL it loaded.
 */
package com.ctrip.fun.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ctrip.fun.AppDriver;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.h5.url.WebAppPaths;

import java.io.File;
import java.net.URLDecoder;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens pages of the bundled web app as the app does, and reads what the container hands back to a page. */
public final class H5Pages {

	/**
	 * Prefix of the script URL the container loads to hand a result to the page;
	 * lastCallbackPayload takes whatever sits between it and the closing "');".
	 */
	private static final String CALLBACK = "javascript:__bridge_callback('";

	private H5Pages() {
	}

	/** Launches the app as a launcher does and waits until the start-up has unpacked the bundled web app. */
	public static Activity startApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity boot = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// The launcher activity is expected to start the home screen next; the intent it recorded
		// builds GolfHomeActivity.
		Activity home = Robolectric.buildActivity(GolfHomeActivity.class, shadowOf(boot).getNextStartedActivity()).setup().get();
		final File page = new File(WebAppPaths.getWebAppRoot(), "golf/index.html");
		// Polls up to 10 s until golf/index.html exists under the web-app root, and fails
		// otherwise.
		assertTrue("web app unpacked", AppDriver.idleUntil(() -> page.isFile(), 10000));
		return home;
	}

	/** A golf module page opened from the home screen (H5Navigator.openH5PageWithFrom). */
	public static H5Container openPage(String route) throws Exception {
		Activity home = startApp();
		H5Navigator.openH5PageWithFrom(home, route, "", WebAppPaths.MODULE_GOLF);
		return open(H5Container.class, shadowOf(home).getNextStartedActivity());
	}

	/** Starts the container with the intent the app built and waits until its web view has the page and plugins. */
	public static <T extends H5Container> T open(Class<T> type, Intent intent) throws Exception {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		final T page = Robolectric.buildActivity(type, intent).setup().get();
		// Waits up to 10 s for h5UtilPlugin to be set, which shows the container has attached its
		// plugins.
		assertTrue(AppDriver.idleUntil(() -> page.h5UtilPlugin != null, 10000));
		return page;
	}

	/** The last {tagname, param} the container handed to the page under this tag. */
	public static JSONObject callback(final H5Container page, final String tag) throws Exception {
		final JSONObject[] got = new JSONObject[1];
		// Only the last loaded URL is looked at on each poll, so a callback overwritten by another
		// load before the poll sees it is missed; once a matching tag is found, it is kept.
		AppDriver.idleUntil(() -> {
			JSONObject json = lastCallback(page);
			if (json != null && tag.equals(json.optString("tagname"))) {
				got[0] = json;
			}
			return got[0] != null;
		}, 10000);
		assertNotNull("no callback " + tag + ", last load " + shadowOf(page.mWebView).getLastLoadedUrl(), got[0]);
		return got[0];
	}

	/** The URL-encoded JSON of the last callback script the container loaded, as it was written. */
	public static String lastCallbackPayload(H5Container page) {
		String url = shadowOf(page.mWebView).getLastLoadedUrl();
		// Example: javascript:__bridge_callback('%7B%7D'); gives %7B%7D; any URL not shaped like
		// that gives null.
		return url != null && url.startsWith(CALLBACK) && url.endsWith("');") ? url.substring(CALLBACK.length(), url.length() - 3) : null;
	}

	private static JSONObject lastCallback(H5Container page) throws Exception {
		String payload = lastCallbackPayload(page);
		// Decodes as UTF-8 before parsing; a payload that is not a JSON object makes the
		// constructor throw.
		return payload == null ? null : new JSONObject(URLDecoder.decode(payload, "UTF-8"));
	}
}
