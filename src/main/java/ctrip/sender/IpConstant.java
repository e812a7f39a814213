/*
 * Holds the server base URLs and the H5 page domain used for requests. COM_URL is the active base
 * and starts as BASE_URL_MT; setUrl replaces it at runtime. H5_DOMAIN_PRODUCT is computed once,
 * when the class is first loaded, so it reflects the SessionCache app config only at that moment.
 */
package ctrip.sender;

import android.text.TextUtils;

import ctrip.business.cache.SessionCache;

public class IpConstant {

    public static final String BASE_URL = "https://api.golfapp.example/fun-golf-mobile";

    public static final String BASE_URL_TEST = "http://192.168.10.5:8080/fun-golf-mobile";

    //h5预览域名
    public static String H5_DOMAIN_TEST = "http://10.8.55.44:8080";

    public static final String BASE_URL_MT = "https://api.golfapp.example/fun-golf-mobile";
    public static final String BASE_URL_WH = "https://api.golfapp.example/fun-golf-mobile";
    public static final String BASE_URL_SM = "https://api.golfapp.example/fun-golf-mobile";

    public static String COM_URL = BASE_URL_MT;

    public static String SERVER_IP_DNS = "api.golfapp.example";

    public static String SERVER_TEST_IP_DNS = "";

    //h5域名
    public static String H5_DOMAIN_PRODUCT = getH5DomainAddress();


    /**
     * 切换IP地址
     */
    public static void setUrl(String url) {
        COM_URL = url;
    }

    /**
     * 获取后台配置的h5Address 后台转跳h5页面
     */
    public static String getH5DomainAddress() {
        // Call this directly to pick up later config changes; an empty configured address falls
        // back to the built-in default domain.
        String h5Address = SessionCache.getInstance().getAppConfig().h5Address;
        if (TextUtils.isEmpty(h5Address)) {
            return "http://m.golfapp.example";
        } else {
            return h5Address;
        }
    }
}
