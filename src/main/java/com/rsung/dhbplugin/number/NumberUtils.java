package com.rsung.dhbplugin.number;

import java.math.BigDecimal;

/**
 * Number parsing, rounding and exact decimal arithmetic.
 */
public class NumberUtils {

    /** The number in the text, 0 when it is empty or not a number. */
    public static Double toDouble(String s) {
        if (s == null) {
            return 0D;
        }
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return 0D;
        }
    }

    /** The value rounded half up to the given number of decimals, with exactly that many. */
    public static String format(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return new BigDecimal(String.valueOf(value)).setScale(Math.max(decimals, 0), BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The decimal remainder of value / divisor (0.3 % 0.1 is 0); 0 when divisor is 0. */
    public static double remainder(double value, double divisor) {
        if (divisor == 0) {
            return 0;
        }
        return new BigDecimal(String.valueOf(value)).remainder(new BigDecimal(String.valueOf(divisor))).doubleValue();
    }
}
