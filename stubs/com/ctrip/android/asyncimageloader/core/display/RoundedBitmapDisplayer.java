// Stand-in for the maker's async image loader (not served by any registry): Universal Image Loader's rounded displayer.
package com.ctrip.android.asyncimageloader.core.display;

public class RoundedBitmapDisplayer extends com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer {
	public RoundedBitmapDisplayer(int cornerRadiusPixels) {
		super(cornerRadiusPixels);
	}
}
