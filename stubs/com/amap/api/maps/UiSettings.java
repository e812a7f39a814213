// Stand-in for the AMap map SDK (not served by any registry): the map's controls (the stand-in map has none
// to show, so they are only kept).
package com.amap.api.maps;

public class UiSettings {
	private boolean zoomControls = true, compass, myLocationButton, zoomGestures = true, rotateGestures = true, tiltGestures = true;

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}

	public void setTiltGesturesEnabled(boolean enabled) {
		tiltGestures = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButton = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGestures = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGestures = enabled;
	}
}
