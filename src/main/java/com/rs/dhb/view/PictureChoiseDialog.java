package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ActionCallback;

/**
 * Bottom sheet to get a picture: from the camera (R.id.pic_choise_btn_xj) or the gallery
 * (R.id.pic_choise_btn_tk); the callback gets the id of the choice. Cancel closes it.
 */
public class PictureChoiseDialog extends Dialog implements View.OnClickListener {

    private final ActionCallback callback;

    public PictureChoiseDialog(Context context, int theme, ActionCallback callback) {
        super(context, theme);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture_choise);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.pic_choise_btn_xj).setOnClickListener(this);
        findViewById(R.id.pic_choise_btn_tk).setOnClickListener(this);
        findViewById(R.id.pic_choise_btn_cancel).setOnClickListener(this);
    }

    public void setAnimation(int style) {
        getWindow().setWindowAnimations(style);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pic_choise_btn_cancel) {
            dismiss();
        } else if (callback != null) {
            callback.callBack(v.getId(), null);
        }
    }
}
