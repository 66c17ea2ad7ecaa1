/*
 * Lists a no-coupon row followed by one row per coupon passed in, and marks the row whose grant
 * coupon id equals defaultDiscountsId. A tap hands the matching coupon back and closes the screen.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.shoppingcar.activity.ConfirmOrderActivity;
import com.rs.dhb.shoppingcar.model.CheckResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon choice at checkout (extras "discounts" = the usable coupons, "defaultDiscountsId" = the
 * one in use): the picked coupon goes back under "discounts" (none for "no coupon") with result
 * code ConfirmOrderActivity.RESULT_DISCOUNT.
 */
public class DiscountActivity extends DHBActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<CheckResult.CouponListBean> given = (List<CheckResult.CouponListBean>) getIntent().getSerializableExtra("discounts");
        // A missing extra becomes an empty list, so only the no-coupon row shows.
        final List<CheckResult.CouponListBean> coupons = given == null ? new ArrayList<CheckResult.CouponListBean>() : given;
        // -1 when the extra is absent, so no row is marked unless a coupon's id is itself -1.
        int inUse = getIntent().getIntExtra("defaultDiscountsId", -1);
        List<String> rows = new ArrayList<>();
        rows.add(getString(R.string.checkout_no_coupon));
        for (CheckResult.CouponListBean coupon : coupons) {
            // Each coupon row shows its value after a minus sign; value 5, when in use, reads "-5
            // ✓".
            rows.add("-" + coupon.getValue() + (coupon.getGrant_coupon_id() == inUse ? " ✓" : ""));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // Row 0 is no coupon, so it returns an intent without a discounts extra; row n
                // maps to coupon index n-1.
                if (position > 0) {
                    result.putExtra("discounts", coupons.get(position - 1));
                }
                // This result code, not RESULT_OK, is sent for both choices, so the caller must
                // check for RESULT_DISCOUNT.
                setResult(ConfirmOrderActivity.RESULT_DISCOUNT, result);
                finish();
            }
        });
        setContentView(list);
    }
}
