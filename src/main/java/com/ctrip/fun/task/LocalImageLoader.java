/*
 * Loads local images scaled down to a requested size. One shared instance holds a fixed-size
 * thread pool whose queue hands out the newest task first, and an LruCache keyed by file path and
 * measured in bytes. loadImage tags the view with the path and answers from the cache at once, or
 * else queues a decode that caches the bitmap and posts it to the main thread. There it is shown
 * only if the view's tag still equals that path, so a recycled view keeps its newest image.
 */
package com.ctrip.fun.task;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.ctrip.fun.util.BitmapUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 本地图片(相册缩略图)加载：按需缩小解码，内存缓存，解码完成时ImageView仍对应该路径才显示。
 * 后请求的先解码(滑动中先显示当前屏幕的)。
 */
public class LocalImageLoader {

	public enum Type {
		LIFO
	}

	private static LocalImageLoader instance;

	private final ThreadPoolExecutor executor;
	private final LruCache<String, Bitmap> cache;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private LocalImageLoader(int threadCount, Type type) {
		BlockingQueue<Runnable> queue = new LinkedBlockingDeque<Runnable>() {
			@Override
			public boolean offer(Runnable task) {
				// execute falls back to offer once all threads are busy, so this pushes new work
				// to the head: with a, b and c waiting, c is decoded next.
				return offerFirst(task);
			}
		};
		executor = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, queue);
		// One eighth of the maximum heap in bytes; with a 64 MB heap the cache holds 8 MB.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// In bytes, to match the budget: a 100x100 bitmap with 4 bytes per pixel counts
				// 400 × 100 = 40000.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	/** 第一次调用的参数决定线程数 */
	public static synchronized LocalImageLoader getInstance(int threadCount, Type type) {
		// Later calls ignore their arguments and return the first instance.
		if (instance == null) {
			instance = new LocalImageLoader(threadCount, type);
		}
		return instance;
	}

	public void loadImage(final String path, final ImageView imageView, final int reqWidth, final int reqHeight) {
		// The tag is set before the cache lookup, so a slower decode for a path this view asked
		// for earlier no longer matches and is not shown.
		imageView.setTag(path);
		Bitmap bitmap = cache.get(path);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap decoded = BitmapUtils.loadScaledBitmap(path, reqWidth, reqHeight);
				// A failed decode caches nothing and leaves the view unchanged, so the next
				// request for the path decodes it again.
				if (decoded == null) {
					return;
				}
				cache.put(path, decoded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (path.equals(imageView.getTag())) {
							imageView.setImageBitmap(decoded);
						}
					}
				});
			}
		});
	}

	public void clearCache() {
		cache.evictAll();
	}
}
