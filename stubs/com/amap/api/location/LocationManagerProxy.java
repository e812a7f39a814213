// Stand-in for the AMap location SDK (not served by any registry): hands requests on to the device's
// LocationManager ("lbs" is its network provider) and passes each fix on as an AMapLocation.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	private static LocationManagerProxy instance;

	private final LocationManager manager;
	private final Map<AMapLocationListener, LocationListener> requests = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null) {
			instance = new LocationManagerProxy(context);
		}
		return instance;
	}

	private static String provider(String name) {
		// The AMap SDK serves "lbs" with its own network positioning; here it is only mapped to
		// the platform's network provider.
		return "lbs".equals(name) ? LocationManager.NETWORK_PROVIDER : name;
	}

	public boolean isProviderEnabled(String name) {
		return manager.isProviderEnabled(provider(name));
	}

	public void requestLocationData(String name, long minTime, float minDistance, final AMapLocationListener listener) {
		LocationListener forward = requests.get(listener);
		if (forward == null) {
			forward = new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					listener.onLocationChanged(new AMapLocation(location));
				}

				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {
				}

				@Override
				public void onProviderEnabled(String provider) {
				}

				@Override
				public void onProviderDisabled(String provider) {
				}
			};
			requests.put(listener, forward);
		}
		manager.requestLocationUpdates(provider(name), minTime, minDistance, forward, Looper.getMainLooper());
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener forward = requests.remove(listener);
		if (forward != null) {
			manager.removeUpdates(forward);
		}
	}

	public void destory() {
		for (LocationListener forward : requests.values()) {
			manager.removeUpdates(forward);
		}
		requests.clear();
		synchronized (LocationManagerProxy.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}
}
