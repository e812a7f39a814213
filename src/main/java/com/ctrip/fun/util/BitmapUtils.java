/*
 * Decodes, scales, compresses, reshapes and writes Android bitmaps. A lazily created single
 * instance holds two in-memory caches: decoded resource bitmaps keyed by resource id, and rounded
 * bitmaps keyed by caller-chosen strings. The remaining helpers are static and keep no state.
 * Copying a photo runs as a chain: copyPhotoToDir may first rewrite a PNG through turnPngToJpg,
 * then decodes with loadScaledBitmap (whose sample rate comes from computeSampleSize), shrinks the
 * encoding with bitmapToCompressedStream, and finally writes a .tmp file and renames it onto the
 * target. Rounded and circular shapes are made by painting a mask and then drawing the image over
 * it with SRC_IN compositing.
 */
package com.ctrip.fun.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.controller.AppState;

import ctrip.business.util.DeviceUtil;
import ctrip.business.util.FileUtil;
import ctrip.business.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 图片处理 工具类
 */
public class BitmapUtils {

	/**
	 * 单例模式
	 */
	private static BitmapUtils instance;

	/**
	 * 缓存工程内的图片资源
	 */
	private SparseArray<Bitmap> resourceBitmaps;
	/**
	 * 园周矩形图
	 */
	private HashMap<String, Bitmap> roundBitmapCache;

	/**
	 * Instantiates a new bitmap utils.
	 */
	private BitmapUtils() {
		// The caches are created once, when the single instance is built, and live as long as that
		// instance.
		if (null == resourceBitmaps) {
			resourceBitmaps = new SparseArray<Bitmap>();
		}
		if (null == roundBitmapCache) {
			roundBitmapCache = new HashMap<String, Bitmap>();
		}
	}

	/**
	 * Gets the single instance of BitmapUtils.
	 * 
	 * @return single instance of BitmapUtils
	 */
	public static BitmapUtils getInstance() {
		// The instance is created on the first call, with no locking; every later call returns the
		// same object and therefore the same caches.
		if (null == instance) {
			instance = new BitmapUtils();
		}
		return instance;
	}

	/**
	 * Gets the cached resource bitmap.
	 * 
	 * @param resId
	 *            the res id
	 * @return the cached resource bitmap
	 */
	public Bitmap getCachedResourceBitmap(int resId) {
		Bitmap bitmap = null;
		// A cached entry is reused only if it is present and not recycled. Otherwise the stale
		// slot is dropped and the resource is decoded again, so a bitmap recycled elsewhere (for
		// example by recycleResourceBitmap) is reloaded on its next request. If decoding yields
		// null, null is stored, and the next call decodes again.
		if (resourceBitmaps.get(resId) != null && !resourceBitmaps.get(resId).isRecycled()) {
			bitmap = resourceBitmaps.get(resId);
		} else {
			resourceBitmaps.remove(resId);
			bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), resId);
			resourceBitmaps.put(resId, bitmap);
		}
		return bitmap;
	}

	/**
	 * 園周矩形图片
	 * 
	 * @param key
	 * @param itemView
	 * @param bitmap
	 * @return
	 */
	public Bitmap getRoundBitmap(String key, View itemView, Bitmap bitmap, float corner, int strokeWidth, int width, int height) {
		Bitmap roundBitmap = null;
		// Reuse depends only on the key. A later call with the same key but a different source
		// bitmap, size or corner returns the first rendered result until that result is recycled.
		if (roundBitmapCache.containsKey(key) && !roundBitmapCache.get(key).isRecycled()) {
			roundBitmap = roundBitmapCache.get(key);
			LogUtil.d("getRoundBitmap--exit:" + key);
		} else {
			LogUtil.d("getRoundBitmap--new:" + key);
			// Passing the view's Resources lets the drawable take the display density. The
			// one-argument constructor is used when no Resources are available.
			Resources resources = itemView.getResources();
			BitmapDrawable drawable = null;
			if (null != resources) {
				drawable = new BitmapDrawable(resources, bitmap);
			} else {
				drawable = new BitmapDrawable(bitmap);
			}
			if (drawable != null) {
				// The drawable is redrawn into a new width by height ARGB_8888 bitmap with corner
				// radius corner.
				roundBitmap = drawableToRoundBitmap(drawable, corner, strokeWidth, width, height);
			} else {
				roundBitmap = toRoundCorners(bitmap, 2.0F * corner, strokeWidth);
			}
			// A recycled entry under the same key is overwritten here.
			roundBitmapCache.put(key, roundBitmap);
		}
		return roundBitmap;
	}

	/**
	 * 判断是否有效bitmap
	 * 
	 * @param image
	 * @return
	 */
	public static boolean isBitmapValid(Bitmap image) {
		if (image != null && !image.isRecycled()) {
			return true;
		}
		return false;
	}

	/**
	 * Bitmap转byte数组
	 * 
	 * @param image
	 * @param type
	 *            "jpg" 或 "png"
	 * @return
	 */
	public static byte[] bitmapToBytes(Bitmap image, String type) {
		byte[] rv = null;
		if (isBitmapValid(image)) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// Any other type string compresses nothing, so an empty array is returned. A null type
			// throws NullPointerException. PNG ignores the quality value of 100.
			if (type.equals("jpg")) {
				image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			} else if (type.equals("png")) {
				image.compress(Bitmap.CompressFormat.PNG, 100, stream);
			}
			rv = stream.toByteArray();
		}
		return rv;
	}

	/**
	 * 字节转图片
	 * 
	 * @param bytes
	 * @return
	 */
	public static Bitmap bytesToBitmap(byte[] bytes) {
		// Null or empty input returns null without decoding. Bytes that cannot be decoded also
		// give null from BitmapFactory.
		return bytes != null && bytes.length > 0 ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
	}

	/**
	 * 缩放图片
	 * 
	 * @param sourceBitmap
	 * @param px
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap sourceBitmap, int px, int py) {
		Bitmap rv = null;
		if (isBitmapValid(sourceBitmap)) {
			int w = sourceBitmap.getWidth();
			int h = sourceBitmap.getHeight();
			// 设置想要的大小
			int newWidth = px;
			int newHeight = py;
			// 计算缩放比例
			float scaleWidth = ((float) newWidth) / w;
			float scaleHeight = ((float) newHeight) / h;
			// 取得想要缩放的matrix参数
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			// 得到新的图片
			rv = Bitmap.createBitmap(sourceBitmap, 0, 0, w, h, matrix, true);
		}
		return rv;
	}

	/**
	 * 加载本地图片
	 * 
	 * @param fileName
	 * @return
	 */
	public static Bitmap loadScaledBitmap(String fileName, int width, int height) {
		Bitmap bitmap = null;
		// A missing file returns null before any decode is attempted.
		if (!new File(fileName).exists()) {
			return null;
		}
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inPreferredConfig = Bitmap.Config.RGB_565; // 耗费内存小
		op.inPurgeable = true; // 更加节省内存
		op.inInputShareable = true;
		// The first pass only fills outWidth and outHeight, without allocating pixels, so that a
		// sample rate can be chosen before the real decode.
		op.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileName, op);
		// The rate is bounded by a pixel budget of width*height. For a 4000x3000 file and 800*600
		// = 480000, the lower bound is ceil(sqrt(12000000/480000)) = 5, which rounds up to 8 and
		// decodes at 500x375.
		op.inSampleSize = computeSampleSize(op, -1, width * height);
		LogUtil.d("copy->op.outWidth:" + op.outWidth + ",op.outHeight:" + op.outHeight + ",width:" + width + ",height:" + height + ",op.inSampleSize:" + op.inSampleSize);
		// The flag must be cleared before the second decode, or no pixels are returned.
		op.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(fileName, op);
		return bitmap;
	}

	/**
	 * 加载图片
	 * 
	 * @param fileName
	 * @return
	 */
	public static Bitmap loadSampledBitmap(String fileName, int inSampleSize) {
		Bitmap bitmap = null;
		if (!new File(fileName).exists()) {
			return null;
		}
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inPreferredConfig = Bitmap.Config.RGB_565; // 耗费内存小
		op.inPurgeable = true; // 更加节省内存
		op.inInputShareable = true;
		op.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileName, op);
		// The caller's rate is used as given. Values of 1 or less mean full size, and the decoder
		// rounds other values down to a power of two.
		op.inSampleSize = inSampleSize;
		op.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(fileName, op);
		return bitmap;
	}

	/**
	 * Bitmap 压缩 250K左右
	 * 
	 * @param bitmap
	 *            原bitmap
	 * @param type
	 *            "jpg" 或 "png"
	 * @return
	 */
	public static InputStream bitmapToCompressedStream(Bitmap bitmap, String type) {
		// Quality drops by 10 on each round, starting from 100.
		int minQuality = 0, maxQuality = 100, distQuality = (maxQuality - minQuality) / 10, curQuality = 100;
		long size = 250;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Bitmap.CompressFormat formatE = Bitmap.CompressFormat.JPEG;
		// Any unrecognized type keeps the JPEG default; a null type throws.
		if (type.equals("jpg")) {
			formatE = Bitmap.CompressFormat.JPEG;
		} else if (type.equals("png")) {
			formatE = Bitmap.CompressFormat.PNG;
		}
		bitmap.compress(formatE, 100, baos); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中（100代表不压缩，质量压缩到原来的100%）
		// Sizes are whole kilobytes, truncated by integer division, so any encoding under 251*1024
		// bytes counts as 250 and passes the limit of 250.
		long sizeTmp = baos.toByteArray().length / 1024;
		LogUtil.d("copy--size00-->" + sizeTmp + ",format:" + type);
		// Each round re-encodes from the original bitmap at the current quality. The first round
		// repeats 100, and the last round uses 10, after which curQuality reaches 0 and the loop
		// stops. The returned bytes can therefore still be above 250 KB.
		while (sizeTmp > size && curQuality > minQuality) { // 循环判断如果压缩后图片是否大于size,大于继续压缩
			baos.reset(); // 重置baos即清空baos
			bitmap.compress(formatE, curQuality, baos); // 这里压缩curQuality%，把压缩后的数据存放到baos中
			curQuality = curQuality - distQuality;
			sizeTmp = baos.toByteArray().length / 1024;
			LogUtil.d("copy--size11-->" + sizeTmp);
		}
		// The stream wraps the bytes of the final encoding, and the caller reads from it.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

		return isBm;
	}

	/**
	 * 计算图片的采样率
	 * 
	 * @param options
	 * @param minSideLength
	 * @param maxNumOfPixels
	 * @return
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int initialSize = computeInitialSize(options, minSideLength, maxNumOfPixels);
		int roundedSize;
		// Values up to 8 round up to a power of two: 3 becomes 4, and 5 becomes 8. Larger values
		// round up to a multiple of 8: 9 becomes 16, and 17 becomes 24. An initial size of 0 or 1
		// gives 1.
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		LogUtil.d("computeSampleSize-->initialSize:" + initialSize + "," + roundedSize);
		return roundedSize;
	}

	/**
	 * -1 means no limit for either argument. lowerBound is the smallest rate that keeps the pixel
	 * count within maxNumOfPixels. upperBound is the largest rate that keeps the shorter side at
	 * least minSideLength, or 128 when that is unset.
	 */
	private static int computeInitialSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

		// When the two bounds conflict, the pixel limit takes precedence.
		if (upperBound < lowerBound) {
			// return the larger one when there is no
			// overlapping zone.
			return lowerBound;
		}
		int res = lowerBound;
		// With neither limit set, the rate is 1. With a side limit set, the upper bound is used.
		// With only a pixel limit, the lower bound stands.
		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			res = 1;
		} else if (minSideLength != -1) {
			res = upperBound;
		}
		return res;
	}

	// 把图片转成drawable
	public static Drawable toDrawable(Bitmap b) {
		// The drawable is built without Resources, so it uses the default density rather than the
		// display's density.
		Drawable d = new BitmapDrawable(b);
		return d;
	}

	public static Bitmap cropCenter(Bitmap image, int deviceWidth, int deviceHeight) {
		// A null or recycled source throws instead of returning null.
		if (image == null || image.isRecycled()) {
			throw new IllegalArgumentException("source bitmap for scale is not available");
		}
		// 裁剪
		float srcWidth = image.getWidth();
		float srcHeight = image.getHeight();
		float ratio = .0f;
		// The output canvas is deviceHeight wide and deviceWidth tall. The larger ratio makes the
		// image cover it, and the excess is split evenly on both sides. For a 1000x500 image with
		// deviceWidth 800 and deviceHeight 600: ratio = max(800/500, 600/1000) = 1.6, so the image
		// is drawn at 1600x800 with startX = (600-1600)/2 = -500 and startY = 0.
		ratio = Math.max((float) deviceWidth / srcHeight, (float) deviceHeight / srcWidth);
		float startX = (deviceHeight - srcWidth * ratio) / 2f;
		float startY = (deviceWidth - srcHeight * ratio) / 2f;
		RectF rectF = new RectF(startX, startY, startX + srcWidth * ratio, startY + srcHeight * ratio);
		Bitmap bs = Bitmap.createBitmap(deviceHeight, deviceWidth, image.getConfig());
		Canvas c = new Canvas(bs);
		c.drawBitmap(image, null, rectF, null);
		return bs;
	}

	/**
	 * 
	 * drawable转换成bitmap
	 * 
	 * @param drawable
	 *            drawable对象
	 * @return
	 */

	public static Bitmap drawableToBitmap(Drawable drawable) {

		if (drawable == null) {

			return null;

		}

		// A drawable with no intrinsic size reports -1, and createBitmap throws for a width or
		// height of 0 or less.
		int width = drawable.getIntrinsicWidth();

		int height = drawable.getIntrinsicHeight();

		// Opaque drawables get RGB_565, which uses half the memory. Every other drawable gets
		// ARGB_8888 so its transparency is kept.
		Bitmap bitmap = Bitmap
				.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);

		// Bounds must be set before draw, or the drawable paints into an empty rectangle.
		drawable.setBounds(0, 0, width, height);

		drawable.draw(canvas);

		return bitmap;

	}

	/**
	 * 圆角
	 * 
	 * @param bitmap
	 * @param pixels
	 * @return Bitmap
	 */
	public static Bitmap toRoundCorners(Bitmap bitmap, float pixels, int color) {
		Bitmap output = null;
		// Null or recycled input returns null.
		if (isBitmapValid(bitmap)) {
			LogUtil.d("createRoundCornerBitmap--success------");
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();

			// ARGB_8888 is needed so the area outside the corners stays transparent.
			Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);

			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, w, h);
			final RectF rectF = new RectF(rect);

			paint.setAntiAlias(true);
			// Only the alpha of color matters: SRC_IN keeps the image's own colors and scales them
			// by the mask's alpha.
			paint.setColor(color);
			canvas.drawARGB(0, 0, 0, 0);
			canvas.drawRoundRect(rectF, pixels, pixels, paint);

			// From here on, the source is drawn only where the rounded mask has already been
			// painted.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			// The source and destination rectangles are equal, so the image is copied 1:1 with no
			// scaling.
			canvas.drawBitmap(bitmap, rect, rect, paint);
			// The canvas is detached so it no longer refers to the result bitmap.
			canvas.setBitmap(null);
			output = result;
		}

		return output;
	}

	/**
	 * 合成图片
	 * 
	 * @param drawable
	 * @param pixels
	 * @param width
	 * @param height
	 * @param strockWitdh
	 * @return
	 */
	public static Bitmap drawableToRoundBitmap(Drawable drawable, float pixels, int strockWitdh, int width, int height) {
		LogUtil.d("createRoundCornerBitmap--success------");
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);

		// Flag 1 is Paint.ANTI_ALIAS_FLAG.
		final Paint paint = new Paint(1);
		final Rect rect = new Rect(0, 0, width, height);
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		paint.setColor(strockWitdh);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, pixels, pixels, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The drawable is stretched to fill width by height, so its aspect ratio is not preserved.
		drawable.setBounds(0, 0, width, height);
		// The drawable renders into an offscreen layer. On restore, that layer is composited onto
		// the mask through the paint's SRC_IN mode, which clips it to the rounded rectangle.
		canvas.saveLayer(new RectF(rect), paint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
				| Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		drawable.draw(canvas);
		canvas.restore();

		// The canvas is detached only on API levels above 10.
		if (DeviceUtil.getSDKVersionInt() > 10) {
			canvas.setBitmap(null);
		}

		return result;
	}

	/**
	 * 添加倒影效果
	 * 
	 * @param originalImage
	 * @return
	 */
	public static Bitmap addReflection(Bitmap originalImage, int reflectionGap) {
		Bitmap bitmapWithReflection = null;
		if (isBitmapValid(originalImage)) {
			int width = originalImage.getWidth();
			int height = originalImage.getHeight();

			// This will not scale but will flip on the Y axis
			Matrix matrix = new Matrix();
			// Scaling y by -1 flips the copy vertically.
			matrix.preScale(1, -1);

			// The gap is capped at half the image height. For a height of 400, a reflectionGap of
			// 30 stays 30, and a reflectionGap of 300 becomes 200.
			int extraHeight = Math.min(reflectionGap, height / 2);
			// Create a Bitmap with the flip matrix applied to it.
			// We only want the bottom half of the image
			Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, height / 2, width, height / 2, matrix, false);

			// Create a new bitmap with same width but taller to fit reflection
			bitmapWithReflection = Bitmap.createBitmap(width, (height / 2) + height, Bitmap.Config.RGB_565);

			// Create a new Canvas with the bitmap that's big enough for
			// the image plus gap plus reflection
			Canvas canvas = new Canvas(bitmapWithReflection);
			// Draw in the original image
			Paint defaultPaint = new Paint();
			canvas.drawBitmap(originalImage, 0, 0, null);
			// Draw a rect as the gap
			canvas.drawRect(0, height, width, height + extraHeight, defaultPaint);
			// Draw in the reflection
			canvas.drawBitmap(reflectionImage, 0, height + extraHeight, null);
			// Create a linear gradient for the reflection fade
			defaultPaint.setShader(new LinearGradient(0, originalImage.getHeight(), 0, bitmapWithReflection.getHeight() + extraHeight, 0x70ffffff, 0x00ffffff,
					Shader.TileMode.CLAMP));
			// Create an xfermode that uses the alpha
			defaultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			// Apply the reflection onto the canvas to fade it
			canvas.drawRect(0, height, width, bitmapWithReflection.getHeight() + extraHeight, defaultPaint);

			// The flipped copy has already been drawn into the result, so it can be recycled here.
			if (null != reflectionImage) {
				// 回收这个bitmap
				reflectionImage.recycle();
			}
		}
		return bitmapWithReflection;
	}

	/**
	 * The entry is removed before recycling, so getCachedResourceBitmap decodes the resource
	 * afresh next time. Any exception thrown by recycle is ignored.
	 */
	public void recycleResourceBitmap(int resId) {
		if (resourceBitmaps.get(resId) != null) {
			Bitmap bitmap = resourceBitmaps.get(resId);
			resourceBitmaps.remove(resId);
			try {
				bitmap.recycle();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 压缩图片 (png)
	 * 
	 * @param bitmap
	 * @param recycle
	 *            是否回收原图
	 * @return
	 */
	public static byte[] toSquareJpegBytes(Bitmap bitmap, boolean recycle) {
		byte[] bos = null;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// A null bitmap throws here. PNG ignores the quality value of 75.
		bitmap.compress(Bitmap.CompressFormat.PNG, 75, stream);
		// Recycling comes after compress because a recycled bitmap can no longer be encoded.
		if (recycle) {
			bitmap.recycle();
		}
		bos = stream.toByteArray();

		try {
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bos;
	}

	/**
	 * 1:1压缩图片 (jpg)
	 * 
	 * @param bitmap
	 * @param recycle
	 *            是否回收原图
	 * @return
	 */
	public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
		byte[] bos = null;
		int width = 0;
		int height = 0;
		// The square's side is the shorter dimension; a 300x500 bitmap gives 300x300.
		if (bitmap.getHeight() > bitmap.getWidth()) {
			width = bitmap.getWidth();
			height = bitmap.getWidth();
		} else {
			width = bitmap.getHeight();
			height = bitmap.getHeight();
		}
		Bitmap buitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(buitmap);
		Rect rect1 = new Rect(0, 0, width, height);
		Rect rect2 = new Rect(0, 0, width, height);
		// The source and destination rectangles are equal, so the square is taken from the
		// top-left corner with no scaling.
		canvas.drawBitmap(bitmap, rect1, rect2, null);
		if (recycle && bitmap != null) {
			bitmap.recycle();
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The temporary square is encoded as JPEG at quality 100 and then recycled.
		buitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		buitmap.recycle();

		bos = stream.toByteArray();
		try {
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bos;
	}

	/**
	 * 解析资源图片
	 * 
	 * @param context
	 * @param id
	 * @return
	 */
	public static Bitmap decodeRawResource(Context context, int id) {
		Bitmap.Config inputPreferredConfig = Bitmap.Config.RGB_565;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = inputPreferredConfig;
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(id);
		Bitmap bitmap = null;
		try {
			// An OutOfMemoryError during decoding is logged and swallowed. A null result then
			// falls back to decodeResource.
			bitmap = BitmapFactory.decodeStream(is);
		} catch (OutOfMemoryError err) {
			LogUtil.e("decode bitmap error");
		}
		return bitmap == null ? BitmapFactory.decodeResource(context.getResources(), id) : bitmap;
	}

	/**
	 * 将路径为 sourcePath 的图片 压缩后拷贝 到targetDir
	 * 
	 * @param sourcePath
	 * @param targetDir
	 * @param width
	 * @param height
	 * @param recycle
	 * @return path 图片地址 otherwise null
	 */
	public static String copyPhotoToDir(String sourcePath, String targetDir, int width, int height, boolean recycle) {
		Bitmap target = null;
		String fileName = "";
		// A path with no slash leaves fileName empty.
		if (sourcePath.indexOf("/") != -1) {
			fileName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1);
		}
		String format = "";
		String path = null;
		// When external storage is unavailable, nothing is written and null is returned.
		if (AppState.isExternalStorageAvailable()) {
			LogUtil.d("copyPhoto-----start---------");
			// This takes the text after the last dot, lowercased. A name with no dot yields the
			// whole name.
			format = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
			LogUtil.d("copyPhoto-----format---------" + format);

			// A PNG source is first rewritten into targetDir. The returned path becomes the
			// source, and the output name ends in .jpg.
			if ("png".equals(format)) {
				sourcePath = turnPngToJpg(sourcePath, targetDir);
				if (sourcePath == null) {
					return null;
				}
				fileName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1).replace(".png", ".jpg");
				// Setting the format to jpg makes the later compression use JPEG.
				format = "jpg";
			}
			LogUtil.d("copyPhoto-----path---------" + sourcePath);
			target = loadScaledBitmap(sourcePath, width, height);

			if (target == null) {
				return null;
			}
			// The bitmap is re-encoded at falling quality until it fits about 250 KB.
			InputStream isBm = bitmapToCompressedStream(target, format);

			try {
				File parentDir = new File(targetDir);

				if (!parentDir.exists()) {
					parentDir.mkdirs();
				}

				// The data is written to a .tmp sibling and then renamed, so the target name
				// appears only after a full copy. An existing target is deleted first, because
				// renameTo may fail when the destination exists.
				File tempFile = new File(parentDir.getAbsolutePath() + File.separator + fileName + ".tmp");
				boolean copySuccess = FileUtil.copyFile(isBm, new FileOutputStream(tempFile));

				if (!copySuccess) {// 如果拷贝失败，返回null
					LogUtil.d("copyPhoto-----copySuccess fail---------");
					return null;
				}

				// 复制成功后，将temp文件修为其它文件名
				File targetFile = new File(parentDir.getAbsolutePath() + File.separator + fileName);

				if (targetFile.exists()) {
					// 删除文件
					targetFile.delete();
				}

				// 重命名
				boolean rename = tempFile.renameTo(targetFile);

				if (!rename) {
					LogUtil.d("copyPhoto-----renameSuccess fail---------");
					return null;
				}
				LogUtil.d("copyPhoto-----end---------" + targetFile.length() / 1024);

				path = targetFile.getAbsolutePath();

			} catch (Exception e) {
				// Any exception leaves path null, so the method returns null.
				e.printStackTrace();
			} finally {
				// This runs on every exit from the try block, including the early returns, and
				// frees the decoded bitmap.
				LogUtil.d("copyPhoto--b--recycle---");
				if (null != target && !target.isRecycled()) {
					target.recycle();
				}
			}
		}
		return path;
	}

	/**
	 * 必要时将png图片转存到targetDir，并按尺寸加载图片
	 * 
	 * @param sourcePath
	 * @param targetDir
	 * @param width
	 * @param height
	 * @param recycle
	 * @return 总是返回null
	 */
	public static Bitmap prepareCopyPhoto(String sourcePath, String targetDir, int width, int height, boolean recycle) {
		Bitmap target = null;
		String fileName = "";
		if (sourcePath.indexOf("/") != -1) {
			fileName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1);
		}
		String format = "";
		if (AppState.isExternalStorageAvailable()) {
			LogUtil.d("copyPhoto-----start---------");
			format = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
			LogUtil.d("copyPhoto-----format---------" + format);

			// For a PNG source, the conversion writes a file into targetDir as a side effect.
			if ("png".equals(format)) {
				sourcePath = turnPngToJpg(sourcePath, targetDir);
				if (sourcePath == null) {
					return null;
				}
				fileName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1).replace(".png", ".jpg");
			}
			LogUtil.d("copyPhoto-----path---------" + sourcePath);
			target = loadScaledBitmap(sourcePath, width, height);

			if (target == null) {
				return null;
			}
		}
		return null;
	}

	/**
	 * 压缩图片，以.jpg文件名保存
	 * 
	 * @param sourcePath
	 * @param targetDir
	 * @return
	 */
	private static String turnPngToJpg(String sourcePath, String targetDir) {
		Bitmap target = null;
		String path = null;
		String fileName = "";
		String format = sourcePath.substring(sourcePath.lastIndexOf(".") + 1).toLowerCase();
		LogUtil.d("copyPhoto-----turnPngToJpg---------");
		// Input that is not PNG returns null without writing anything.
		if ("png".equals(format)) {
			// The image is decoded within a pixel budget of screen width times screen height.
			target = loadScaledBitmap(sourcePath, AppState.getScreenWidth(), AppState.getScreenHeight());
			if (target != null) {
				// replace swaps every lowercase ".png" in the name. An upper-case extension such
				// as .PNG passes the format check but keeps its name.
				fileName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1).replace(".png", ".jpg");
				try {
					// The source format string, which is png at this point, is passed as the
					// encoding type.
					byte[] scaleByte = bitmapToBytes(target, format);
					ByteArrayInputStream isBm = new ByteArrayInputStream(scaleByte);
					File parentDir = new File(targetDir);
					if (!parentDir.exists()) {
						parentDir.mkdirs();
					}
					File tempFile = new File(parentDir.getAbsolutePath() + File.separator + fileName + ".tmp");
					boolean copySuccess = FileUtil.copyFile(isBm, new FileOutputStream(tempFile));
					// On a failed copy or rename, path is still null, and null is returned.
					if (!copySuccess) {// 如果拷贝失败，返回null
						LogUtil.d("copyPhoto-----copySuccess fail---------");
						return path;
					}
					// 复制成功后，将temp文件修为其它文件名
					File targetFile = new File(parentDir.getAbsolutePath() + File.separator + fileName);
					if (targetFile.exists()) {
						// 删除文件
						targetFile.delete();
					}
					// 重命名
					boolean rename = tempFile.renameTo(targetFile);
					if (!rename) {
						LogUtil.d("copyPhoto-----renameSuccess fail---------");
						return path;
					}
					LogUtil.d("copyPhoto-----end---------" + targetFile.length() / 1024);
					path = targetFile.getAbsolutePath();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The decoded bitmap is recycled on every exit from the try block.
					LogUtil.d("copyPhoto--b--recycle---");
					if (null != target && !target.isRecycled()) {
						target.recycle();
					}
				}
			}
		}
		return path;
	}

	/**
	 * 设置头像
	 * 
	 * @param bitmap
	 * @param strokeSize
	 * @param cornerRatio
	 * @return
	 */
	public static Bitmap toCircleBitmap(Bitmap bitmap, int strokeSize, float cornerRatio) {
		int w = bitmap.getWidth(); // 得到图片的宽，高
		int h = bitmap.getHeight();
		// Shifting right by one halves the size with integer division.
		int cx = w >> 1;
		int cy = h >> 1;
		float radius = 0;
		RectF rect = null;
		// The radius is cornerRatio times the shorter side, minus strokeSize. For a 200x100 bitmap
		// with ratio 0.5 and stroke 4, the radius is 50 - 4 = 46, centered at (100, 50).
		if (cornerRatio * w > cornerRatio * h) {
			radius = cornerRatio * h;
		} else {
			radius = cornerRatio * w;
		}
		radius -= strokeSize;
		rect = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		// The output has the source's size. Everything outside the circle stays transparent in
		// ARGB_8888.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		// The default opaque paint draws the circular mask.
		canvas.drawCircle(cx, cy, radius, paint);

		// SRC_IN draws the image only inside the painted circle.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		// The canvas is detached only on API levels above 11.
		if (DeviceUtil.getSDKVersionInt() > 11) {
			canvas.setBitmap(null);
		}

		return output;
	}

	/**
	 * 设置边框
	 * 
	 * @param canvas
	 * @param radius
	 * @param color
	 * @param strokeSize
	 * @param centreX
	 * @param centreY
	 */
	public static void drawCircleStroke(Canvas canvas, float radius, int color, float strokeSize, int centreX, int centreY) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		paint.setColor(color);
		// A stroke is centered on the circle's edge, so half of strokeSize falls inside the radius
		// and half outside it.
		paint.setStyle(Paint.Style.STROKE); // 空心效果
		paint.setStrokeWidth(strokeSize);
		canvas.drawCircle(centreX, centreY, radius, paint);
	}

}
