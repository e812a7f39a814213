// Stand-in for the maker's async image loader (not served by any registry): builds a Universal Image Loader configuration.
package com.ctrip.android.asyncimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.utils.StorageUtils;

public class ImageLoaderConfiguration {

	final com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration;

	private ImageLoaderConfiguration(com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}

	public static class Builder {
		private final Context context;
		private final com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder;
		private String discCacheDir;
		private FileNameGenerator fileNameGenerator;

		public Builder(Context context) {
			this.context = context;
			builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
		}

		public Builder threadPriority(int priority) {
			builder.threadPriority(priority);
			return this;
		}

		public Builder memoryCache(MemoryCache memoryCache) {
			builder.memoryCache(memoryCache);
			return this;
		}

		/** A directory under external storage (the app's cache directory when that can't be written). */
		public Builder discCacheDir(String dir) {
			discCacheDir = dir;
			return this;
		}

		public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
			builder.defaultDisplayImageOptions(options.options);
			return this;
		}

		public Builder discCacheFileNameGenerator(FileNameGenerator generator) {
			fileNameGenerator = generator;
			return this;
		}

		public Builder denyCacheImageMultipleSizesInMemory() {
			builder.denyCacheImageMultipleSizesInMemory();
			return this;
		}

		public ImageLoaderConfiguration build() {
			builder.diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, discCacheDir), null,
					fileNameGenerator));
			return new ImageLoaderConfiguration(builder.build());
		}
	}
}
