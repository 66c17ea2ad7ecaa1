/*
 * Shows the base activity's plain screen with an empty argument and loads nothing else.
 */
package rs.dhb.manager.message.activity;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * The manager's messages.
 */
public class MMessageActivity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlainScreen("");
    }
}
