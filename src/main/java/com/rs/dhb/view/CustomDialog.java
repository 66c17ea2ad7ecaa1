/*
 * Keeps the texts from the constructor and applies them to the dialog_custom layout in onCreate,
 * which runs when the dialog is first shown. Both buttons share one click handler that maps the
 * clicked view's id to an action code.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ActionCallback;

/**
 * A confirm dialog: title, message, confirm and (optionally) cancel. The callback gets 1 for
 * confirm and 2 for cancel; the dialog closes itself first.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    public static final int ACTION_CONFIRM = 1;
    public static final int ACTION_CANCEL = 2;

    private final ActionCallback callback;
    private final String title;
    private final String message;
    private final String confirmText;
    private final boolean showCancel;

    /**
     * @param confirmText text of the confirm button; null keeps the default
     * @param showCancel  whether the cancel button is shown
     */
    public CustomDialog(Context context, int theme, ActionCallback callback, String title, String message,
                        String confirmText, boolean showCancel) {
        // theme is a style resource applied to the dialog window.
        super(context, theme);
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.showCancel = showCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after the layout is set, so the texts are applied here and not in
        // the constructor.
        setContentView(R.layout.dialog_custom);
        ((TextView) findViewById(R.id.custom_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.custom_dialog_msg)).setText(message);
        Button ok = findViewById(R.id.custom_dialog_ok);
        Button cancel = findViewById(R.id.custom_dialog_cancel);
        // Null keeps the button text the layout defines.
        if (confirmText != null) {
            ok.setText(confirmText);
        }
        // GONE leaves no space for the hidden button.
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Works before show, as the dialog's window is created with the dialog.
     */
    public void setAnimationStyle(int style) {
        getWindow().setWindowAnimations(style);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not OK counts as cancel; with no callback the dialog only closes.
        dismiss();
        if (callback != null) {
            callback.callBack(v.getId() == R.id.custom_dialog_ok ? ACTION_CONFIRM : ACTION_CANCEL, null);
        }
    }
}
