// Stand-in for the maker's async image loader (not served by any registry): Universal Image Loader's LRU memory cache.
package com.ctrip.android.asyncimageloader.cache.memory.impl;

public class LRULimitedMemoryCache extends com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache {
	public LRULimitedMemoryCache(int maxSize) {
		super(maxSize);
	}
}
