// Stand-in for the AMap map SDK (not served by any registry): what a marker is made from (the stand-in map
// draws nothing, so only its position and title are kept).
package com.amap.api.maps.model;

public class MarkerOptions {
	LatLng position;
	String title;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		return this;
	}

	public MarkerOptions anchor(float u, float v) {
		return this;
	}

	public String getTitle() {
		return title;
	}
}
