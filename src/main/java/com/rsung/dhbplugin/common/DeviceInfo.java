package com.rsung.dhbplugin.common;

import android.os.Build;

/**
 * The phone's maker, model and Android version.
 */
public class DeviceInfo {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
