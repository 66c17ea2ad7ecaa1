package com.rs.dhb.login.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * Sign-in screen; the home screen sends the user here on logout or after registering (extra finishReg).
 */
public class LoginActivity extends DHBActivity {

    /** Set when the user comes from a finished registration. */
    String finishReg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getClass().getSimpleName());
        setContentView(view);
        finishReg = getIntent().getStringExtra("finishReg");
    }
}
