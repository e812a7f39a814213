// Stand-in for the maker's async image loader (not served by any registry): wraps Universal Image Loader display options.
package com.ctrip.android.asyncimageloader.core;

import android.graphics.Bitmap;

import com.ctrip.android.asyncimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class DisplayImageOptions {

	final com.nostra13.universalimageloader.core.DisplayImageOptions options;

	private DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
		this.options = options;
	}

	public static class Builder {
		private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

		public Builder showStubImage(int resId) {
			builder.showImageOnLoading(resId);
			return this;
		}

		public Builder showImageOnLoading(int resId) {
			builder.showImageOnLoading(resId);
			return this;
		}

		public Builder showImageForEmptyUri(int resId) {
			builder.showImageForEmptyUri(resId);
			return this;
		}

		public Builder showImageOnFail(int resId) {
			builder.showImageOnFail(resId);
			return this;
		}

		public Builder cacheInMemory(boolean cache) {
			builder.cacheInMemory(cache);
			return this;
		}

		public Builder cacheOnDisc(boolean cache) {
			builder.cacheOnDisk(cache);
			return this;
		}

		public Builder imageScaleType(ImageScaleType type) {
			builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.valueOf(type.name()));
			return this;
		}

		public Builder bitmapConfig(Bitmap.Config config) {
			builder.bitmapConfig(config);
			return this;
		}

		public Builder displayer(BitmapDisplayer displayer) {
			builder.displayer(displayer);
			return this;
		}

		public DisplayImageOptions build() {
			return new DisplayImageOptions(builder.build());
		}
	}
}
