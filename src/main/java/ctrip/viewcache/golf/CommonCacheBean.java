/*
 * Holds one shared key-value store for data handed between golf pages, built on
 * BasicRepertoryCache. The private constructor and the eager static instance make getInstance the
 * only way in. putValue and getValue just forward to the inherited put and get.
 */
package ctrip.viewcache.golf;

import ctrip.business.cache.BasicRepertoryCache;

/**
 * Process-wide singleton for values passed between golf pages, keyed by CommonCacheKeyEnum.
 */
public class CommonCacheBean extends BasicRepertoryCache<CommonCacheBean.CommonCacheKeyEnum> {

    /**
     * The instance is created when the class loads, so getInstance needs no locking.
     */
    private static CommonCacheBean instance = new CommonCacheBean();

    private CommonCacheBean() {
    }

    public static CommonCacheBean getInstance() {
        return instance;
    }

    public void putValue(CommonCacheKeyEnum key, Object value) {
        put(key, value);
    }

    public Object getValue(CommonCacheKeyEnum key) {
        return get(key);
    }

    public enum CommonCacheKeyEnum {
        ADV_LIST, FIELD_ORDER_DETAIL, MATCH_MY_ITEM, MY_FRIEND_LIST, MY_SCORING_MATCH, SCORE_DETAILS
    }
}
