/*
 * Offers only the invoice types the company's order settings allow, and fills the form from any
 * previous choice passed in the launch intent. Confirm rebuilds the whole map from the checked
 * type and every text field, so the caller always gets a complete choice.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;

import java.util.HashMap;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;

/**
 * The invoice of a valet order: none (F), plain (P) or VAT (Z) at the company's tax points, with
 * its title and billing details; confirm returns them as "invoiceParam" with result code 5.
 */
public class MInvoiceChoiceActivity extends DHBActivity {

    public static final int RESULT_CHOSEN = 5;

    /**
     * FIELDS and KEYS are parallel: entry i of each pairs an edit text with its map key. Both
     * loops rely on the two arrays having the same length and order.
     */
    private static final int[] FIELDS = {R.id.invoice_title, R.id.invoice_content, R.id.taxpayer_number, R.id.bank,
            R.id.bank_account, R.id.register_address, R.id.register_tel};
    private static final String[] KEYS = {"invoice_title", "invoice_content", "taxpayer_number", "bank",
            "bank_account", "register_address", "register_tel"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_invoice_choice);
        // Relies on MHomeActivity.systemInfo already being loaded; it is read without a null
        // check.
        final ManagerSystemInfoResult.OrderSet set = MHomeActivity.systemInfo.getOrder_set();
        final RadioGroup types = findViewById(R.id.invoice_types);
        // A type is shown only when its flag is exactly "T"; any other value hides it.
        findViewById(R.id.invoice_p).setVisibility("T".equals(set.getPlain_invoice()) ? View.VISIBLE : View.GONE);
        findViewById(R.id.invoice_z).setVisibility("T".equals(set.getAdded_tax_invoice()) ? View.VISIBLE : View.GONE);
        @SuppressWarnings("unchecked")
        HashMap<String, String> old = (HashMap<String, String>) getIntent().getSerializableExtra("invoiceParam");
        if (old != null) {
            // Any invoicetype other than "P" or "Z", including a missing one, checks the "F"
            // button.
            types.check("P".equals(old.get("invoicetype")) ? R.id.invoice_p : "Z".equals(old.get("invoicetype")) ? R.id.invoice_z : R.id.invoice_f);
            for (int i = 0; i < FIELDS.length; i++) {
                ((EditText) findViewById(FIELDS[i])).setText(old.get(KEYS[i]));
            }
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> param = new HashMap<>();
                // When no button is checked the id is -1, which matches neither branch, so the
                // choice falls to "F".
                int type = types.getCheckedRadioButtonId();
                if (type == R.id.invoice_p) {
                    param.put("invoicetype", "P");
                    // The point is copied from the settings at confirm time; an "F" choice carries
                    // no point key.
                    param.put("point", set.getPlain_invoice_point());
                } else if (type == R.id.invoice_z) {
                    param.put("invoicetype", "Z");
                    param.put("point", set.getAdded_tax_invoice_point());
                } else {
                    param.put("invoicetype", "F");
                }
                // All seven fields are sent whatever the type, as typed, so empty text gives ""
                // rather than a missing key.
                for (int i = 0; i < FIELDS.length; i++) {
                    param.put(KEYS[i], ((EditText) findViewById(FIELDS[i])).getText().toString());
                }
                setResult(RESULT_CHOSEN, new Intent().putExtra("invoiceParam", param));
                finish();
            }
        });
    }
}
