/*
 * Runs LoginActivity through its lifecycle to check two things. AppGlobals.topActivity and
 * mainActivity must point at it while it is alive and be cleared once it is destroyed.
 * LoadingDialog must show the given message in its loading_msg view until dismissed.
 */
package com.rs.dhb.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.login.activity.LoginActivity;
import com.rsung.dhbplugin.view.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DHBActivityTest {

    @Test
    public void screenIsTrackedAndLoadingDialogShowsItsMessageUntilDismissed() {
        // setup drives create, start and resume, so the globals are read after the activity has
        // come to the front.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        assertSame(activity, AppGlobals.topActivity);
        assertSame(activity, AppGlobals.mainActivity);

        LoadingDialog.show(activity, "加载中...");
        // The dialog is taken from Robolectric's record of the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("加载中...", ((TextView) dialog.findViewById(R.id.loading_msg)).getText().toString());
        LoadingDialog.dismiss();
        assertFalse(dialog.isShowing());

        controller.pause().stop().destroy();
        assertNull(AppGlobals.topActivity);
        assertNull(AppGlobals.mainActivity);
    }
}
