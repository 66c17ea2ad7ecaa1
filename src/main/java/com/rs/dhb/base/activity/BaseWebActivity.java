/*
 * Shows a titled web page whose address a subclass supplies. onCreate fills the title bar from
 * getPageTitle, sends the bar's back button to onBackPressed, and loads getUrl into a WebView with
 * JavaScript on. Back first walks the WebView's history and leaves the screen only when there is
 * none left.
 */
package com.rs.dhb.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.rs.dhb.R;

/**
 * A web page screen: a title bar with back, and a WebView that opens the subclass's address.
 */
public abstract class BaseWebActivity extends DHBActivity {

    /**
     * Assigned in onCreate; onBackPressed reads it, so back must not be handled before onCreate
     * has run.
     */
    protected WebView webView;

    protected abstract String getPageTitle();

    @Nullable
    protected abstract String getUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        ((TextView) findViewById(R.id.web_title)).setText(getPageTitle());
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // getUrl is called twice here, so a subclass should return the same address both times;
        // null leaves the page blank.
        if (getUrl() != null) {
            webView.loadUrl(getUrl());
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
