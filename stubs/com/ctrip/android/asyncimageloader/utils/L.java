// Stand-in for the maker's async image loader (not served by any registry): switches Universal Image Loader's log.
package com.ctrip.android.asyncimageloader.utils;

public final class L {
	public static void enableLogging() {
		com.nostra13.universalimageloader.utils.L.writeLogs(true);
	}
}
