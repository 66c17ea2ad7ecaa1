package rs.dhb.manager.me.activity;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

import java.io.Serializable;

/**
 * Print settings (MMeActivity page 900): a plain screen with the page it came from.
 */
public class PrintSettingActivity extends DHBActivity {

    Serializable comeFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null, and is then shown as "null".
        comeFrom = getIntent().getSerializableExtra("come_from");
        showPlainScreen("\ncome_from: " + comeFrom);
    }
}
