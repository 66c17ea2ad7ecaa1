package com.rs.dhb.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * The buyer's home screen, opened with a buyer session key (extra f_m_skey) and the industry of a trial (trade_id).
 */
public class HomeActivity extends DHBActivity {

    String skey;
    String tradeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getClass().getSimpleName());
        setContentView(view);
        skey = getIntent().getStringExtra("f_m_skey");
        tradeId = getIntent().getStringExtra("trade_id");
    }
}
