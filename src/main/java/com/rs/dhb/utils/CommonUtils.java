package com.rs.dhb.utils;

/**
 * Price, number and dimension helpers, as in DateUtils.
 */
public class CommonUtils {

    /**
     * Each method here only forwards to DateUtils, so behaviour changes belong there.
     */
    public static String formatPrice(double price) {
        return DateUtils.formatPrice(price);
    }

    public static String formatNumber(String number) {
        return DateUtils.formatNumber(number);
    }

    public static int getDimen(int dimenRes) {
        return DateUtils.getDimen(dimenRes);
    }
}
