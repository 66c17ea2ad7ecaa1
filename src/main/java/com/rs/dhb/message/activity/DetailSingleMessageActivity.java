package com.rs.dhb.message.activity;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * Notice detail (opened from a notice push): a plain screen with the message id and title.
 */
public class DetailSingleMessageActivity extends DHBActivity {

    String from;
    String type;
    String detailItem;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        type = getIntent().getStringExtra("type");
        detailItem = getIntent().getStringExtra("detailItem");
        title = getIntent().getStringExtra("title");
        // Each missing extra shows as "null". An extra of a non-String type also reads as null
        // here.
        showPlainScreen("\nfrom: " + from + "\ntype: " + type + "\ndetailItem: " + detailItem + "\ntitle: " + title);
    }
}
