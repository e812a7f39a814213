/*
 * Reads the device position from BusinessController, which reports -360 for a latitude or
 * longitude that has not been located, and computes and formats great-circle distances in
 * kilometres. The FromHere methods check hasLocation first and return -1 when there is no fix.
 * formatDistance turns any negative distance into an empty string, so the two can be chained.
 * String inputs go through parseDoubleOrNull, where blank gives null and non-numeric text throws
 * NumberFormatException.
 */
package com.ctrip.fun.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import ctrip.business.controller.BusinessController;
import ctrip.position.CoordinateUtil;

import java.text.DecimalFormat;

public class GeoUtil {
	/**
	 * 获取纬度字符串，未定位时返回传入的默认值
	 */
	public final static String getLatitudeText(String nil) {
		double latitude = BusinessController.getLatitude();
		if (latitude != -360) {
			return Double.toString(latitude);
		}
		return nil;
	}

	/**
	 * 获取经度字符串，未定位时返回传入的默认值
	 */
	public final static String getLongitudeText(String nil) {
		double longitude = BusinessController.getLongitude();
		if (longitude != -360) {
			return Double.toString(longitude);
		}
		return nil;
	}

	public static boolean isLocated() {
		double latitude = BusinessController.getLatitude();
		double longitude = BusinessController.getLongitude();
		return (latitude != -360) && (longitude != -360);
	}

	public static Pair<Double, Double> getLatLng() {
		if (hasLocation()) {
			double latitude = BusinessController.getLatitude();
			double longitude = BusinessController.getLongitude();
			return Pair.create(latitude, longitude);
		}
		// Callers must check hasLocation or isLocated first; both apply the same -360 test.
		throw new RuntimeException("not located before get lon lat");
	}

	public static boolean hasLocation() {
		boolean haslon = BusinessController.getLongitude() != -360;
		boolean hasLat = BusinessController.getLatitude() != -360;
		return haslon && hasLat;
	}

	public static double getDistanceFromHere(Pair<Double, Double> iPair) {
		if (!hasLocation()) {
			return -1;
		}
		return getDistance(getLatLng(), iPair);
	}

	public static double getDistanceFromHere(String sLat, String sLon) {
		if (!TextUtils.isEmpty(sLon) && !TextUtils.isEmpty(sLat)) {
			double lat = Double.valueOf(sLat);
			double lon = Double.valueOf(sLon);
			return getDistanceFromHere(Pair.create(lat, lon));
		}
		return -1;
	}

	/**
	 * 获取两个点地位置的距离（单位为千米，双精度）
	 */
	public static double getDistance(Pair<Double, Double> iPair1, Pair<Double, Double> iPair2) {
		double lat1, lon1, lat2, lon2;
		lat1 = iPair1.first;
		lon1 = iPair1.second;
		lat2 = iPair2.first;
		lon2 = iPair2.second;
		return getDistanceKm(lat1, lon1, lat2, lon2);
	}

	public static double getDistanceKm(double lat1, double lon1, double lat2, double lon2) {
		final double EarthRadius = 6378137;/* 地球半径 单位：米 */
		final long AccuracyOfDistance = 10000;

		double radLat1 = toRadians(lat1);
		double radLat2 = toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = toRadians(lon1) - toRadians(lon2);
		// Haversine formula on a sphere of radius 6378137 m. s is the central angle in radians, so
		// one degree of latitude gives about 0.0174533 rad, or 111319.49 m.
		double s = 2 * Math.asin(Math
				.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		s = s * EarthRadius;
		// Math.round returns a long and dividing by the long 10000 is integer division, so s ends
		// in whole metres: 111319.49 becomes 1113194900, then 111319, and the method returns
		// 111.319 km.
		s = Math.round(s * AccuracyOfDistance) / AccuracyOfDistance;
		return s / (double) 1000;
	}

	private static double toRadians(double i) {
		return Math.PI * (i) / 180.0;
	}

	public static boolean isWithinRange(Double sLat, Double sLon) {
		try {
			if (sLat == null || sLon == null || !CoordinateUtil.isValidCoordinate(sLat.doubleValue(), sLon.doubleValue()))
				return false;
			return true;
		} catch (NumberFormatException iE) {
			iE.printStackTrace();
			return false;
		}
	}

	public static double getDistanceKm(String sLat1, String sLon1, String sLat2, String sLon2) {
		double lat1, lon1, lat2, lon2;
		// A null or blank string parses to null, and unboxing that into a double throws
		// NullPointerException.
		lat1 = parseDoubleOrNull(sLat1);
		lon1 = parseDoubleOrNull(sLon1);
		lat2 = parseDoubleOrNull(sLat2);
		lon2 = parseDoubleOrNull(sLon2);
		return getDistanceKm(lat1, lon1, lat2, lon2);
	}

	public static boolean isWithinRange(String sLat, String sLon) {
		return isWithinRange(parseDoubleOrNull(sLat), parseDoubleOrNull(sLon));
	}

	public static Double parseDoubleOrNull(String s) {
		Double result = null;
		if (!TextUtils.isEmpty(s)) {
			s = s.trim();
			if (!TextUtils.isEmpty(s)) {
				result = Double.valueOf(s);
			}
		}
		return result;
	}

	@SuppressLint("DefaultLocale")
	public static String formatDistance(double distanceKm) {
		if (distanceKm < 0) {
			return "";
		}
		if (distanceKm < 0.1) {
			return "<100m";
		}
		if (distanceKm > 300) {
			return ">300km";
		}
		// Shows one decimal place with DecimalFormat's default half-even rounding, e.g. 12.34
		// gives "12.3km"; only values from 0.1 through 300 reach this line.
		return String.format("%skm", new DecimalFormat("#######0.0").format((distanceKm)));
	}
}
