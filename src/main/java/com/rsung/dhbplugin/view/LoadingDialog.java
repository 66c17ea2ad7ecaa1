package com.rsung.dhbplugin.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.R;

/**
 * The one loading dialog of the app: a spinner with a message, shown while a request runs.
 */
public class LoadingDialog {

    private static Dialog current;

    /** Shows the loading dialog with the message, in place of one already showing. */
    public static void show(Context context, String msg) {
        dismiss();
        Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        TextView msgView = dialog.findViewById(R.id.loading_msg);
        msgView.setText(msg);
        msgView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        current = dialog;
        dialog.show();
    }

    /** Closes the loading dialog, if one is showing. */
    public static void dismiss() {
        if (current != null) {
            try {
                if (current.isShowing()) {
                    current.dismiss();
                }
            } catch (RuntimeException windowGone) {
                // its screen was closed while it showed: the window is gone with it
            }
            current = null;
        }
    }

}
