/*
 * Shows a full-width window anchored to the bottom of the screen holding a single-choice ListView
 * of the given method names. The row at selected starts checked. A tap passes the tapped name to
 * the callback; the dialog stays open until the caller closes it.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ActionCallback;

/**
 * Delivery method list at the bottom of the screen: the method tapped is handed to the callback
 * as action 3.
 */
public class DeliveryMethodDialog extends Dialog {

    public static final int ACTION_METHOD = 3;

    private final ActionCallback callback;
    private final String[] methods;
    /**
     * Index into methods of the row checked when the list opens.
     */
    private final int selected;

    public DeliveryMethodDialog(Context context, int theme, ActionCallback callback, String[] methods, int selected) {
        super(context, theme);
        this.callback = callback;
        this.methods = methods;
        this.selected = selected;
    }

    public void setAnimation(int style) {
        getWindow().setWindowAnimations(style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delivery_method);
        Window window = getWindow();
        // Gravity and size are set after the content so the window spans the screen width at the
        // bottom with the height of its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ListView list = findViewById(R.id.method_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The platform single-choice row shows each string with a radio mark.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, methods));
        list.setItemChecked(selected, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The method's text, not its index, goes to the callback; for methods {"A","B"} a
                // tap on the second row passes "B".
                callback.callBack(ACTION_METHOD, methods[position]);
            }
        });
    }
}
