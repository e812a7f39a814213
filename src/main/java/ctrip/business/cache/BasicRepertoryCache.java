/*
 * Generic map-backed cache that subclasses key by an enum and expose as singletons. Each method
 * locks the map only for its own call, so a subclass's contains-then-put sequence is not atomic as
 * a whole. get returns null both for a missing key and for a stored null.
 */
package ctrip.business.cache;

import java.util.HashMap;

/**
 * 基类，用于实现单例的缓存
 * @param <K> Map的key类型参数
 */
public class BasicRepertoryCache<K> extends CacheBean {
    /**
     * Initial capacity 16; every access goes through the methods below, each holding this map's
     * lock.
     */
    private HashMap<K, Object> attributeMap = new HashMap<K, Object>(16);

    /**
     * 将键名key的属性设置为值value, 采用键值对的方式存储
     */
    public void put(K key, Object value) {
        synchronized (attributeMap) {
            attributeMap.put(key, value);
        }
    }

    /**
     * 获取键名key的属性的值，不存在时返回null
     */
    public Object get(K key) {
        synchronized (attributeMap) {
            if (attributeMap.containsKey(key)) {
                return attributeMap.get(key);
            }
        }
        return null;
    }

    public void clear() {
        synchronized (attributeMap) {
            attributeMap.clear();
        }
    }

    /**
     * 查询键名key的属性是否存在
     */
    public boolean contains(K key) {
        synchronized (attributeMap) {
            return attributeMap.containsKey(key);
        }
    }

    public void remove(K key) {
        synchronized (attributeMap) {
            if (attributeMap.containsKey(key)) {
                attributeMap.remove(key);
            }
        }
    }

}
