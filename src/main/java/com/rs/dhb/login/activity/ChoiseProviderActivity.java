package com.rs.dhb.login.activity;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * Supplier choice of the buyer side (after a switch to the buyer side, or a push of another
 * supplier): a plain screen with the supplier it was opened for.
 */
public class ChoiseProviderActivity extends DHBActivity {

    String fMSkey;
    boolean isfirst;
    String from;
    String companyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fMSkey = getIntent().getStringExtra("f_m_skey");
        // False when the extra is missing.
        isfirst = getIntent().getBooleanExtra("isfirst", false);
        from = getIntent().getStringExtra("from");
        companyId = getIntent().getStringExtra("company_id");
        // Missing extras show as "null". The session key is kept but never shown.
        showPlainScreen("\nisfirst: " + isfirst + "\nfrom: " + from + "\ncompany_id: " + companyId);
    }
}
