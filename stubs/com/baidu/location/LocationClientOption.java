// Stand-in for the Baidu location SDK (not served by any registry): the client's settings.
package com.baidu.location;

public class LocationClientOption {
	private String coorType;
	private boolean openGps;
	private int scanSpan;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
