/*
 * Configures the shared ImageLoader instance in one call. initImageLoader builds an LRU memory
 * cache capped at an eighth of the heap limit and default display options that show the same
 * placeholder while loading, for an empty URI and on failure, with caching in memory and on disc.
 * It then joins these with a disc cache directory and MD5 file naming into a configuration, and
 * passes that to ImageLoader.getInstance().init.
 */
package com.ctrip.fun.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.ctrip.android.asyncimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.ctrip.android.asyncimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.ImageLoaderConfiguration;
import com.ctrip.android.asyncimageloader.utils.L;
import com.garnemex.golf.R;

/**
 *===============================
 * ImageLoaderConfig 相关配置.
 *===============================
 */
public class ImageLoaderConfig {
	/**
	 * 初始化图片缓存库.
	 */
	public static void initImageLoader(Context context) {
        // maxMemory() is the heap limit in bytes, so a 64 MB limit gives an 8 MB cache; the cast
        // to int holds because an eighth of any heap limit fits in an int.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        
        LRULimitedMemoryCache memoryCache = new LRULimitedMemoryCache(maxMemory);
        L.enableLogging();
        // RGB_565 decodes at 2 bytes per pixel instead of the 4 of ARGB_8888 and drops alpha, so
        // cached bitmaps take half the memory but cannot be transparent.
        final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
        		/** 默认的加载图 placeholder. */
				.showStubImage(R.drawable.pic_loading_s)
				/** 链接地址为空的时候的默认图. */
				.showImageForEmptyUri(R.drawable.pic_loading_s)
				/** 加载失败时的默认图. */
				.showImageOnFail(R.drawable.pic_loading_s)
				/** 加载到内存 */
				.cacheInMemory(true)
				/** 是否加载到本地磁盘. */
				.cacheOnDisc(true)
				/** 解码类型. */
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
        
        // NORM_PRIORITY - 2 is priority 3, which puts load threads below normal threads such as
        // the UI thread.
        final ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
                /** 配置线程优先级. */
                .threadPriority(Thread.NORM_PRIORITY - 2)
                /** 图片内存缓存机制. */
                .memoryCache(memoryCache)
                /** 设置本地缓存路径. */
                .discCacheDir("/Golf/cache")
                /** 默认的显示配置. */
                .defaultDisplayImageOptions(defaultOptions)
                /** 磁盘缓存文件名使用MD5. */
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .denyCacheImageMultipleSizesInMemory();
        ImageLoader.getInstance().init(config.build());
    }
}
