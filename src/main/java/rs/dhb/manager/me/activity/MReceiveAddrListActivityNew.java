/*
 * Lists the addresses passed in the "ADDRLIST" extra, one text row per address. When the "type"
 * extra is Choose, a tap returns that address and closes the screen. In any other mode a tap does
 * nothing. The back button always closes the screen without setting a result.
 */
package rs.dhb.manager.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;

import java.util.ArrayList;
import java.util.List;

import data.dhb.db.CommonAddress;

/**
 * A client's receiving addresses (extra "ADDRLIST"); in Choose mode the address tapped is
 * returned as "addressmodel" with result code 4.
 */
public class MReceiveAddrListActivityNew extends DHBActivity {

    /**
     * Callers should check for this code rather than RESULT_OK when reading the chosen address.
     */
    public static final int RESULT_CHOSEN = 4;

    public enum AddrListMode {
        Choose
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_receive_addr_list);
        // Comparing with == is enough because an enum constant resolves to a single instance even
        // after serialization; a missing extra gives false.
        final boolean choose = getIntent().getSerializableExtra("type") == AddrListMode.Choose;
        final ArrayList<CommonAddress> addresses = getIntent().getParcelableArrayListExtra("ADDRLIST");
        // A missing extra gives an empty list, so the screen opens with no rows instead of
        // failing.
        final List<CommonAddress> list = addresses == null ? new ArrayList<CommonAddress>() : addresses;
        List<String> rows = new ArrayList<>();
        for (CommonAddress address : list) {
            // Example row: "Li  13800000000", a newline, then the address followed by its detail;
            // a null detail adds nothing.
            rows.add(address.getContact() + "  " + address.getPhone() + "\n" + address.getAddress()
                    + (address.getAddress_detail() == null ? "" : address.getAddress_detail()));
        }
        ListView listView = findViewById(R.id.addr_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (choose) {
                    // The position is an index into list because rows were built from list in the
                    // same order.
                    setResult(RESULT_CHOSEN, new Intent().putExtra("addressmodel", list.get(position)));
                    finish();
                }
            }
        });
        // Closing here sets no result, so the caller sees RESULT_CANCELED.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
