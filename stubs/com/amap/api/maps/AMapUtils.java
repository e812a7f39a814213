// Stand-in for the AMap map SDK (not served by any registry): great-circle distance in meters, by the app's GeoUtil.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.ctrip.fun.util.GeoUtil;

public class AMapUtils {
	public static float calculateLineDistance(LatLng from, LatLng to) {
		return (float) (GeoUtil.getDistanceKm(from.latitude, from.longitude, to.latitude, to.longitude) * 1000);
	}
}
