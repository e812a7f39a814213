// Stand-in for the AMap map SDK (not served by any registry): what a circle is made from.
package com.amap.api.maps.model;

public class CircleOptions {
	LatLng center;
	double radius;
	int fillColor;
	int strokeColor;
	float strokeWidth;

	public CircleOptions center(LatLng center) {
		this.center = center;
		return this;
	}

	public CircleOptions radius(double radius) {
		this.radius = radius;
		return this;
	}

	public CircleOptions fillColor(int color) {
		fillColor = color;
		return this;
	}

	public CircleOptions strokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public CircleOptions strokeWidth(float width) {
		strokeWidth = width;
		return this;
	}
}
