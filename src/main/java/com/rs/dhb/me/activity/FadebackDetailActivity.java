package com.rs.dhb.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBActivity;
import com.rsung.dhbplugin.prefs.PreferenceUtils;

/**
 * A message thread (opened from a message push): a plain screen with the thread id and title.
 * While it is in front it marks the thread as the open chat (prefs "isChatNow", "chatID"), so a
 * push for it comes as the "fadeback.detail.activity" broadcast, whose content is appended here.
 */
public class FadebackDetailActivity extends DHBActivity {

    String from;
    String title;
    String postTitleId;
    private TextView view;

    /**
     * Appends each pushed message's "content" on a new line; a broadcast without it appends the
     * text "null".
     */
    private final BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            view.append("\n" + intent.getStringExtra("content"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        title = getIntent().getStringExtra("title");
        postTitleId = getIntent().getStringExtra("post_title_id");
        view = new TextView(this);
        view.setText(title + "\npost_title_id: " + postTitleId);
        setContentView(view);
    }

    @Override
    protected void onResume() {
        // Marking and registering here, with the reverse in onPause, keeps them paired, so the
        // receiver is registered only while the screen is in front.
        super.onResume();
        PreferenceUtils.putBoolean(this, "isChatNow", true);
        PreferenceUtils.putString(this, "chatID", postTitleId);
        registerReceiver(chatReceiver, new IntentFilter("fadeback.detail.activity"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only isChatNow is reset; chatID keeps the last thread id.
        PreferenceUtils.putBoolean(this, "isChatNow", false);
        // Safe to unregister here because onResume registered the receiver, and unregistering one
        // that isn't registered would throw.
        unregisterReceiver(chatReceiver);
    }
}
