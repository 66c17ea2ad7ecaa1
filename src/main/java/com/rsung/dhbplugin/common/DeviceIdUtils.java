package com.rsung.dhbplugin.common;

import android.content.Context;
import android.provider.Settings;

/**
 * An id of this device.
 */
public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
