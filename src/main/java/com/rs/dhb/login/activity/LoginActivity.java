package com.rs.dhb.login.activity;

import android.os.Bundle;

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
        showPlainScreen("");
        // Null unless the screen was opened after a finished registration.
        finishReg = getIntent().getStringExtra("finishReg");
    }
}
