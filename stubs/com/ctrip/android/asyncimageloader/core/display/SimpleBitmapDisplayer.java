// Stand-in for the maker's async image loader (not served by any registry): Universal Image Loader's plain displayer.
package com.ctrip.android.asyncimageloader.core.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class SimpleBitmapDisplayer implements BitmapDisplayer {
	private final BitmapDisplayer displayer = new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer();

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		displayer.display(bitmap, imageAware, loadedFrom);
	}
}
