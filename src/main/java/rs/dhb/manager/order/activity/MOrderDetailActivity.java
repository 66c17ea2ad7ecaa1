/*
 * Requests the order head by the id from the intent. A parsed answer with data adds the goods
 * fragment. An answer that fails to parse or lacks data is shown as an error, like a network
 * failure.
 */
package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.view.View;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.http.HttpRequest;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.order.model.MOrderDetailResult;

/**
 * The manager's order detail: loads the order (OrderManager/ordersContent, extras orders_id and
 * isUnion) and shows its goods in MOrderGoodsFragment.
 */
public class MOrderDetailActivity extends DHBActivity implements NetworkCallback {

    /**
     * Request code for the single request this screen makes; networkSuccess does not check it.
     */
    private static final int REQUEST_DETAIL = 502;

    /** Hidden by the goods fragment unless the order waits for review. */
    View btn2;
    /** The goods count of the last goods list loaded. */
    String reloadKey;
    private boolean isUnion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_order_detail);
        btn2 = findViewById(R.id.m_od_btn2);
        // Read before the request, so it is ready when the goods fragment is built.
        isUnion = getIntent().getBooleanExtra(C.IsUnion, false);
        Map<String, String> vals = new HashMap<>();
        vals.put("skey", AppGlobals.skey);
        vals.put("orders_id", getIntent().getStringExtra(C.INTENTORDERID));
        Map<String, String> params = new HashMap<>();
        params.put("c", C.ControllerOM);
        params.put("a", C.ActionODC);
        params.put("val", JsonUtils.toJson(vals));
        HttpRequest.request(this, C.BaseUrl, REQUEST_DETAIL, params);
    }

    public void setReloadKey(String reloadKey) {
        this.reloadKey = reloadKey;
    }

    @Override
    public void networkSuccess(int requestCode, Object object) {
        MOrderDetailResult result = JsonUtils.fromJson(object.toString(), MOrderDetailResult.class);
        // An answer without usable data is routed to networkFailure so the user still sees a
        // message.
        if (result == null || result.getData() == null) {
            networkFailure(requestCode, object);
            return;
        }
        // The answer can arrive after the activity's state is saved; allowing state loss lets the
        // fragment be added then instead of the commit throwing.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.m_od_container, MOrderGoodsFragment.newInstance(result.getData(), isUnion))
                .commitAllowingStateLoss();
    }

    @Override
    public void networkFailure(int requestCode, Object object) {
        // Prefers the JSON "message" field; when there is none, the raw answer text is shown.
        Object message = JsonUtils.getValue(String.valueOf(object), "message");
        ToastUtils.show(this, message != null ? message.toString() : String.valueOf(object));
    }
}
