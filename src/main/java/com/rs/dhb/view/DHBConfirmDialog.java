/*
 * Stores the message and button texts and puts them on the dialog_dhb_confirm layout in onCreate.
 * The buttons do not close the dialog: each hands the dialog to the listener, which decides
 * whether to dismiss it.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.R;

/**
 * A question with a cancel and a confirm button.
 */
public class DHBConfirmDialog extends Dialog {

    /**
     * Both methods get this dialog so the listener can dismiss it.
     */
    public interface ConfirmDialogListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    private final String message;
    private final String cancelText;
    private final String confirmText;
    private final ConfirmDialogListener listener;

    /**
     * listener is required: the buttons call it without a null check.
     */
    public DHBConfirmDialog(Context context, int theme, String message, String cancelText, String confirmText,
                            ConfirmDialogListener listener) {
        super(context, theme);
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dhb_confirm);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        TextView cancel = findViewById(R.id.dialog_cancel);
        TextView confirm = findViewById(R.id.dialog_confirm);
        // A null text shows as an empty button.
        cancel.setText(cancelText);
        confirm.setText(confirmText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(DHBConfirmDialog.this);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(DHBConfirmDialog.this);
            }
        });
    }
}
