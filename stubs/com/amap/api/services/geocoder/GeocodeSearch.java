// Stand-in for the AMap search SDK (not served by any registry): reverse geocoding without the service. The
// address of a point is that of the nearest city in a small table of the cities that the backend stand-in
// serves (province, city, district, centre); a point more than 100 km from all of them has none (null).
package com.amap.api.services.geocoder;

import android.content.Context;

import com.ctrip.fun.util.GeoUtil;

public class GeocodeSearch {
	public static final String AMAP = "autonavi";
	private static final double MAX_KM = 100;
	private static final Object[][] CITIES = {
			{ "上海市", "上海市", "黄浦区", 31.2304, 121.4737 },
			{ "北京市", "北京市", "东城区", 39.9042, 116.4074 },
			{ "广东省", "深圳市", "福田区", 22.5431, 114.0579 },
			{ "广东省", "广州市", "越秀区", 23.1291, 113.2644 },
			{ "云南省", "昆明市", "五华区", 25.0389, 102.7183 },
			{ "曼谷", "曼谷", "帕那空区", 13.7563, 100.5018 } };

	public GeocodeSearch(Context context) {
	}

	public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
		Object[] nearest = null;
		double best = MAX_KM;
		for (Object[] c : CITIES) {
			double km = GeoUtil.getDistanceKm(query.getPoint().getLatitude(), query.getPoint().getLongitude(),
					(Double) c[3], (Double) c[4]);
			if (km <= best) {
				best = km;
				nearest = c;
			}
		}
		return nearest == null ? null
				: new RegeocodeAddress((String) nearest[0], (String) nearest[1], (String) nearest[2]);
	}
}
