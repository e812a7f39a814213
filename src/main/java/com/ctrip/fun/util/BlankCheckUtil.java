/*
 * Reports whether a string is null or has zero length.
 */
package com.ctrip.fun.util;

/**
 * 基础判空工具类
 */
public class BlankCheckUtil {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
