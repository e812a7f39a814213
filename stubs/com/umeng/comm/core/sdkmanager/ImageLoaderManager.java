// Stand-in for the Umeng community SDK (not served by any registry): its image loader hands on to Universal Image Loader.
package com.umeng.comm.core.sdkmanager;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.comm.core.imageloader.UMImageLoader;

public class ImageLoaderManager {
	private static final ImageLoaderManager instance = new ImageLoaderManager();

	private final UMImageLoader loader = new UMImageLoader() {
		@Override
		public void displayImage(String url, ImageView imageView) {
			ImageLoader.getInstance().displayImage(url, imageView);
		}

		@Override
		public void resume() {
			ImageLoader.getInstance().resume();
		}
	};

	public static ImageLoaderManager getInstance() {
		return instance;
	}

	public UMImageLoader getCurrentSDK() {
		return loader;
	}
}
