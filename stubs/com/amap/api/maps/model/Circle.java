// Stand-in for the AMap map SDK (not served by any registry): a circle on the map (the stand-in map draws
// nothing, so there is nothing to remove).
package com.amap.api.maps.model;

public class Circle {

	public void remove() {
	}
}
