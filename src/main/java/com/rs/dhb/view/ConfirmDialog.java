package com.rs.dhb.view;

import android.content.Context;

import com.rs.dhb.base.callback.ActionCallback;

/**
 * The confirm dialog under the name the feedback page uses: see {@link CustomDialog}.
 */
public class ConfirmDialog extends CustomDialog {

    /**
     * This adds nothing: same arguments and same callback codes (1 confirm, 2 cancel).
     */
    public ConfirmDialog(Context context, int theme, ActionCallback callback, String title, String message,
                         String confirmText, boolean showCancel) {
        super(context, theme, callback, title, message, confirmText, showCancel);
    }
}
