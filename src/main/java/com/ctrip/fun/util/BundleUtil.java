/*
 * Reads a Bundle entry as text: returns the value's toString(), or defaultValue when the bundle is
 * null or holds no value under key.
 */
package com.ctrip.fun.util;

import android.os.Bundle;

public class BundleUtil {

    public static final String getBundleString(Bundle bundle, String key,
                                               String defaultValue) {
        String returnValue = defaultValue;
        if (bundle != null) {
            Object obj = bundle.get(key);
            if (obj != null) {
                returnValue = obj.toString();
            }
        }
        return returnValue;
    }
}
