package com.rs.dhb.login.activity;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * Registration web page; ends with RESULT_OK and the extra finishReg once registered.
 */
public class RegistH5Activity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows only the class name.
        showPlainScreen("");
    }
}
