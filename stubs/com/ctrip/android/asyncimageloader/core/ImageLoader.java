// Stand-in for the maker's async image loader (not served by any registry): hands each call on to Universal Image Loader.
package com.ctrip.android.asyncimageloader.core;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.cache.memory.MemoryCacheAware;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class ImageLoader {

	private static final ImageLoader instance = new ImageLoader();

	private final com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	public static ImageLoader getInstance() {
		return instance;
	}

	public void init(ImageLoaderConfiguration configuration) {
		loader.init(configuration.configuration);
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
		Bridge bridge = listener == null ? null : new Bridge(listener);
		loader.displayImage(uri, imageView, options == null ? null : options.options, bridge, bridge);
	}

	public void loadImage(String uri, ImageLoadingListener listener) {
		loader.loadImage(uri, listener == null ? null : new Bridge(listener));
	}

	public void stop() {
		loader.stop();
	}

	/** Null until init has run. */
	public MemoryCacheAware<String, Bitmap> getMemoryCache() {
		if (!loader.isInited()) {
			return null;
		}
		final MemoryCache cache = loader.getMemoryCache();
		return new MemoryCacheAware<String, Bitmap>() {
			@Override
			public Bitmap get(String key) {
				return cache.get(key);
			}

			@Override
			public Bitmap remove(String key) {
				return cache.remove(key);
			}
		};
	}

	public DiskCache getDiscCache() {
		return loader.getDiskCache();
	}

	/** Passes the served loader's events on to this package's listener. */
	private static class Bridge implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener, ImageLoadingProgressListener {
		private final ImageLoadingListener listener;

		Bridge(ImageLoadingListener listener) {
			this.listener = listener;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			listener.onLoadingStarted(imageUri, view);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
			listener.onLoadingFailed(imageUri, view, new FailReason(failReason));
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			listener.onLoadingComplete(imageUri, view, loadedImage);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			listener.onLoadingCancelled(imageUri, view);
		}

		@Override
		public void onProgressUpdate(String imageUri, View view, int current, int total) {
			if (total > 0) {
				listener.onLoadingProgress(current * 100 / total);
			}
		}
	}
}
