/*
 * Lets a manager view and edit the prices and barcodes of one goods item or one of its option
 * combinations, then save them to the server. onCreate reads ids, display strings and unit data
 * from the launching Intent, sends the getGoodsPrice request and configures the form, and the
 * reply with request code 2031 fills the fields and the per-type price list. The OK button posts
 * every field with saveGoodsOptions under request code 404, and a successful reply ends the
 * activity through back(). A scan from CaptureActivity fills the base barcode, and when the unit
 * data's multi-unit price flag is "F", typing a whole price refills the middle and big unit
 * prices.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.net.http.HttpRequest;
import com.rs.dhb.config.C;
import com.rsung.dhbplugin.toast.ToastUtils;
import com.rsung.dhbplugin.collection.ListUtils;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.number.NumberUtils;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.sm.CaptureActivity;
import com.rsung.dhbplugin.view.DecimalInputFilter;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.rsung.dhbplugin.view.RealHeightListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MModifyLevelAdapter;
import rs.dhb.manager.goods.model.MModifyResult;
import rs.dhb.manager.goods.model.MSinglePriceResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * Replies to HttpRequest.request calls arrive in networkSuccess and networkFailure, told apart by
 * the request code each call passed in.
 */
public class MOptionPriceSetActivity extends DHBActivity implements NetworkCallback
{

    @BindView(R.id.home_title)
    TextView mHomeTitle;

    // 商品名称
    @BindView(R.id.name_text)
    TextView mNameText;

    @BindView(R.id.single_layout)
    LinearLayout mSingleLayout;

    @BindView(R.id.options_text)
    TextView mOptionText;

    /**
     * Set only when optionsId is non-empty; saveOptions sends its text as options_goods_num
     * whatever it holds.
     */
    @BindView(R.id.num__text)
    TextView mNumText;

    /**
     * Base-unit barcode, filled from a scan in onActivityResult or from the 2031 reply, and sent
     * as options_barcode.
     */
    @BindView(R.id.edt_code)
    EditText mCodeEdt;

    /**
     * The one field saveOptions requires; its text also feeds autoCalculatePrice and, through the
     * watcher added in setupUnitFields, the middle and big unit prices.
     */
    @BindView(R.id.edt_order_price)
    EditText mWholePriceEdt;

    @BindView(R.id.edt_mark_price)
    EditText mSellingPriceEdt;

    @BindView(R.id.edt_get_price)
    EditText mPurPriceEdt;

    @BindView(R.id.price_type_layout)
    LinearLayout mPriceTypeLayout;

    /**
     * Shows priceData's type prices through levelAdapter once a reply with a non-empty type price
     * list arrives.
     */
    @BindView(R.id.price_lv)
    RealHeightListView mPriceLv;

    @BindView(R.id.price_base_unit)
    TextView wpBaseUnitV;

    @BindView(R.id.price_middle_unit)
    TextView wpMiddleUnitV;

    @BindView(R.id.price_big_unit)
    TextView wpContainerUnitV;

    @BindView(R.id.mark_price_unit)
    TextView markUnitV;

    @BindView(R.id.in_price_unit)
    TextView inPriceUnitV;

    /**
     * Sent as middle_unit_whole_price; disabled and kept derived from the whole price when the
     * multi-unit price flag is "F".
     */
    @BindView(R.id.edt_middle_order_price)
    EditText middlePriceEdtV;

    @BindView(R.id.edt_big_order_price)
    EditText bigPriceEdtV;

    @BindView(R.id.price_layout2)
    LinearLayout middlePriceLayout;

    @BindView(R.id.price_layout3)
    LinearLayout bigPriceLayout;

    /**
     * Middle-unit barcode, sent as options_middle_barcode; its row is shown only when a middle
     * unit name exists.
     */
    @BindView(R.id.edt_code2)
    EditText mMiddleCodeEdt;

    @BindView(R.id.edt_code3)
    EditText mContainerCodeEdt;

    @BindView(R.id.code_layout2)
    RelativeLayout codeLayout2;

    @BindView(R.id.code_layout3)
    RelativeLayout codeLayout3;

    /**
     * Null until fillPriceForm gets a non-empty type price list, which is why autoCalculatePrice
     * checks it before refreshing.
     */
    private MModifyLevelAdapter levelAdapter;
    /**
     * Read from the unit_data extra; setupUnitFields and the price watcher read it, so the
     * launching Intent is expected to supply it.
     */
    private MUnitSetResult.DataBean unitData;
    private String goodsId;
    /**
     * 选项
     */
    private String optionsId;

    /**
     * Sent as options_id by saveOptions only when optionsId is empty.
     */
    private String optionIds;

    /**
     * Null until the 2031 reply arrives, then either the reply's data or an empty object when the
     * reply carries none.
     */
    private MSinglePriceResult.MSinglePriceData priceData;

    /**
     * The scan button starts CaptureActivity with request code 100, and onActivityResult matches
     * that code to put the scanned value into mCodeEdt.
     */
    @OnClick({R.id.ibtn_back, R.id.btn_ok, R.id.price_cal_auto, R.id.code_btn2, R.id.code_btn3, R.id.code_btn
    })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ibtn_back:
                // Finishes without setting a result, unlike back(), so the caller sees the default
                // cancelled result.
                finish();
                break;
            case R.id.btn_ok:
                saveOptions();
                break;
            case R.id.price_cal_auto:
                autoCalculatePrice();
                break;
            case R.id.code_btn:
                AppGlobals.startActivityForResult(new Intent(this, CaptureActivity.class), this, 100);
                break;
        }
    }

    /**
     * Hands optionsId back as finish_data with RESULT_OK only when the whole price field is
     * non-empty; it runs after a successful save.
     */
    private void back()
    {
        if (StringUtils.isNotEmpty(mWholePriceEdt.getText().toString()))
        {
            Intent intent = new Intent();
            intent.putExtra("finish_data", optionsId);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    /**
     * Returns null when the Intent, its extras or the ewm bundle is missing. With a colon the
     * second colon-separated piece is kept, so "x:123" gives "123"; without one the first seven
     * characters are dropped.
     */
    private String parseScanCode(Intent intent)
    {
        String result = null;
        if (intent != null && intent.getExtras() != null)
        {
            Bundle bundle = intent.getExtras().getBundle("ewm");
            if (bundle != null)
            {
                String ewm = bundle.getString("erweima");
                result = ewm.contains(":") ? ewm.split(":")[1] : ewm.substring(7, ewm.length());
            }
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 100:
                String code = parseScanCode(data);
                // A null or empty parsed code leaves the barcode field as it was.
                if (!StringUtils.isEmpty(code))
                {
                    mCodeEdt.setText(code);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options_price_set_layout);
        ButterKnife.bind(this);

        goodsId = getIntent().getStringExtra("goods_id");
        optionsId = getIntent().getStringExtra("options_id");
        optionIds = getIntent().getStringExtra("option_ids");
        String goodsName = getIntent().getStringExtra("goods_name");
        String optionName = getIntent().getStringExtra("option_name");
        String optionNum = getIntent().getStringExtra("option_num");
        // The cast runs only when the extra is present, so unitData stays null otherwise.
        if (getIntent().getSerializableExtra("unit_data") != null)
        {
            unitData = (MUnitSetResult.DataBean) getIntent().getSerializableExtra("unit_data");
        }
        loadOptionPrice(goodsId, optionsId);
        initViews(goodsName, optionName, optionNum);
    }

    /**
     * Builds the getGoodsPrice call: c and a select the server call and val carries the
     * JSON-encoded arguments. Empty ids are left out of the request instead of being sent blank,
     * and the reply comes back to networkSuccess under 2031.
     */
    private void loadOptionPrice(String goodsId, String optionsId)
    {
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> req = new HashMap<>();
        req.put("skey", AppGlobals.skey);
        if (!StringUtils.isEmpty(goodsId))
            req.put("goods_id", goodsId);
        if (!StringUtils.isEmpty(optionsId))
            req.put("options_id", optionsId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "GoodsManager");
        params.put("a", "getGoodsPrice");
        params.put("val", JsonUtils.toJson(req));
        HttpRequest.request(this, url, 2031, params);
    }

    /**
     * Stops with a toast when the whole price is empty. Otherwise every field's current text goes
     * out, empty ones included, so a cleared field is sent as an empty string.
     */
    private void saveOptions()
    {
        String whole_price = mWholePriceEdt.getText().toString();

        if (!StringUtils.isNotEmpty(whole_price))
        {
            ToastUtils.show(this, getString(R.string.jiagebu_gx3));
            return;
        }
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> req = new HashMap<>();
        req.put("skey", AppGlobals.skey);
        req.put("goods_id", goodsId);
        // With no single optionsId the optionIds extra identifies the options being saved.
        if (StringUtils.isEmpty(optionsId))
        {
            req.put("options_id", optionIds);
        } else
        {
            req.put("options_id", optionsId);
        }

        req.put("options_goods_num", mNumText.getText().toString());
        req.put("options_barcode", mCodeEdt.getText().toString());
        req.put("whole_price", whole_price);
        req.put("selling_price", mSellingPriceEdt.getText().toString());
        req.put("purchase_price", mPurPriceEdt.getText().toString());
        req.put("middle_unit_whole_price", middlePriceEdtV.getText().toString());
        req.put("big_unit_whole_price", bigPriceEdtV.getText().toString());
        req.put("options_middle_barcode", mMiddleCodeEdt.getText().toString());
        req.put("options_big_barcode", mContainerCodeEdt.getText().toString());
        Map<String, String> params = new HashMap<>();
        params.put("c", "GoodsManager");
        params.put("a", "saveGoodsOptions");
        params.put("val", JsonUtils.toJson(req));
        HttpRequest.request(this, url, 404, params);

    }

    /**
     * Hides the single-option row when optionsId is empty, then limits price input by the system's
     * price accuracy and sets up the unit rows.
     */
    private void initViews(String goodsName, String optionName, String optionNum)
    {
        mHomeTitle.setText(getString(R.string.shangpinguige_hz3));


        if (StringUtils.isEmpty(optionsId))
        {
            mSingleLayout.setVisibility(View.GONE);
        } else
        {
            mOptionText.setText(optionName);
            mNumText.setText(optionNum);
        }

        mNameText.setText(goodsName);
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !"number_price".equals(MHomeActivity.systemInfo.getGoods_set().getGoods_price_type()))
        {

        }
        // The price type layout is hidden in every case.
        mPriceTypeLayout.setVisibility(View.GONE);

        // Accuracy comes from the system goods settings and stays 0 when the settings or the value
        // are missing.
        int accuracy = 0;
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set()!=null && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()))
        {
            accuracy = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }
        if (accuracy == 0)
        {
            // With accuracy 0 the price fields take digits only, at most seven characters;
            // setFilters replaces any filters from the layout, so the decimal branch carries no
            // length filter.
            mWholePriceEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mWholePriceEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            mSellingPriceEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mSellingPriceEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            mPurPriceEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mPurPriceEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});

        } else
        {
            mWholePriceEdt.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
            mSellingPriceEdt.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
            mPurPriceEdt.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
        }

        // Registers the whole-price watcher, so any later setText on the whole price field,
        // including the one in fillPriceForm, runs it.
        setupUnitFields();

    }

    /**
     * Each type price is set to its percent times the whole price. For example, 85 percent and a
     * price of 20 give 17.0. Until a 2031 reply with type prices arrives there is nothing to
     * calculate.
     */
    private void autoCalculatePrice()
    {
        String price = mWholePriceEdt.getText().toString();

        if (!StringUtils.isNotEmpty(price))
        {
            ToastUtils.show(this, getString(R.string.qingshuru_dx1));
            return;
        }
        // Returns without a toast when no reply has arrived yet or the reply listed no type
        // prices.
        if (priceData == null || ListUtils.isEmpty(priceData.getType_price()))
        {
            return;
        }
        List<MModifyResult.MPriceData> infos = priceData.getType_price();
        for (int i = 0; i < infos.size(); i++)
        {
            MModifyResult.MPriceData data = infos.get(i);
            // Entries with an empty percent keep their current price.
            if (StringUtils.isNotEmpty(data.getType_percent()))
            {
                double typePrice = Double.parseDouble(data.getType_percent()) / 100.000;
                typePrice = typePrice * Double.parseDouble(price);
                // String.valueOf keeps the raw double text with no rounding to the price accuracy;
                // 33 percent of 10 is stored as 3.3000000000000003.
                priceData.getType_price().get(i).setWhole_price(String.valueOf(typePrice));
            }
        }
        if (levelAdapter != null)
        {
            // The list was changed in place, so the adapter is told to redraw.
            levelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflating with mPriceLv as parent but not attaching gives the header the list's layout
     * params; the header is added right after the adapter is set.
     */
    private void addPriceHeader()
    {
        View header = LayoutInflater.from(this).inflate(R.layout.list_m_area_price_header_layout, mPriceLv, false);
        mPriceLv.addHeaderView(header);
    }

    /**
     * Copies the reply into the form; the type price list and its header appear only when the
     * reply has type prices.
     */
    private void fillPriceForm()
    {
        // If the whole-price watcher is already registered, this setText runs it and may overwrite
        // the middle and big prices; those are set afterwards, so they end up holding the reply's
        // values.
        mWholePriceEdt.setText(priceData.getWhole_price());
        mSellingPriceEdt.setText(priceData.getSelling_price());
        mPurPriceEdt.setText(priceData.getPurchase_price());
        mCodeEdt.setText(priceData.getOptions_barcode());
        middlePriceEdtV.setText(priceData.getMiddle_unit_whole_price());
        bigPriceEdtV.setText(priceData.getBig_unit_whole_price());
        mMiddleCodeEdt.setText(priceData.getOptions_middle_barcode());
        mContainerCodeEdt.setText(priceData.getOptions_big_barcode());
        if (mPriceLv != null && !ListUtils.isEmpty(priceData.getType_price()))
        {
            levelAdapter = new MModifyLevelAdapter(priceData.getType_price());
            mPriceLv.setAdapter(levelAdapter);

            addPriceHeader();
        }
    }

    /**
     * Shows the middle and big price and barcode rows only for units that have a name, and
     * disables those price fields when the multi-unit price flag is "F".
     */
    private void setupUnitFields()
    {
        if (!StringUtils.isEmpty(unitData.getMiddle_units()))
        {
            middlePriceLayout.setVisibility(View.VISIBLE);
            codeLayout2.setVisibility(View.VISIBLE);
            wpMiddleUnitV.setText(unitData.getMiddle_units());
            if ("F".equals(unitData.getMulti_unit_diff_price()))
            {
                middlePriceEdtV.setEnabled(false);
            }
        }
        if (!StringUtils.isEmpty(unitData.getContainer_units()))
        {
            bigPriceLayout.setVisibility(View.VISIBLE);
            codeLayout3.setVisibility(View.VISIBLE);
            wpContainerUnitV.setText(unitData.getContainer_units());
            if ("F".equals(unitData.getMulti_unit_diff_price()))
            {
                bigPriceEdtV.setEnabled(false);
            }
        }

        // 各单位同价时，按换算比例自动填写中、大单位价格
        mWholePriceEdt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Nothing is derived unless the flag is "F", so with distinct unit prices the
                // middle and big fields stay as typed.
                if ("F".equals(unitData.getMulti_unit_diff_price()))
                {
                    if (!StringUtils.isEmpty(unitData.getMiddle_units()))
                    {
                        // Middle price = whole price * base2middle rate. For example, a rate of 6
                        // and a price of 2.5 give 15, formatted to the price accuracy.
                        double middlePrice = NumberUtils.toDouble(unitData.getBase2middle_unit_rate()) * NumberUtils.toDouble(s.toString());
                        // Falls back to 0 decimal places when the system goods settings are
                        // missing.
                        int priceAccuracy = MHomeActivity.systemInfo == null || MHomeActivity.systemInfo.getGoods_set() == null ? 0 : NumberUtils.toDouble(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()).intValue();
                        middlePriceEdtV.setText(NumberUtils.format(middlePrice, priceAccuracy));
                    }
                    if (!StringUtils.isEmpty(unitData.getContainer_units()))
                    {
                        // The big price uses conversion_number rather than the middle rate; a
                        // conversion of 24 and a price of 2.5 give 60.
                        double bigPrice = NumberUtils.toDouble(unitData.getConversion_number()) * NumberUtils.toDouble(s.toString());
                        int priceAccuracy = MHomeActivity.systemInfo == null || MHomeActivity.systemInfo.getGoods_set() == null ? 0 : NumberUtils.toDouble(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()).intValue();
                        bigPriceEdtV.setText(NumberUtils.format(bigPrice, priceAccuracy));
                    }
                }
            }
        });

    }

    @Override
    public void networkSuccess(int reqcode, Object result)
    {
        // Request codes are the ones passed to HttpRequest.request: 2031 from loadOptionPrice and
        // 404 from saveOptions.
        switch (reqcode)
        {
            case 2031:
                MSinglePriceResult singlePriceResult = JsonUtils.fromJson(result.toString(), MSinglePriceResult.class);
                if (singlePriceResult != null && singlePriceResult.getData() != null)
                {
                    priceData = singlePriceResult.getData();
                    fillPriceForm();
                } else
                {
                    // An empty data object marks the reply as received but blank, so
                    // autoCalculatePrice finds no type prices and returns.
                    priceData = new MSinglePriceResult.MSinglePriceData();
                }
                break;
            case 404:
                // On success a toast is shown and back() returns the result; otherwise a different
                // toast is shown and the form stays open for another try.
                if (JsonUtils.isSuccess(result.toString()))
                {
                    ToastUtils.show(this, getString(R.string.baocunchenggong_r9r));
                    back();
                } else
                {
                    ToastUtils.show(this, getString(R.string.ziguige_yuh));
                }
                break;
        }
    }

    @Override
    public void networkFailure(int reqcode, Object result)
    {

    }
}
