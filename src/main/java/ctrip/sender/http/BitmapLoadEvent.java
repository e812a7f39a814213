/*
 * Adds an image check to the download callback: a file that arrived but cannot be decoded as a
 * bitmap goes to onFail, otherwise its path goes to onLoad.
 */
package ctrip.sender.http;

import android.graphics.Bitmap;

import ctrip.sender.help.ImageHelper;

public abstract class BitmapLoadEvent extends FileLoadEvent {

	public BitmapLoadEvent(String path, String fileName) {
		super(path, fileName);
	}

	@Override
	public final void onSuccess(String path) {
		if (!isValidBitmap(path)) {
			onFail();
		} else {
			onLoad(path);
		}
	}

	private boolean isValidBitmap(String path) {
		// Decodes a small bitmap only to prove the file is readable, and recycles it at once
		// because the image itself is not kept.
		Bitmap bitmap = ImageHelper.getSmallBitmap(path, 10, 10);
		boolean result = (bitmap != null && !bitmap.isRecycled());
		if (result == true) {
			bitmap.recycle();
		}
		return result;
	}

	public abstract void onLoad(String path);
}
