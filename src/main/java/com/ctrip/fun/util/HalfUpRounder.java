/*
 * Parses text to a float and rounds it up to the next half or whole number; non-positive or
 * non-numeric input gives 0.
 */
package com.ctrip.fun.util;

public class HalfUpRounder {
    public static float parseRoundedFloat(String data) {
        float i = 0;
        try {
            i = roundUpHalf(Float.parseFloat(data));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return i;
    }

    public static float roundUpHalf(float number) {
        float x = number;
        if (!(x > 0)) x = 0;
        // E.g. 2.3 gives 2.5, 2.7 gives 3, and 2.5 stays 2.5 because 3.0 is not greater than 3.
        if (x != (int) x) {
            if (x + 0.5F > (int) x + 1) {
                x = (int) x + 1;
            } else {
                x = (int) x + 0.5F;
            }
        }
        return x;
    }
}
