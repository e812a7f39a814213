/*
 * Static store of values grouped by name, plus a registry of one MemoryCache object per name. put
 * creates a group on first use, get returns null for an unknown group or key, and remove drops
 * both the group and its registered object.
 */
package ctrip.viewcache.city;

import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
	private static Map<String, MemoryCache> m = new HashMap<String, MemoryCache>();
	
	private static Map<String, Map<String , Object>> values = new HashMap<String, Map<String, Object>>();
	
	public static void put(String m, String key, Object value){
		Map<String, Object> data = values.get(m);
		if(data == null){
			data = new HashMap<String, Object>();
		}
		data.put(key, value);
		// Putting the map back is what stores a newly created group; for an existing group it is a
		// no-op.
		values.put(m, data);
	}
	
	public static Object get(String m, String key){
		Map<String, Object> data = values.get(m);
		if(data == null) return null;
		return data.get(key);
	}
	
	public static void remove(String m){
		MemoryCache.m.remove(m);
		values.remove(m);
	}
	
	public static MemoryCache getInstance(String key){
		MemoryCache cache = m.get(key);
		if(cache == null){
			cache = new MemoryCache();
			m.put(key, cache);
		}
		return cache;	
	}
}
