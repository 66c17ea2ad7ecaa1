/*
 * Opens a plain screen through showPlainScreen and reads no extras.
 */
package rs.dhb.manager.home.activity;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * The union (affiliate) company's pages.
 */
public class MUnionActivity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlainScreen("");
    }
}
