/*
 * Shows the buyer's receiving addresses in a plain list and, in Choose mode, returns the tapped
 * one to the caller. onCreate builds the list, then posts the list request through HttpRequest.
 * The answer comes back on the main thread to networkSuccess, which refills the addresses field
 * and the adapter in the same order, so a row's position is also its index in addresses. Parse
 * errors and failed requests both end in networkFailure, which shows a toast.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.net.http.HttpRequest;
import com.rs.dhb.shoppingcar.activity.ConfirmOrderActivity;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The buyer's receiving addresses (DingHuo/addressList). In Choose mode (extra "type") the address
 * tapped goes back under "addressmodel" with result code ConfirmOrderActivity.RESULT_ADDRESS.
 */
public class ReceiveAddrListActivityNew extends DHBActivity implements NetworkCallback {

    /** Choose: an address is picked for the order being confirmed. */
    public enum AddrListMode {
        Choose
    }

    /**
     * Request code passed to HttpRequest and handed back to the callbacks; neither callback checks
     * it, since this screen sends only this one request.
     */
    private static final int REQUEST_LIST = 701;

    private final List<AddressModel> addresses = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here. With no "type" extra this is null, so taps do nothing; == works because
        // an enum constant read back from a Serializable extra is the same constant.
        final boolean choose = getIntent().getSerializableExtra("type") == AddrListMode.Choose;
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (choose) {
                    // position indexes addresses directly, which holds only while both are
                    // refilled together in networkSuccess.
                    setResult(ConfirmOrderActivity.RESULT_ADDRESS, new Intent().putExtra("addressmodel", addresses.get(position)));
                    finish();
                }
            }
        });
        setContentView(list);
        Map<String, String> vals = new HashMap<>();
        vals.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", C.ControllerDH);
        params.put("a", C.ActionOAD);
        params.put("val", JsonUtils.toJson(vals));
        HttpRequest.request(this, C.BaseUrl, REQUEST_LIST, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        try {
            String list = new JSONObject(result.toString()).getJSONObject("data").getJSONArray("list").toString();
            List<AddressModel> read = new Gson().fromJson(list, new TypeToken<List<AddressModel>>() {
            }.getType());
            // Both are cleared before refilling, so a later answer replaces the rows rather than
            // adding to them. An entry with contact C, phone P, address A and detail D shows as "C
            // P" over "A D".
            addresses.clear();
            addresses.addAll(read);
            adapter.clear();
            for (AddressModel address : read) {
                adapter.add(address.getContact() + "  " + address.getPhone() + "\n" + address.getAddress() + " " + address.getAddress_detail());
            }
        } catch (JSONException e) {
            networkFailure(requestCode, result);
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        Object message = JsonUtils.getValue(String.valueOf(result), "message");
        ToastUtils.show(this, message != null ? message.toString() : String.valueOf(result));
    }
}
