// Stand-in for the AMap map SDK (not served by any registry): screen points to coordinates, in the web
// Mercator projection with 256-pixel tiles.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
	private final CameraPosition camera;
	private final int width;
	private final int height;

	Projection(CameraPosition camera, int width, int height) {
		this.camera = camera;
		this.width = width;
		this.height = height;
	}

	/** World size in pixels at a zoom level. */
	static double worldSize(float zoom) {
		return 256 * Math.pow(2, zoom);
	}

	/** x and y of a point on a world of the given size. */
	static double[] toWorld(LatLng point, double size) {
		double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(point.latitude))));
		return new double[] { (point.longitude + 180) / 360 * size,
				(0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size };
	}

	static LatLng fromWorld(double x, double y, double size) {
		double m = 2 * Math.PI * (0.5 - y / size);
		return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(m)) - Math.PI / 2), x / size * 360 - 180);
	}

	public LatLng fromScreenLocation(Point point) {
		double size = worldSize(camera.zoom);
		double[] center = toWorld(camera.target, size);
		return fromWorld(center[0] + point.x - width / 2.0, center[1] + point.y - height / 2.0, size);
	}

	public Point toScreenLocation(LatLng point) {
		double size = worldSize(camera.zoom);
		double[] center = toWorld(camera.target, size);
		double[] p = toWorld(point, size);
		return new Point((int) Math.round(p[0] - center[0] + width / 2.0), (int) Math.round(p[1] - center[1] + height / 2.0));
	}

	public VisibleRegion getVisibleRegion() {
		return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, height)),
				fromScreenLocation(new Point(width, 0))));
	}
}
