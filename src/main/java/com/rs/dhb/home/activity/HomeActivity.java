/*
 * Shows a plain screen, reads the buyer session key and trade id from the intent, and asks the
 * server for the system settings with that key. A successful answer's data object replaces
 * DhbApplication.config. Failures are ignored, so config keeps its previous value, which is null
 * if it was never loaded.
 */
package com.rs.dhb.home.activity;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.config.SystemConfig;
import com.rs.dhb.net.http.HttpRequest;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The buyer's home screen, opened with a buyer session key (extra f_m_skey) and the industry of a
 * trial (trade_id). It loads the buyer side's settings (DhbApplication.config) with that key.
 */
public class HomeActivity extends DHBActivity implements NetworkCallback {

    String skey;
    String tradeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlainScreen("");
        // getStringExtra returns null when the extra is missing; a null skey is then put into the
        // request map.
        skey = getIntent().getStringExtra("f_m_skey");
        tradeId = getIntent().getStringExtra("trade_id");
        loadSystemSettings();
    }

    private void loadSystemSettings() {
        Map<String, String> valParam = new HashMap<>();
        valParam.put("skey", skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", C.ControllerDH);
        params.put("a", C.ActionSYS);
        // The request sends three fields: the controller in c, the action in a, and in val the
        // JSON text of the skey map.
        params.put("val", JsonUtils.toJson(valParam));
        // Request code 100 is passed, but networkSuccess does not check it, because this screen
        // sends only this one request.
        HttpRequest.request(this, C.BaseUrl, 100, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object object) {
        // object.toString() is treated as the answer's JSON text. A missing data key leaves config
        // as it was.
        Object data = JsonUtils.getValue(object.toString(), "data");
        if (data != null) {
            DhbApplication.config = JsonUtils.fromJson(data.toString(), SystemConfig.class);
        }
    }

    @Override
    public void networkFailure(int requestCode, Object object) {
    }
}
