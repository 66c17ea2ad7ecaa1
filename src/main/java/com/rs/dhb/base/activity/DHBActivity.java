package com.rs.dhb.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.rs.dhb.base.app.AppGlobals;

/**
 * Base of the app's screens: keeps AppGlobals.topActivity (the screen in front) and
 * AppGlobals.mainActivity (the root screen of the task) current.
 */
public class DHBActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGlobals.topActivity = this;
        // Only the task's root screen becomes mainActivity. Screens opened on top of it leave it
        // unchanged.
        if (isTaskRoot()) {
            AppGlobals.mainActivity = this;
        }
    }

    /** Content of a screen this part of the app doesn't describe: its class name, then the given details. */
    protected void showPlainScreen(String details) {
        TextView view = new TextView(this);
        view.setText(getClass().getSimpleName() + details);
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume, so a screen the user returns to becomes topActivity again.
        AppGlobals.topActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clear only if this screen still holds the slot. A newer screen may already have taken it
        // before this one is destroyed.
        if (AppGlobals.topActivity == this) {
            AppGlobals.topActivity = null;
        }
        if (AppGlobals.mainActivity == this) {
            AppGlobals.mainActivity = null;
        }
    }
}
