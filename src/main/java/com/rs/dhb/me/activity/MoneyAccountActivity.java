package com.rs.dhb.me.activity;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * Buyer wallet (opened from a finance push): a plain screen.
 */
public class MoneyAccountActivity extends DHBActivity {

    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        // A missing "from" extra shows as the text "null".
        showPlainScreen("\nfrom: " + from);
    }
}
