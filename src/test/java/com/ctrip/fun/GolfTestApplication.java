/*
 * The test build of the application: before the real start-up in BaseApplication.onCreate runs, it
 * resets static state a previous test left behind and points the app's environment setting at the
 * local GolfServer. The server is started once per JVM and shared by all tests.
 */
package com.ctrip.fun;

import android.preference.PreferenceManager;
import android.webkit.RoboCookieManager;

import com.amap.api.location.LocationManagerProxy;
import com.ctrip.fun.fragment.EnvTestFragment;
import com.ctrip.fun.login.LoginState;
import com.garnemex.golf.server.GolfServer;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.shadows.ShadowCookieManager;

import ctrip.business.cache.SessionCache;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbOpenHelper;
import ctrip.position.CtripLBSManager;
import ctrip.viewcache.city.CityListCache;

/**
 * The app as tests and the start command run it: the backend stand-in is started on this machine and
 * its URL saved as the environment EnvTestFragment would save it, before the app's own start-up reads it.
 */
public class GolfTestApplication extends BaseApplication {

	private static String serverUrl;

	/**
	 * Synchronized lazy start: the first caller starts GolfServer and every later call returns the
	 * same URL.
	 */
	public static synchronized String serverUrl() throws Exception {
		if (serverUrl == null) {
			serverUrl = GolfServer.start(0);
		}
		return serverUrl;
	}

	@Override
	public void onCreate() {
		// Order matters: statics are reset and the URL is written before super.onCreate, which
		// reads the environment during start-up.
		try {
			newInstall();
			// commit writes synchronously, so the values are already stored when super.onCreate
			// reads them.
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putString(EnvTestFragment.KEY_CONSTANT_URL_NAME, serverUrl() + "/fun-golf-mobile")
					.putInt(EnvTestFragment.KEY_CONSTANT_ENV_NAME, 1).commit();
		} catch (Exception e) {
			// onCreate cannot throw checked exceptions, so setup failures are rethrown unchecked
			// and stop the test.
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}

	/**
	 * Each test is a new install: statics outlive a test in Robolectric's sandbox, so the database handles (which
	 * hold the earlier test's files), the signed-in session, the cached city lists and the location session (on the
	 * earlier test's location service) are dropped.
	 */
	private static void newInstall() throws Exception {
		// The handles are closed before the map is cleared, so no open database outlives its test.
		DbManage.closeAll();
		DbManage.managers.clear();
		// Private statics are reached by reflection; if a field name changes, NoSuchFieldException
		// makes every test fail at start-up.
		Field context = DbManage.class.getDeclaredField("appContext");
		context.setAccessible(true);
		context.set(null, null);
		Field helpers = DbOpenHelper.class.getDeclaredField("helpers");
		helpers.setAccessible(true);
		((Map<?, ?>) helpers.get(null)).clear();
		SessionCache.getInstance().clear();
		CityListCache.instance = null;
		// Both location classes keep their singleton in a static field named instance, which is
		// set to null.
		for (Class<?> location : new Class<?>[] { CtripLBSManager.class, LocationManagerProxy.class }) {
			Field instance = location.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		LoginState.setAutoLoginFinished(true);
		threadSafeCookies();
	}

	/**
	 * A phone's cookie store may be used from any thread, Robolectric's stand-in (a plain list) may not; the app's
	 * request threads write to it at once (HttpService.getCookie) and would break it, so a locked one takes its place.
	 */
	private static void threadSafeCookies() throws Exception {
		// The replacement goes into the shadow's static field, so it is the cookie manager every
		// later getInstance call returns.
		Field cookies = ShadowCookieManager.class.getDeclaredField("cookieManager");
		cookies.setAccessible(true);
		cookies.set(null, new RoboCookieManager() {
			// The synchronized overrides serialize writes and reads on one lock and otherwise keep
			// the parent's behaviour.
			@Override
			public synchronized void setCookie(String url, String value) {
				super.setCookie(url, value);
			}

			@Override
			public synchronized String getCookie(String url) {
				return super.getCookie(url);
			}
		});
	}
}
