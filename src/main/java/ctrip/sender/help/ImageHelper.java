package ctrip.sender.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes images scaled down near a requested size, to keep memory low.
 */
public class ImageHelper {

	/**
	 * The image file decoded at the largest power-of-two reduction that keeps it at least
	 * width x height; null when the file is not a readable image.
	 */
	public static Bitmap getSmallBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = getSampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * The drawable resource decoded in the same way as getSmallBitmap.
	 */
	public static Bitmap getBitmapByResource(Context context, int resId, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		options.inSampleSize = getSampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	private static int getSampleSize(BitmapFactory.Options options, int width, int height) {
		int sampleSize = 1;
		if (width <= 0 || height <= 0) {
			return sampleSize;
		}
		while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		return sampleSize;
	}
}
