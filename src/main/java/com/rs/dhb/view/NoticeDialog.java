package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ActionCallback;

import rs.dhb.manager.view.DHBDialog;

/**
 * Notice with a title, a text and one button that closes it (and calls back with 0 when a
 * callback is given).
 */
public class NoticeDialog extends Dialog {

    public NoticeDialog(Context context, int theme, final ActionCallback callback, String title,
                        CharSequence content, String button) {
        super(context, theme);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout body = DHBDialog.card(context);
        body.addView(DHBDialog.titleView(context, title));

        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setPadding(0, pad, 0, pad);
        body.addView(contentView);

        TextView buttonView = new TextView(context);
        buttonView.setText(button);
        buttonView.setTextColor(context.getResources().getColor(R.color.m_home_blue));
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setPadding(0, pad / 2, 0, 0);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.callBack(0, null);
                }
            }
        });
        body.addView(buttonView);
        setContentView(body);
    }
}
