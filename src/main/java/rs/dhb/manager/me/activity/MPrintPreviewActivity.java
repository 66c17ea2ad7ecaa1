/*
 * Shows a print preview of an order, with title and body text supplied by the server, and can send
 * that text to a printer. onCreate reads the intent extras and a print size stored per login, sets
 * up the title bar, then posts request 2001. networkSuccess fills the title and content views from
 * "print_title" and "print_info" under "data". The right-hand title action prints whatever those
 * two views hold at that moment, through PrintUtils in GBK.
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.net.http.HttpRequest;
import com.rs.dhb.config.C;
import com.rs.dhb.utils.PrintUtils;
import com.rsung.dhbplugin.prefs.PreferenceUtils;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.order.model.PrintComefromType;

public class MPrintPreviewActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {
    private static final String TAG = "MPrintPreviewActivity";
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;
    //打印来源页面
    PrintComefromType comeFrom;
    /**
     * Read from the "order_id" extra and sent as "orders_id".
     */
    private String orderId;
    private String companyId;
    /**
     * Taken from the "visible" extra, which defaults to false, so callers that leave it out get a
     * preview without a print button.
     */
    private boolean isShowPrint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printpreview_layout);
        ButterKnife.bind(this);
        // The key joins "print_size" with the stored login name, for example "print_size" + "abc"
        // gives "print_sizeabc", so each login keeps its own size.
        int printSize = PreferenceUtils.getInt(this, "print_size" + PreferenceUtils.getString(this, "login_name"));
        orderId = getIntent().getStringExtra("order_id");
        isShowPrint = getIntent().getBooleanExtra("visible",false);
        companyId = getIntent().getStringExtra("company_id");
        // If "come_from" is absent, the order-detail source is used; this must be set before
        // requestPrintInfo, which sends its description as "subject".
        comeFrom = getIntent().getSerializableExtra("come_from") != null ? (PrintComefromType) getIntent().getSerializableExtra("come_from") : PrintComefromType.Come_From_MOrder_Detail;
        // initViews runs after the extras are read, because it shows or hides the print button
        // from isShowPrint.
        initViews();
        requestPrintInfo(printSize,orderId,companyId);
    }

    private void initViews() {
        mBtnBack.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvTitle.setText(getString(R.string.dayinyulan_oyz));
        if(isShowPrint){
            mTvRight.setVisibility(View.VISIBLE);
        }else {
            mTvRight.setVisibility(View.GONE);
        }
        mTvRight.setText(getString(R.string.dayindingdan_vj5));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    private void requestPrintInfo(int printSize, String orderId, String companyId) {
        LoadingDialog.show(this, "加载中...");
        Map<String, String> params = new HashMap();
        params.put("skey", AppGlobals.skey);
        params.put("print_size", String.valueOf(printSize));
        params.put("orders_id", orderId);
        params.put("source_device", "android");
        params.put("subject", comeFrom.getDescription());
        // "company_id" is sent only when StringUtils.isEmpty reports the extra as non-empty.
        if (!StringUtils.isEmpty(companyId)) {
            params.put("company_id", companyId);
        }

        Map<String, String> dataMap = new HashMap();
        dataMap.put("c", "MyManager");
        dataMap.put("a", "showPrint");
        dataMap.put("val", JsonUtils.toJson(params));
        // Id 2001 is the only id that networkSuccess handles.
        HttpRequest.request(this, C.BaseUrl, 2001, dataMap);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.tv_right) {
            try {
                // Title and content are printed in two calls, title first, each with its own pair
                // of byte arguments; if the title call throws, the content call is skipped and the
                // exception is only logged.
                PrintUtils.printText(this, mTitle.getText().toString(), "GBK", (byte) 17, (byte) 0x01);
                PrintUtils.printText(this, mContent.getText().toString(), "GBK", (byte) 0, (byte) 0);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void networkSuccess(int requestId, Object responseObj) {
        if (2001 == requestId) {
            // Content is set before the title, and both come from the same response string.
            String printInfo = JsonUtils.getValue(responseObj.toString(), "data", "print_info").toString();
            mContent.setText(printInfo);
            String printTitle = JsonUtils.getValue(responseObj.toString(), "data", "print_title").toString();
            mTitle.setText(printTitle);
        }
    }

    @Override
    public void networkFailure(int requestId, Object responseObj) {

    }
}
