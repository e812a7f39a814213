// Stand-in for the AMap map SDK (not served by any registry): keeps the camera and markers and
// answers projections; it draws nothing. The map counts as loaded once its view has a size, and a tap on
// the view goes to the marker under it or else to the map.
package com.amap.api.maps;

import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
	private static final int TOUCH_SLOP = 48;

	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), CameraUpdateFactory.MIN_ZOOM);
	private int width, height;
	private boolean loaded;
	private OnMapLoadedListener mapLoadedListener;
	private OnCameraChangeListener cameraChangeListener;
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		mapLoadedListener = listener;
		if (loaded && listener != null) {
			listener.onMapLoaded();
		}
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/**
	 * The adapter is dropped, so no info window is ever built, unlike the AMap SDK, which asks the
	 * adapter for a marker's window.
	 */
	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
	}

	public void clear() {
		markers.clear();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(markers, options);
		markers.add(marker);
		return marker;
	}

	public Circle addCircle(CircleOptions options) {
		// The options are ignored and nothing is drawn, whereas the AMap SDK draws the circle on
		// the map.
		return new Circle();
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.apply(camera, width(), height());
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(camera);
			cameraChangeListener.onCameraChangeFinish(camera);
		}
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public Projection getProjection() {
		return new Projection(camera, width(), height());
	}

	/** Before the view has a size, the screen's size stands for it. */
	private int width() {
		return width > 0 ? width : Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	private int height() {
		return height > 0 ? height : Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	void onViewSized(int w, int h) {
		width = w;
		height = h;
		if (!loaded) {
			loaded = true;
			if (mapLoadedListener != null) {
				mapLoadedListener.onMapLoaded();
			}
		}
	}

	void onTap(int x, int y) {
		Projection projection = getProjection();
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker marker = markers.get(i);
			if (marker.getPosition() == null) {
				continue;
			}
			Point p = projection.toScreenLocation(marker.getPosition());
			if (Math.abs(p.x - x) <= TOUCH_SLOP && Math.abs(p.y - y) <= TOUCH_SLOP) {
				if (markerClickListener != null) {
					markerClickListener.onMarkerClick(marker);
				}
				return;
			}
		}
		if (mapClickListener != null) {
			mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
		}
	}
}
