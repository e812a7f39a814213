/*
 * Static switches and endpoints for the network layer: fixed flags with default addresses and
 * ports, then public fields that other code can change at run time. The two host checks look only
 * at currentHost and return false unless testEnv is true.
 */
package ctrip.business.controller;

public class NetworkConfig {

    public static final boolean IS_DEBUG_BUILD = false;
    public static final boolean IS_LOG_ENABLED = false;
    public static final boolean IS_MOCK_ENABLED = false;
    public static final boolean IS_CACHE_ENABLED = false;

    public final static String MOBILE_AP_IP = "203.0.113.1";
    public final static String MOBILE_AP_HOST = "mobileap.example";
    public final static String WPG_HOST = "wpg.example";
    public final static String PROD_IP = "203.0.113.2";
    public final static int HTTPS_PORT = 443;
    public final static String BACKUP_IP = "203.0.113.3";
    public final static int HTTP_PORT = 80;

    public static boolean testEnv = false;
    public static boolean useHttps = true;
    public static boolean isProxyEnabled = false;
    public static boolean isCertCheckSkipped = false;
    public static boolean isTrafficLogged = true;
    public static boolean isDevOverride = false;
    public static boolean isSslEnabled = true;
    public static boolean isDebugMode = false;
    public static int defaultHttpPort = HTTP_PORT;
    public static int envIndex = 0;
    public static int defaultHttpsPort = HTTPS_PORT;
    public static String currentHost = PROD_IP;
    /**
     * Field initializers run once, in declaration order, so currentPort and devHttpPort copy the
     * port values present at class load; later changes to defaultHttpsPort or defaultHttpPort do
     * not reach them.
     */
    public static int currentPort = defaultHttpsPort;
    public static String devHost = "10.2.9.22";
    public static int devHttpPort = defaultHttpPort;
    public static String testHost = "10.168.147.6";
    public static int testPort = 8001;
    public static boolean isHostFallback = false;
    public static boolean isCacheOnly = true;
    public static String envTag = "T";
    public static int retryCount = 0;
    public static boolean isStagingEnabled = false;
    public static boolean isLegacyApiEnabled = false;
    public static boolean isAnalyticsEnabled = true;

    public static boolean isPrivateNetworkHost()
    {
        if (testEnv) {
            return currentHost.startsWith("172.16") || currentHost.startsWith("10.") || currentHost.startsWith("192.");
        } else {
            return false;
        }
    }

    public static boolean isKnownTestHost()
    {
        if (testEnv) {
            // Exact string equality against a fixed list of nine addresses, so a host name, or an
            // address with a port appended, does not match.
            return currentHost.equals("203.0.113.4") || currentHost.equals("203.0.113.5") || currentHost.equals("203.0.113.6") || currentHost.equals("10.168.27.4") || currentHost.equals("10.168.147.3") || currentHost.equals("10.168.147.4") || currentHost.equals("10.169.129.20") || currentHost.equals("203.0.113.7") || currentHost.equals("203.0.113.8");
        } else {
            return false;
        }
    }

}
