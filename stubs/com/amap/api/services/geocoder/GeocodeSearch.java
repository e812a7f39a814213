// Stand-in for the AMap search SDK (not served by any registry): there is no geocoding service, so every
// query answers not found (null).
package com.amap.api.services.geocoder;

import android.content.Context;

public class GeocodeSearch {
	public static final String AMAP = "autonavi";

	public GeocodeSearch(Context context) {
	}

	public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
		return null;
	}
}
