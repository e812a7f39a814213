// Stand-in for the AMap search SDK (not served by any registry): a reverse geocoding query (GeocodeSearch
// answers none, so nothing of it is kept).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

	public RegeocodeQuery(LatLonPoint point, float radius, String coordType) {
	}
}
