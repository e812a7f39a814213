package com.ctrip.fun;

import android.preference.PreferenceManager;

import com.ctrip.fun.fragment.EnvTestFragment;
import com.ctrip.fun.login.LoginState;
import com.garnemex.golf.server.GolfServer;

import java.lang.reflect.Field;
import java.util.Map;

import ctrip.business.cache.SessionCache;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbOpenHelper;
import ctrip.viewcache.city.CityListCache;

/**
 * The app as tests and the start command run it: the backend stand-in is started on this machine and
 * its URL saved as the environment EnvTestFragment would save it, before the app's own start-up reads it.
 */
public class GolfTestApplication extends BaseApplication {

	private static String serverUrl;

	public static synchronized String serverUrl() throws Exception {
		if (serverUrl == null) {
			serverUrl = GolfServer.start(0);
		}
		return serverUrl;
	}

	@Override
	public void onCreate() {
		try {
			newInstall();
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putString(EnvTestFragment.KEY_CONSTANT_URL_NAME, serverUrl() + "/fun-golf-mobile")
					.putInt(EnvTestFragment.KEY_CONSTANT_ENV_NAME, 1).commit();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}

	/**
	 * Each test is a new install: statics outlive a test in Robolectric's sandbox, so the database handles (which
	 * hold the earlier test's files), the signed-in session and the cached city lists are dropped.
	 */
	private static void newInstall() throws Exception {
		DbManage.closeAll();
		DbManage.managers.clear();
		Field context = DbManage.class.getDeclaredField("appContext");
		context.setAccessible(true);
		context.set(null, null);
		Field helpers = DbOpenHelper.class.getDeclaredField("helpers");
		helpers.setAccessible(true);
		((Map<?, ?>) helpers.get(null)).clear();
		SessionCache.getInstance().clear();
		CityListCache.instance = null;
		LoginState.setAutoLoginFinished(true);
	}
}
