package com.rs.dhb.base.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * App-wide state shared by the screens: the application context, the session and the current
 * screens.
 */
public class AppGlobals {

    /**
     * Set in DhbApplication.onCreate. getAppVersion relies on it.
     */
    public static Context appContext;

    /** The session key sent with every request. */
    public static String skey;

    /** The buyer account that owns the local cart rows. */
    public static String accountId;

    /** The company kind ("affiliate" companies work through the union screen). */
    public static String companyVar;

    /** The manager's user type ("coll_affiliate" may use the union pages). */
    public static String userType;

    /** The activity in front, kept current by DHBActivity. */
    public static Activity topActivity;

    /** The root screen of the task, kept by DHBActivity. */
    public static Activity mainActivity;

    /** Set when the home screen must reload its orders on its next resume. */
    public static boolean needRefresh;

    /**
     * 0 until initScreenSize has run.
     */
    public static int screenWidth;

    /** Side length in pixels of a cropped picture. */
    public static int cropSize = 600;

    private static String patchPrefix = "";

    public static String getPatchPrefix() {
        return patchPrefix;
    }

    public static void initScreenSize(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }

    /**
     * Returns an empty string when the package can't be found. appContext must already be set.
     */
    public static String getAppVersion() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Thin wrappers: the caller's activity does the starting, so results go back to it.
     */
    public static void startActivity(Intent intent, Activity from) {
        from.startActivity(intent);
    }

    /**
     * requestCode comes back in that activity's onActivityResult.
     */
    public static void startActivityForResult(Intent intent, Activity from, int requestCode) {
        from.startActivityForResult(intent, requestCode);
    }
}
