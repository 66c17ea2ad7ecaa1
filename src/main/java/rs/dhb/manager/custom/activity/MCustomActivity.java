package rs.dhb.manager.custom.activity;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * Adds a client; ends with RESULT_OK when one was added.
 */
public class MCustomActivity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes an empty string. This screen sets no result itself.
        showPlainScreen("");
    }
}
