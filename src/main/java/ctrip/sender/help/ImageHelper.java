/*
 * Decodes bitmaps from a file or a drawable resource at reduced resolution. File decoding is left
 * to BitmapUtils.loadScaledBitmap. Resources use two decode passes: the first reads only the
 * bounds, the second decodes the pixels with a sample size derived from them.
 */
package ctrip.sender.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ctrip.fun.util.BitmapUtils;

/**
 * Decodes images scaled down near a requested size, to keep memory low.
 */
public class ImageHelper {

	/**
	 * The image file scaled down to about width x height pixels (BitmapUtils.loadScaledBitmap);
	 * null when the file is not a readable image.
	 */
	public static Bitmap getSmallBitmap(String path, int width, int height) {
		return BitmapUtils.loadScaledBitmap(path, width, height);
	}

	/**
	 * The drawable resource scaled down in the same way as getSmallBitmap.
	 */
	public static Bitmap getBitmapByResource(Context context, int resId, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds the first decode allocates no pixels and only fills outWidth and
		// outHeight in options.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		// The pixel budget passed is width*height; for example, 200 x 100 gives 20000.
		options.inSampleSize = BitmapUtils.computeSampleSize(options, -1, width * height);
		// The flag must be reset, or the second decode would again return only bounds and no
		// bitmap.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}
}
