// Stand-in for the Baidu location SDK (not served by any registry): the client's settings (the stand-in
// client never locates, so they change nothing).
package com.baidu.location;

public class LocationClientOption {

	public void setCoorType(String coorType) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setScanSpan(int scanSpan) {
	}
}
