// Stand-in for the AMap map SDK (not served by any registry): a circle on the map.
package com.amap.api.maps.model;

import java.util.List;

public class Circle {
	private final List<Circle> owner;
	final CircleOptions options;

	public Circle(List<Circle> owner, CircleOptions options) {
		this.owner = owner;
		this.options = options;
	}

	public void remove() {
		owner.remove(this);
	}
}
