// Stand-in for the AMap map SDK (not served by any registry): makes marker icons.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
	/**
	 * The resource id or bitmap is ignored, and every call returns an empty descriptor.
	 */
	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor();
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return new BitmapDescriptor();
	}
}
