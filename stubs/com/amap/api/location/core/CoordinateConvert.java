// Stand-in for the AMap location SDK (not served by any registry): the stand-in map and its data share one
// coordinate system, so a GPS point is taken over unchanged.
package com.amap.api.location.core;

public class CoordinateConvert {
	public static GeoPoint fromGpsToAMap(double latitude, double longitude) {
		// This only scales to millionths of a degree, whereas the AMap SDK also shifts GPS points
		// into its own coordinate system.
		return new GeoPoint((int) Math.round(latitude * 1E6), (int) Math.round(longitude * 1E6));
	}
}
