package com.rs.dhb.returngoods.activity;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * Buyer return detail (opened from a returns push): a plain screen with the return id.
 */
public class ReturnGoodsActivity extends DHBActivity {

    String orderid;
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderid = getIntent().getStringExtra("orderid");
        from = getIntent().getStringExtra("from");
        // Missing extras show as "null"; the return id comes in the extra named "orderid".
        showPlainScreen("\norderid: " + orderid + "\nfrom: " + from);
    }
}
