package com.rsung.dhbplugin.text;

import android.util.Base64;
import android.widget.TextView;

import com.rsung.dhbplugin.number.NumberUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * String checks and conversions.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** Whether the text is a plain decimal number such as "12", "-3" or "2.50". */
    public static boolean isNumeric(String s) {
        return s != null && s.trim().matches("-?(\\d+\\.?\\d*|\\.\\d+)");
    }

    /** The number in the text, 0 when it holds none. */
    public static double toDouble(String s) {
        return NumberUtils.toDouble(s);
    }

    /**
     * The number shown in a text view, read past any currency sign or grouping commas; 0 when it
     * shows none. With nonNegative, a negative value reads as 0.
     */
    public static double getDouble(TextView view, boolean nonNegative) {
        String text = view.getText() == null ? "" : view.getText().toString().replaceAll("[^0-9.\\-]", "");
        double value = toDouble(text);
        return nonNegative && value < 0 ? 0 : value;
    }

    /** Java serialization of the object, as Base64 text for storing in preferences. */
    public static String serialize(Object obj) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(obj);
        out.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
