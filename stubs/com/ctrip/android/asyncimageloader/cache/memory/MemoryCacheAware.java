// Stand-in for the maker's async image loader (not served by any registry): a view of the loader's memory cache.
package com.ctrip.android.asyncimageloader.cache.memory;

public interface MemoryCacheAware<K, V> {
	V get(K key);

	V remove(K key);
}
