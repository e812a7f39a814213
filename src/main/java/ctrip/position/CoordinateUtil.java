/*
 * Checks whether a latitude/longitude pair is usable and converts GPS coordinates into AMap
 * GeoPoints. The string overload rejects null or empty input, then parses both values and passes
 * them to the numeric check. toAMapPoint relies on that numeric check and returns null when it
 * fails.
 */
package ctrip.position;

import com.amap.api.location.core.CoordinateConvert;
import com.amap.api.location.core.GeoPoint;

import ctrip.business.util.StringUtil;

/**
 * <b>坐标工具类</b>
 * <p>
 */
public class CoordinateUtil {

    public static boolean isValidCoordinate(String paramString1, String paramString2) {
        // Either value null or empty makes the pair invalid before any parsing is tried.
        if (StringUtil.emptyOrNull(paramString1) || StringUtil.emptyOrNull(paramString2)) {
            return false;
        }
        return isValidCoordinate(StringUtil.toDouble(paramString1), StringUtil.toDouble(paramString2));
    }

    /**
     * 当前纬度：-90~90，0和-1不正常 当前经度：-180~180 0和-1不正常
     *
     * @param paramDouble1 当前纬度
     * @param paramDouble2 当前经度
     */
    public static boolean isValidCoordinate(double paramDouble1, double paramDouble2) {
        // A pair is rejected here only when both values are 0 or -1, so (0, -1) fails but (0,
        // 116.4) passes on to the range checks.
        if (((paramDouble1 == 0) || (paramDouble1 == -1))
                && ((paramDouble2 == 0) || (paramDouble2 == -1)))
            return false;
        if (paramDouble1 < -90 || paramDouble1 > 90)
            return false;
        // The longitude upper bound is exclusive, so -180 passes but 180 fails.
        if (paramDouble2 < -180 || paramDouble2 >= 180)
            return false;
        return true;
    }

    /**
     * 输入的经纬度均为标准的WS084，输出的坐标为高德坐标 如果输入的不正常，输出null
     *
     * @param paramDouble1 当前纬度
     * @param paramDouble2 当前经度
     */
    public static GeoPoint toAMapPoint(double paramDouble1, double paramDouble2) {
        // Stays null when the coordinate check fails, so callers get null for invalid input.
        GeoPoint localGeoPoint = null;
        if (isValidCoordinate(paramDouble1, paramDouble2))
            try {
                localGeoPoint = CoordinateConvert.fromGpsToAMap(
                        paramDouble1,
                        paramDouble2);
            } catch (Exception localException) {
                localException.printStackTrace();
                // If conversion throws, the unconverted values are scaled to micro-degrees and
                // truncated, e.g. 31.2 becomes 31200000.
                localGeoPoint = new GeoPoint(
                        (int) (paramDouble1 * 1E6D),
                        (int) (paramDouble2 * 1E6D));
            }
        return localGeoPoint;
    }
}
