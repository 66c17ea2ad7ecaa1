package com.rs.dhb.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.rs.dhb.base.app.AppGlobals;
import com.rsung.dhbplugin.number.NumberUtils;
import com.rsung.dhbplugin.prefs.PreferenceUtils;
import com.rsung.dhbplugin.text.StringUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The app's general helpers: prices and numbers as text, resources, dates, the session.
 */
public class DateUtils {

    /** The price with two decimals, rounded half up ("12.50"). */
    public static String formatPrice(double price) {
        // NumberUtils does the rounding; the result always has exactly two decimals, so 3 gives
        // "3.00".
        return NumberUtils.format(price, 2);
    }

    /** The number with at most two decimals and no trailing zeros ("3.0" gives "3"). */
    public static String formatNumber(String number) {
        return formatNumber(number, 2);
    }

    /**
     * The number rounded half up to at most the given decimals, without trailing zeros; the text
     * itself when it is not a number.
     */
    public static String formatNumber(String number, int decimals) {
        if (!StringUtils.isNumeric(number)) {
            return number;
        }
        // Example with 2 decimals: "2.345" gives "2.35" and "1.999" gives "2". toPlainString keeps
        // "100" as "100", where toString of the stripped value would give "1E+2".
        return new BigDecimal(number.trim()).setScale(decimals, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The text set in the size of the dimension resource. */
    public static CharSequence getSizedText(String text, int dimenRes) {
        SpannableString sized = new SpannableString(text);
        // The span covers the whole text. Because it is exclusive at both ends, text added later
        // at either edge is not resized.
        sized.setSpan(new AbsoluteSizeSpan(getDimen(dimenRes)), 0, sized.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sized;
    }

    /**
     * The tags as coloured labels (text colour on background colour) before the text; flags are
     * the span flags of the labels.
     */
    public static Spanned highlightTags(String text, List<String> tags, int textColor, int bgColor, int flags) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String tag : tags) {
            // The spans cover the tag plus one space on each side, so the background shows a
            // margin around the label.
            int start = builder.length();
            builder.append(' ').append(tag).append(' ');
            builder.setSpan(new BackgroundColorSpan(bgColor), start, builder.length(), flags);
            builder.setSpan(new ForegroundColorSpan(textColor), start, builder.length(), flags);
            // This gap is added after the spans are set, so it stays uncoloured and separates
            // labels. With no tags, only the text remains.
            builder.append(' ');
        }
        builder.append(text);
        return builder;
    }

    /** The dimension resource in whole pixels. */
    public static int getDimen(int dimenRes) {
        // getDimensionPixelSize rounds to whole pixels, and any non-zero size gives at least 1.
        return AppGlobals.appContext.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppGlobals.appContext, colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(AppGlobals.appContext, drawableRes);
    }

    /** The date in the pattern as Unix seconds, "0" when it can't be read. */
    public static String toTimestamp(String date, String pattern) {
        try {
            // The milliseconds are divided by 1000, so fractions of a second are dropped. The date
            // is read in the device's default time zone. Only a ParseException gives "0": an
            // invalid pattern or a null date still throws.
            return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return "0";
        }
    }

    /**
     * Ends the session: forgets the saved session key (the manager's with manager, else the
     * buyer's), the company kind and the saved screenings, and the session in AppGlobals.
     */
    public static void logout(Context context, boolean manager) {
        // Only the key of the given role is removed; the other role's key stays saved.
        PreferenceUtils.remove(context, manager ? "p_mskey" : "p_skey");
        PreferenceUtils.remove(context, "company_var");
        PreferenceUtils.remove(context, "m_gds_list_screening");
        PreferenceUtils.remove(context, "o_screening");
        // The in-memory copies are cleared as well, so this process holds no key of the ended
        // session.
        AppGlobals.skey = null;
        AppGlobals.userType = null;
        AppGlobals.companyVar = null;
    }
}
