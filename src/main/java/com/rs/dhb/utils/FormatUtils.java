package com.rs.dhb.utils;

import com.rsung.dhbplugin.number.NumberUtils;

/**
 * Money and quantity text, as in DateUtils.
 */
public class FormatUtils {

    /**
     * This follows the same rule as formatNumber: at most two decimals, and non-numbers are
     * returned unchanged.
     */
    public static String formatQuantity(String quantity) {
        return DateUtils.formatNumber(quantity);
    }

    /**
     * The result always has two decimals.
     */
    public static String formatMoney(double money) {
        return DateUtils.formatPrice(money);
    }

    public static CharSequence styleMoney(String money, int dimenRes) {
        return DateUtils.getSizedText(money, dimenRes);
    }

    /** A price from the server as money text ("2.5" gives "2.50"). */
    public static CharSequence formatMoneyText(String money) {
        return DateUtils.formatPrice(NumberUtils.toDouble(money));
    }
}
