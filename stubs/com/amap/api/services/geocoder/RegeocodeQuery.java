// Stand-in for the AMap search SDK (not served by any registry): a reverse geocoding query (GeocodeSearch
// reads only its point).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
	private final LatLonPoint point;

	public RegeocodeQuery(LatLonPoint point, float radius, String coordType) {
		this.point = point;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}
