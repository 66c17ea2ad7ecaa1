/*
 * Builds its menu rows in code rather than from a layout, one TextView per PrintMenuItem, and puts
 * them in a vertical white LinearLayout that becomes the popup's content. Each row's click
 * listener holds that row's index, so the callback learns both where the tap was and which item it
 * was. The popup sizes itself to its rows, and a touch outside or the back key closes it. Nothing
 * is on screen until show is called with an anchor.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rs.dhb.base.callback.ActionCallback;

import java.util.List;

/**
 * Drop-down menu under a button: one row (icon and text) per item; a tap dismisses it and calls
 * back with the item's index and the item.
 */
public class ActionPopup extends PopupWindow {

    /**
     * An icon and a label for one row; icon is a drawable resource id drawn at the row's start,
     * and 0 draws no icon.
     */
    public static class PrintMenuItem {
        public final int icon;
        public final String text;

        public PrintMenuItem(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }

    public ActionPopup(Context context, final List<PrintMenuItem> items, final ActionCallback callback) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // Padding of 12 dp turned into pixels; at density 2.0 this is 24 px around each row, and
        // half of it (12 px) between icon and text.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            // Final copy of the loop index for the listener; the item itself is read from the list
            // at tap time.
            final int which = i;
            TextView row = new TextView(context);
            row.setText(items.get(i).text);
            row.setTextColor(Color.parseColor("#333333"));
            row.setCompoundDrawablesWithIntrinsicBounds(items.get(i).icon, 0, 0, 0);
            row.setCompoundDrawablePadding(pad / 2);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the callback runs.
                    dismiss();
                    callback.callBack(which, items.get(which));
                }
            });
            list.addView(row);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Being focusable and touchable outside, with a background set, lets an outside touch or
        // back close the popup; older platform versions need the background for this.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
