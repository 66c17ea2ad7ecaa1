package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ActionCallback;

import java.util.Locale;

/**
 * Delivery date picker at the bottom of the screen: confirm hands the date ("yyyy-MM-dd") to the
 * callback as action 2, cancel asks for the dialog to close (action 1).
 */
public class DeliveryDialog extends Dialog {

    /**
     * The action codes the callback receives.
     */
    public static final int ACTION_CLOSE = 1;
    public static final int ACTION_DATE = 2;

    private final ActionCallback callback;

    /**
     * @param date not read: both callers pass null, and the picker opens on today
     */
    public DeliveryDialog(Context context, int theme, ActionCallback callback, String date, int selected) {
        super(context, theme);
        this.callback = callback;
    }

    public void setAnimation(int style) {
        getWindow().setWindowAnimations(style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delivery);
        Window window = getWindow();
        // Placed at the bottom and full width. This is set after setContentView, on the window the
        // content now uses.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final DatePicker picker = findViewById(R.id.date_picker);
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not close the dialog itself; the callback gets action 1 and is
                // expected to close it.
                callback.callBack(ACTION_CLOSE, null);
            }
        });
        findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getMonth is 0-based, hence the +1. Fields are zero-padded, so month index 0 and
                // day 5 give "01" and "05". Confirm also leaves the dialog open.
                callback.callBack(ACTION_DATE, String.format(Locale.CHINA, "%04d-%02d-%02d",
                        picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
            }
        });
    }
}
