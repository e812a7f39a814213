/*
 * Reports whether any network is connected, using the application held by BusinessController,
 * which must be set before the first call.
 */
package ctrip.business.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ctrip.business.controller.BusinessController;

public class NetworkStateChecker {
	/**
	 * True when the device has a connected network.
	 */
	public static boolean checkNetworkState() {
		ConnectivityManager manager = (ConnectivityManager) BusinessController.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, and that counts as offline.
		return info != null && info.isConnected();
	}
}
