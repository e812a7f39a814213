// Stand-in for the Baidu location SDK (not served by any registry): there is no Baidu location service, so the
// client starts and stops but never gets a fix and has no last known location.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
	private boolean started;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public BDLocation getLastKnownLocation() {
		return null;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public void registerLocationListener(BDLocationListener listener) {
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
	}

	public void requestLocation() {
	}
}
