package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.rs.dhb.base.activity.BaseWebActivity;

/**
 * The shop's web page (opened from a shop push): the address in the extra "adUrl".
 */
public class StoreActivity extends BaseWebActivity {

    private String adUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so getUrl already returns it if the base class asks during
        // creation.
        adUrl = getIntent().getStringExtra("adUrl");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Nullable
    @Override
    protected String getUrl() {
        return adUrl;
    }
}
