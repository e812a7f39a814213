// Stand-in for the AMap location SDK (not served by any registry): the error state of a fix (0: none).
package com.amap.api.location;

public class AMapLocException {
	/**
	 * Nothing sets this, so the code is always 0, unlike the AMap SDK, which reports failures
	 * here.
	 */
	private int errorCode;

	public int getErrorCode() {
		return errorCode;
	}
}
