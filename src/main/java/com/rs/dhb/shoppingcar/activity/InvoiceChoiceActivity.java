package com.rs.dhb.shoppingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.shoppingcar.model.CheckResult;

/**
 * Invoice choice for the order being confirmed (extra "type" = the CheckItem): no invoice, plain
 * or added-tax. The choice is written into the item's client and handed back under "checkItem"
 * with result code ConfirmOrderActivity.RESULT_INVOICE.
 */
public class InvoiceChoiceActivity extends DHBActivity {

    /**
     * TYPES[i] is the code stored for row i of the list built below, so the two must keep the same
     * order and length.
     */
    private static final String[] TYPES = {"F", "P", "Z"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put the CheckItem under "type"; the click handler uses it without a null
        // check.
        final CheckResult.CheckItem item = (CheckResult.CheckItem) getIntent().getSerializableExtra("type");
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{
                getString(R.string.checkout_no_invoice), getString(R.string.putongfapiao_wqj), getString(R.string.zengzhishui_oai)}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This writes into the item this screen received, and that same item is what gets
                // returned.
                item.getClient().setInvoiceType(TYPES[position]);
                setResult(ConfirmOrderActivity.RESULT_INVOICE, new Intent().putExtra("checkItem", item));
                finish();
            }
        });
        setContentView(list);
    }
}
