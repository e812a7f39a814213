// Stand-in for the Baidu location SDK (not served by any registry): one fix.
package com.baidu.location;

public class BDLocation {
	private int locType;
	private String time;
	private float radius;
	private boolean hasRadius;
	private double latitude;
	private double longitude;

	public int getLocType() {
		return locType;
	}

	public String getTime() {
		return time;
	}

	public boolean hasRadius() {
		return hasRadius;
	}

	public float getRadius() {
		return radius;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
