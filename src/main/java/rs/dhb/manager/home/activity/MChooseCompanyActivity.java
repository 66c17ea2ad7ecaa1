/*
 * Lets the user type a union company id and name and returns both to the caller. The layout is
 * built in code, with no XML. The id field starts from the "company_id" extra and the name field
 * starts empty.
 */
package rs.dhb.manager.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;

/**
 * Union company choice: the company id (starting from the "company_id" extra) and name are
 * entered and returned as "company_id" and "company_name" with RESULT_OK.
 */
public class MChooseCompanyActivity extends DHBActivity {

    EditText idEdit;
    EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        idEdit = new EditText(this);
        idEdit.setHint(R.string.goods_union_company_id);
        // A missing extra leaves the id field empty, since TextView shows null as empty text.
        idEdit.setText(getIntent().getStringExtra("company_id"));
        nameEdit = new EditText(this);
        nameEdit.setHint(R.string.goods_union_company_name);
        Button ok = new Button(this);
        ok.setText(R.string.goods_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                // Both values are sent as typed, empty strings included; nothing is validated
                // here.
                result.putExtra("company_id", idEdit.getText().toString());
                result.putExtra("company_name", nameEdit.getText().toString());
                // Only the button sets RESULT_OK; leaving with Back returns RESULT_CANCELED with
                // no data.
                setResult(RESULT_OK, result);
                finish();
            }
        });
        root.addView(idEdit);
        root.addView(nameEdit);
        root.addView(ok);
        setContentView(root);
    }
}
