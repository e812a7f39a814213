// Stand-in for the maker's async image loader (not served by any registry): the loader's listener.
package com.ctrip.android.asyncimageloader.core.assist;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadingListener {
	void onLoadingStarted(String imageUri, View view);

	void onLoadingFailed(String imageUri, View view, FailReason failReason);

	void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

	void onLoadingCancelled(String imageUri, View view);

	/** Percent of the download done. */
	void onLoadingProgress(int progress);
}
