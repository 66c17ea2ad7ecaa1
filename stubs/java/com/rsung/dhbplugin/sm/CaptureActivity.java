/*
 * Stand-in (stubs/) for the plugin's camera barcode / QR scanner, a device that can't be had
 * here. It takes the code typed in (or given as the "code" extra) and, on OK, returns it the way
 * the scanner returns a scan: the text under "erweima" in the bundle "ewm", with RESULT_OK.
 */
package com.rsung.dhbplugin.sm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rs.dhb.config.C;

public class CaptureActivity extends Activity {

    EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        codeEdit = new EditText(this);
        codeEdit.setHint("code");
        codeEdit.setText(getIntent().getStringExtra("code"));
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle scan = new Bundle();
                scan.putString(C.ERWEIMA, codeEdit.getText().toString());
                Intent result = new Intent();
                result.putExtra(C.EWM, scan);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        root.addView(codeEdit);
        root.addView(ok);
        setContentView(root);
    }
}
