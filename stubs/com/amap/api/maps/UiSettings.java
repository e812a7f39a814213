// Stand-in for the AMap map SDK (not served by any registry): the map's controls (the stand-in map has none
// to show, so the settings change nothing).
package com.amap.api.maps;

public class UiSettings {

	public void setZoomControlsEnabled(boolean enabled) {
	}

	public void setTiltGesturesEnabled(boolean enabled) {
	}

	public void setCompassEnabled(boolean enabled) {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
	}

	public void setZoomGesturesEnabled(boolean enabled) {
	}

	public void setRotateGesturesEnabled(boolean enabled) {
	}
}
