// Stand-in for the AMap map SDK (not served by any registry): what a circle is made from (the stand-in map
// draws nothing, so none of it is kept).
package com.amap.api.maps.model;

public class CircleOptions {

	public CircleOptions center(LatLng center) {
		return this;
	}

	public CircleOptions radius(double radius) {
		return this;
	}

	public CircleOptions fillColor(int color) {
		return this;
	}

	public CircleOptions strokeColor(int color) {
		return this;
	}

	public CircleOptions strokeWidth(float width) {
		return this;
	}
}
