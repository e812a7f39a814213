// Stand-in for the AMap map SDK (not served by any registry): makes camera changes; zoom stays within 3..20.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
	static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;

	static float clamp(float zoom) {
		return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
	}

	public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition camera, int width, int height) {
				return new CameraPosition(target, clamp(zoom));
			}
		};
	}

	public static CameraUpdate zoomTo(final float zoom) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition camera, int width, int height) {
				return new CameraPosition(camera.target, clamp(zoom));
			}
		};
	}

	public static CameraUpdate zoomIn() {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition camera, int width, int height) {
				return new CameraPosition(camera.target, clamp(camera.zoom + 1));
			}
		};
	}

	public static CameraUpdate zoomOut() {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition camera, int width, int height) {
				return new CameraPosition(camera.target, clamp(camera.zoom - 1));
			}
		};
	}

	/** Centers the box and takes the largest zoom at which it fits inside the padding. */
	public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition camera, int width, int height) {
				double size = Projection.worldSize(0);
				double[] sw = Projection.toWorld(bounds.southwest, size);
				double[] ne = Projection.toWorld(bounds.northeast, size);
				LatLng center = Projection.fromWorld((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2, size);
				double dx = Math.abs(ne[0] - sw[0]), dy = Math.abs(ne[1] - sw[1]);
				double room = Math.min(dx > 0 ? (width - 2 * padding) / dx : Double.MAX_VALUE,
						dy > 0 ? (height - 2 * padding) / dy : Double.MAX_VALUE);
				float zoom = room == Double.MAX_VALUE ? MAX_ZOOM : (float) (Math.log(Math.max(room, 1e-9)) / Math.log(2));
				return new CameraPosition(center, clamp(zoom));
			}
		};
	}
}
