/*
 * Builds a toast whose custom view shows the caller's icon above the caller's message, centred on
 * screen for the short duration. The constructor only prepares it, so the caller still has to call
 * show().
 */
package com.rsung.dhbplugin.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.dhb.R;

/**
 * A toast with an icon above its message, in the middle of the screen.
 */
public class ToastDialog extends Toast {

    public ToastDialog(Context context, String msg, int iconRes) {
        super(context);
        // The layout is inflated with a null parent, so any layout params on its root are dropped;
        // setView then makes it replace the toast's default view.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_dialog, null);
        ((ImageView) view.findViewById(R.id.toast_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.toast_msg)).setText(msg);
        setView(view);
        setDuration(Toast.LENGTH_SHORT);
        setGravity(Gravity.CENTER, 0, 0);
    }
}
