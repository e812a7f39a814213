package com.ctrip.fun;

import android.preference.PreferenceManager;

import com.ctrip.fun.fragment.EnvTestFragment;
import com.garnemex.golf.server.GolfServer;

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
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putString(EnvTestFragment.KEY_CONSTANT_URL_NAME, serverUrl() + "/fun-golf-mobile")
					.putInt(EnvTestFragment.KEY_CONSTANT_ENV_NAME, 1).commit();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}
}
