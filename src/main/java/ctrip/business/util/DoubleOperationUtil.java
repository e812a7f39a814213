/*
 * Adds, subtracts and divides doubles through BigDecimals built from each value's shortest decimal
 * text, then turns the result back into a double.
 */
package ctrip.business.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on amounts, so 0.3 - 0.1 gives 0.2 rather than 0.19999999999999998.
 */
public class DoubleOperationUtil {
	private static final int DIV_SCALE = 10;

	public static double add(double v1, double v2) {
		// Double.toString turns 0.1 into "0.1", which avoids carrying the binary error; NaN or
		// infinite input makes the constructor throw NumberFormatException.
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double sub(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	// Rounded half up to DIV_SCALE decimal places.
	public static double div(double v1, double v2) {
		// A zero divisor throws ArithmeticException; 1 / 3 gives 0.3333333333.
		return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), DIV_SCALE,
				RoundingMode.HALF_UP).doubleValue();
	}
}
