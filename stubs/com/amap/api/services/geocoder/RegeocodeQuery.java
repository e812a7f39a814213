// Stand-in for the AMap search SDK (not served by any registry): a reverse geocoding query.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
	final LatLonPoint point;
	final float radius;
	final String coordType;

	public RegeocodeQuery(LatLonPoint point, float radius, String coordType) {
		this.point = point;
		this.radius = radius;
		this.coordType = coordType;
	}
}
