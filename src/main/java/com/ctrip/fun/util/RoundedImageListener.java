/*
 * Loading listener that moves an ImageView through placeholder, failure and final states, and can
 * replace the loaded bitmap with a rounded-corner copy. Placeholders and failure images are shown
 * with FIT_XY, and the configured scale type is applied only when a real bitmap arrives. After a
 * failure or an empty result, the URI's entries are removed from both the memory cache and the
 * disc cache, so a later load fetches the image again. The callbacks read the scale-type and
 * corner fields when they run, so settings made through the setters apply to every callback after
 * that point.
 */
package com.ctrip.fun.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.ctrip.android.asyncimageloader.cache.memory.MemoryCacheAware;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;
import com.garnemex.golf.R;

import ctrip.business.util.StringUtil;

import java.io.File;

/**
 *===============================
 * 实现加载listener，头像切圆角
 *===============================
 */
public class RoundedImageListener
	implements
		ImageLoadingListener {
	/**
	 * CENTER_CROP is used for loaded bitmaps until setScaleType changes it.
	 */
	private ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
	private boolean rounded = false;
	private int cornerX, cornerY;
	/** 圆角的大小. */
	private int cornerSize;
	/** 圆角大小系数. */
	private float cornerRatio;

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if (view == null) {
			return;
		}
		// The view is cast without a type check, so this listener may only be attached to
		// ImageViews.
		ImageView imageView = (ImageView) view;
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		//先设置预览图
		if (rounded) {
			imageView.setImageResource(R.drawable.pic_loading_s_corner);
		} else {
			imageView.setImageResource(R.drawable.pic_loading_s);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (view == null) {
			return;
		}
		// Clearing both caches before the failure image is shown means a retry of the same URI
		// downloads it again instead of reading a bad cached copy.
		clearImageCache(imageUri);
		ImageView imageView = (ImageView) view;
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		//失败设置失败图
		if (rounded) {
			imageView.setImageResource(R.drawable.pic_load_fail_s_corner);
		} else {
			imageView.setImageResource(R.drawable.pic_load_fail_s);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (view == null) {
			return;
		}
		ImageView imageView = (ImageView) view;
		// An empty URI or a null bitmap is handled like a failure for caching, but the loading
		// placeholder is shown rather than the failure image.
		if (StringUtil.emptyOrNull(imageUri) || loadedImage == null) {
			clearImageCache(imageUri);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			//为空则显示默认图
			if (rounded) {
				imageView.setImageResource(R.drawable.pic_loading_s_corner);
			} else {
				imageView.setImageResource(R.drawable.pic_loading_s);
			}
			return;
		}

		imageView.setScaleType(scaleType);
		// Rounding needs both the flag and a positive ratio. Otherwise, and when getRoundBitmap
		// returns null, this method sets no bitmap itself and only the scale type changes.
		if (rounded && cornerRatio > 0) {
			// 切圆角
			Bitmap bitmap = BitmapUtils.getInstance().getRoundBitmap(
					imageUri, imageView, loadedImage,
					cornerRatio, cornerX, cornerY, cornerSize);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingProgress(int progress) {
	}

	public void setScaleType(ScaleType scaleType) {
		this.scaleType = scaleType;
	}
	
	/**
	 * All five corner settings are stored together, so a call with rounded false still overwrites
	 * the stored sizes.
	 */
	public void setRoundedCorners(boolean rounded, int cornerX, int cornerY, int cornerSize, float cornerRatio) {
		this.rounded = rounded;
		this.cornerX = cornerX;
		this.cornerY = cornerY;
		this.cornerSize = cornerSize;
		this.cornerRatio = cornerRatio;
	}

	/**
	 * 清理缓存文件磁盘内存元素等.
	 *
	 */
	private void clearImageCache(String mPortraitpath) {
        // The memory entry is removed only when present, and the disc file is deleted only when
        // the disc cache returns an existing file.
        MemoryCacheAware<String, Bitmap> memoryCache = ImageLoader.getInstance().getMemoryCache();
		Bitmap bm = (Bitmap) memoryCache.get(mPortraitpath); //查找缓存
		if (bm != null) {
			memoryCache.remove(mPortraitpath);//释放内存缓存
		}
		
		File portraitFile = ImageLoader.getInstance().getDiscCache().get(mPortraitpath);
		if (portraitFile != null && portraitFile.exists()) {
			portraitFile.delete();
		}
	}
}
