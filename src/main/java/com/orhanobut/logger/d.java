package com.orhanobut.logger;

import android.util.Log;

/**
 * The app's own small helper beside the logger library: a debug flag, pass-through for the
 * server addresses, and two log calls.
 */
public class d {

    /** Debug build flag; false unless set. */
    public static boolean a = false;

    public static String a(String value) {
        return value;
    }

    public static String b(String value) {
        return value;
    }

    /**
     * String.valueOf turns a null message into the text "null", so Log never gets a null message.
     */
    public static void a(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void b(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
