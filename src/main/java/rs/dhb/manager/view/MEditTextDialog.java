/*
 * Shows a dialog for editing one cart line: the ordered quantity, a gift quantity, and the unit
 * price, with a live total. The constructor copies a SimpleEditItem into fields, onCreate fills
 * the views from those fields and then attaches the watchers, and each quantity or price edit is
 * normalized to the configured decimal places before the total is recomputed. Confirm runs
 * validateInput, which converts the quantity to base units and checks it against minimum order,
 * stock, price and double-unit rules. Only when no error is found are the raw strings passed to
 * OnConfirmListener. A purchase price may also be fetched over the network and shown when the
 * cost-price setting allows it.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.net.http.HttpRequest;
import com.rs.dhb.utils.FormatUtils;
import com.rsung.dhbplugin.collection.ListUtils;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.number.NumberUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

/**
 * @Description: 数量输入
 */
public class MEditTextDialog extends Dialog implements View.OnClickListener, NetworkCallback {

    /**
     * Request code passed to HttpRequest by fetchPurchasePrice, and matched again in
     * networkSuccess and networkFailure.
     */
    public static final int PRICE_REQUEST_CODE = 17;

    private boolean saleLimit = false;
    /**
     * 是否允许编辑
     */
    private boolean editable = true;
    /**
     * Receives the confirmed values; when it is null, a valid confirm neither reports nor
     * dismisses.
     */
    private OnConfirmListener callback;
    private Context context;
    private EditText inputView;
    private TextView unitView;
    private TextView unitPriceView;
    private EditText priceInputView;
    private TextView totalPriceView;
    private TextView cancelButton;
    private TextView confirmButton;
    private String info;
    private String unit;
    private String chosenUnit;
    private String orderUnit;

    /**
     * Set by validateInput to the first failing rule's message, or null when the input passes;
     * onClick reads it right after validating.
     */
    private String validationError;
    private String containerUnit;
    private InputMethodManager inputMethodManager;
    private double maxStock;
    private double minOrder;
    /**
     * Factor between the chosen or order unit and the base unit; quantities are multiplied by it
     * before comparing with base-unit limits and stock.
     */
    private double cvsNumber;
    private String baseUnit;
    private String inputNumber;
    private double dfPrice;
    /**
     * Holds -1 when the typed price equals oldPrice; any other value makes updateTotalPrice use
     * the flat price instead of the tiers.
     */
    private double specialPrice;
    private double oldPrice;

    private List<MCartOfflineOptionsModel.NumberPrice> numberPrices;
    private String offerPrice;
    private String zsNumber;
    private EditText zsInputView;
    private String priceId;
    /**
     * When this equals 2, the stock check in validateInput is skipped.
     */
    private int translation;

    private String title;/*标题*/
    private String isDoubleSell;/*是否是双单位出*/
    private TextView infoView;
    private String zsUnit;
    private TextView unitZsView;
    private TextView basePriceView;
    private CheckBox basePriceShowCheckBox;
    private LinearLayout basePriceLayout;

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public MEditTextDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * @param context
     * @param theme
     * @param item     需要编辑的Item
     * @param callback 确认的回掉
     */
    public MEditTextDialog(Context context, int theme, SimpleEditItem item, OnConfirmListener callback) {
        // bindItem runs here, before onCreate, so refreshViews can read every field when the views
        // exist.
        super(context, theme);
        this.context = context;
        this.callback = callback;
        bindItem(item);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void bindItem(SimpleEditItem item) {
        saleLimit = item.isSaleLimit;
        this.info = item.info;
        this.unit = item.unit;
        this.inputNumber = item.inputNumber;
        this.baseUnit = item.baseUnit;
        this.maxStock = item.maxStock;
        this.minOrder = item.minOrder;
        this.cvsNumber = item.cvsNumber;
        this.orderUnit = item.orderUnit;
        this.chosenUnit = item.chosenUnit;
        this.dfPrice = item.dfPrice;
        this.containerUnit = item.containerUnit;
        this.offerPrice = item.offerPrice;
        this.numberPrices = item.numberPrice;
        this.specialPrice = item.specialPrice;
        this.oldPrice = item.oldPrice;
        this.zsNumber = item.zsNumber;
        this.translation = item.translation;
        this.priceId = item.priceId;
        // With no gift unit given, the gift quantity is labelled with the base unit.
        this.zsUnit = StringUtils.isEmpty(item.zsUnit) ? item.baseUnit : item.zsUnit;
        this.isDoubleSell = item.is_double_sell;
    }

    /**
     * Needs infoView, which is only assigned in onCreate, so calling this before the dialog is
     * created fails. A stock of 99999999 shows info unchanged. Any other value appends the
     * formatted stock and base unit to info, but only once, because info is checked for the stock
     * label before appending.
     */
    public void setStock(double maxStock) {
        this.maxStock = maxStock;
        // 库存为99999999时不追加库存信息
        if (maxStock != 99999999) {
            String stockString = maxStock + "";
            if (this.info != null && !this.info.contains(AppGlobals.appContext.getString(R.string.kucun_pyo)))
                this.info = this.info + AppGlobals.appContext.getString(R.string._f8e) + FormatUtils.formatQuantity(stockString) + this.baseUnit;
            infoView.setText(this.info);
        } else
            infoView.setText(this.info);
    }

    public interface OnConfirmListener {
        public void onConfirm(String inputNumber, String zsNumber, String price);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views must be looked up first, and refreshViews must run before the text watchers
        // are attached. Otherwise the initial setText calls would trigger normalizeDecimal and
        // would overwrite specialPrice with the loaded price.
        setContentView(R.layout.edittext_dialog_m_layout);

        TextView titleView = findViewById(R.id.title);

        infoView = findViewById(R.id.info);
        inputView = findViewById(R.id.input);
        priceInputView = findViewById(R.id.input_price);
        totalPriceView = findViewById(R.id.input_total_price);
        unitView = findViewById(R.id.unit);
        unitPriceView = findViewById(R.id.unit_price);
        cancelButton = findViewById(R.id.dialog_textViewID);
        confirmButton = findViewById(R.id.dialog_textViewID1);
        zsInputView = findViewById(R.id.input_zs);
        unitZsView = findViewById(R.id.unit_zs);
        basePriceView = findViewById(R.id.input_base_price);
        basePriceShowCheckBox = findViewById(R.id.input_base_price_show);
        basePriceLayout = findViewById(R.id.input_base_price_layout);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        initWindow(context);
        refreshViews();
        // Fills validationError for the initial values; its returned string is not needed here.
        validateInput();
        if (this.title != null) {
            titleView.setText(this.title);
        }
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changing the Editable inside afterTextChanged fires this watcher again, so a
                // pasted value is trimmed one step per pass until no rule applies.
                normalizeDecimal(s, true);
                updateTotalPrice();
            }
        });

        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the hardware Enter key. Done, Enter and Next on the quantity
                // field all act as pressing confirm.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_ACTION_NEXT) {
                    confirmButton.performClick();
                    return true;
                }
                return false;
            }
        });
        if (!editable) {// 禁掉数量的编辑，价格的编辑入口
            confirmButton.setBackgroundResource(R.color.new_logo_text_color);

        }
        if (editable) {
            // While editable, the price field may still be locked, depending on the system's
            // price-rights setting.
            if ("".equals(MHomeActivity.systemInfo.getOrder_set().getUpdate_price_rights())) {
                priceInputView.setEnabled(false);
            }
        } else {
            inputView.setEnabled(false);
            priceInputView.setEnabled(false);
            zsInputView.setEnabled(false);
        }
        priceInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After normalizing, a numeric price that differs from oldPrice becomes a special
                // price, which switches off tiered pricing. Returning to oldPrice restores the -1
                // sentinel so the tiers apply again.
                normalizeDecimal(s, false);
                if (StringUtils.isNumeric(s.toString())) {
                    double price = Double.valueOf(s.toString());
                    if (price != oldPrice)
                        specialPrice = price;
                    else specialPrice = -1;
                }
                updateTotalPrice();
            }
        });
        priceInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike the quantity and gift fields, Next on the price field does not confirm.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_NULL) {
                    confirmButton.performClick();
                    return true;
                }
                return false;
            }
        });
        zsInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_ACTION_NEXT) {
                    confirmButton.performClick();
                    return true;
                }
                return false;
            }
        });
        zsInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The gift quantity uses the quantity precision, but it does not affect the
                // displayed total.
                normalizeDecimal(s, true);

            }
        });
        basePriceShowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    basePriceView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the row's space so the layout does not
                    // shift when toggled.
                    basePriceView.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The gift row is hidden based on a static flag read at creation time.
        if (!MOrderValetActivity.giftEnabled) {
            findViewById(R.id.gift_layout).setVisibility(View.GONE);
        }


    }

    /**
     * Fills every view from the bound fields and then computes the initial total. The
     * purchase-price request is only sent when the cost-price setting allows the row to be shown.
     */
    private void refreshViews() {
        setStock(maxStock);
        inputView.setText(inputNumber);
        unitView.setText(unit);
        unitPriceView.setText("/" + baseUnit);
        priceInputView.setText(FormatUtils.formatMoney(dfPrice));
        zsInputView.setText(zsNumber);
        unitZsView.setText(zsUnit);
        if ("".equals(MHomeActivity.systemInfo.getGoods_set().getShow_cost_price())) {
            basePriceLayout.setVisibility(View.VISIBLE);
            fetchPurchasePrice();
        }
        updateTotalPrice();
    }

    /**
     * 标准化小数点，小数点后位数
     *
     * @param editable
     * @param quantity 数量和价格规整要分开
     */
    private void normalizeDecimal(Editable editable, boolean quantity) {
        // Decimal places allowed: quantity or price precision from the goods settings, 0 when
        // unavailable, and -1 for no limit. Traces: ".5" becomes "0.5" and "00" becomes "0". "05"
        // and "012.3" lose their leading zero, but "0.5" keeps it. With precision 0, "1.5" becomes
        // "1". With precision 2, "1.234" loses its fourth character and becomes "1.23".
        int accuracy = 0;//精度

        if (quantity) {
            accuracy = Integer.parseInt(MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy()) ? MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy() : "0");
        } else {
            accuracy = Integer.parseInt(MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()) ? MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy() : "0");
        }

        String text = editable.toString();
        int dotIndex = text.indexOf(".");


        if (dotIndex == 0) editable.insert(0, "0");
        else if (text.equals("00")) {
            editable.delete(1, 2);
        } else if (text.startsWith("0") && text.length() > 1 && (dotIndex == -1 || dotIndex > 1)) {
            editable.delete(0, 1);
        } else if (dotIndex >= 0) {
            if (dotIndex > 0 && accuracy == 0)
                editable.delete(dotIndex, text.length());
            else {
                if (text.length() - dotIndex - 1 > accuracy && accuracy != -1)
                    editable.delete(dotIndex + accuracy + 1, dotIndex + accuracy + 1 + 1);
            }
        }
    }

    /**
     * Returns the raw quantity text, not the converted number. Each rule is checked in order and
     * only the first failure is recorded.
     */
    private String validateInput() {
        String inputStr;
        double inputNumber = 0;
        double minOrder = this.minOrder;
        validationError = null;
        inputStr = inputView.getText().toString();
        if (StringUtils.isNumeric(inputStr)) {
            inputNumber = Double.valueOf(inputStr);
        }

        // Converts to base units. Example with cvsNumber 12: ordering by a larger unit with input
        // 2 and minOrder 1 gives 24 against 12. Ordering by base units while choosing a larger
        // unit scales only the input, since minOrder is already in base units.
        if ("base_units".equals(orderUnit)) {
            if (!"base_units".equals(chosenUnit)) {
                inputNumber *= cvsNumber;
            }
        } else {
            inputNumber *= cvsNumber;
            minOrder *= cvsNumber;
        }


        double zsInputNumber = 0;
        String zsStr = zsInputView.getText().toString();
        if (StringUtils.isNumeric(zsStr)) {
            zsInputNumber = Double.valueOf(zsInputView.getText().toString());
        }
        // A gift-only entry (quantity 0, gift above 0) skips the minimum-order rule. The gift
        // amount is added to stock use as typed, without unit conversion.
        if (inputNumber == 0 && zsInputNumber == 0) {
            validationError = AppGlobals.appContext.getString(R.string.qingshuru_z7f);
        } else if (inputNumber < minOrder && (inputNumber!=0 || zsInputNumber==0)) {// 输入的数量 < 起订量
            validationError = AppGlobals.appContext.getString(R.string.qidingliang_nzs);
        } else if ((zsInputNumber + inputNumber) > maxStock && translation != 2) {// 数量 + 赠送数 > 库存
            validationError = AppGlobals.appContext.getString(R.string.kucunbuzu_qn7);
        } else if (!StringUtils.isNumeric(priceInputView.getText().toString())) {
            validationError = AppGlobals.appContext.getString(R.string.jiagewuxiao_fxp);
        } else if ("1".equals(isDoubleSell) && chosenUnit.equals(orderUnit) &&
                NumberUtils.remainder(inputNumber, minOrder) != 0) {
            // The converted minOrder is divided back by cvsNumber so the message shows the step
            // size in the unit the user is ordering in.
            if (!"base_units".equals(orderUnit))
                minOrder = minOrder / cvsNumber;
            validationError = AppGlobals.appContext.getString(R.string.goods_need_double_num, minOrder + "");
        }
        return inputStr;
    }

    private void initWindow(Context context) {


        // Touches outside do not close the dialog, so edits are only dropped through cancel or
        // back.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        Window window = getWindow();// 获取对话框生成的窗口
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();

        inputMethodManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Integer division runs first, so the width is a multiple of 5: a 1080-pixel display gives
        // 1080/6*5 = 900.
        params.width = display.getWidth() / 6 * 5;
        getWindow().setAttributes(params);
        // This listener replaces the one set above. A first back press, not a repeat, dismisses
        // the dialog, and returning false leaves the event unconsumed.
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_textViewID:
                inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                MEditTextDialog.this.dismiss();
                break;
            case R.id.dialog_textViewID1:
                // The return value is the raw quantity string. A non-numeric gift field is sent as
                // "0" and an empty quantity as "", while the price is sent trimmed.
                String number = validateInput();
                String zsNum = zsInputView.getText().toString();
                String price = null;
                if (priceInputView.getText() != null)
                    price = priceInputView.getText().toString().trim();

                number = StringUtils.isEmpty(number) ? "" : number;
                zsNum = StringUtils.isNumeric(zsNum) ? zsNum : "0";

                // An error is shown as a toast and the dialog stays open for correction.
                if (callback != null && StringUtils.isEmpty(validationError)) {
                    callback.onConfirm(number, zsNum, price);
                    inputMethodManager.hideSoftInputFromWindow(
                            inputView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    MEditTextDialog.this.dismiss();
                } else if (!StringUtils.isEmpty(validationError))
                    ToastUtils.show(getContext(), validationError);
        }
    }

    @Override
    public void onBackPressed() {
        // Routes back through the cancel branch so the soft keyboard is hidden before dismissing.
        this.cancelButton.performClick();
        super.onBackPressed();
    }

    private void updateTotalPrice() {
        //根据数量和单价更新总价
        boolean canCalTotal = (inputView.getText() != null) &
                (priceInputView.getText() != null);
        if (canCalTotal && StringUtils.isNumeric(inputView.getText().toString())
                && StringUtils.isNumeric(priceInputView.getText().toString())) {
            double price, total, quantity, start, end;
            price = Double.valueOf(priceInputView.getText().toString());
            quantity = Double.valueOf(inputView.getText().toString());
            // Quantities entered in middle or container units are scaled to base units, since
            // prices are per base unit.
            if ("middle_units".equals(chosenUnit) || "container_units".equals(chosenUnit)) {
                quantity *= cvsNumber;
            }
            // Flat pricing applies when there are no tiers or a special price is set. Any numeric
            // offer price is subtracted once per whole chosen unit. Example: price 2, 3 boxes at
            // cvsNumber 12 gives 36 units and 72, minus offer 5 × 3 gives 57.
            if (ListUtils.isEmpty(numberPrices) || specialPrice != -1) {
                total = price * quantity;
                if (StringUtils.isNumeric(offerPrice) && !"base_units".equals(chosenUnit)) {
                    total -= StringUtils.toDouble(offerPrice) * (int) (quantity / cvsNumber);
                }
            } else {
                // 阶梯价
                total = 0;
                // Tier ends count as inclusive through "end + 1", and a non-numeric end is
                // open-ended. Each matching tier overwrites the total, so the last match wins. The
                // typed price is ignored here, and with no match the total stays 0.
                for (MCartOfflineOptionsModel.NumberPrice np :
                        numberPrices) {
                    start = Double.valueOf(np.getStart());
                    end = StringUtils.isNumeric(np.getEnd()) ? Double.valueOf(np.getEnd()) : Double.MAX_VALUE;
                    if (quantity >= start && quantity < end + 1)
                        total = quantity * Double.valueOf(np.getPrice());
                }
            }
            totalPriceView.setText(FormatUtils.styleMoney(FormatUtils.formatMoney(total), R.dimen.dimen_22_dip));
        } else {
            totalPriceView.setText("");
        }
    }

    @Override
    public void show() {
        // Before onCreate, inputView is still null and the focus step is skipped. Focus is only
        // moved to the quantity field when it already holds text.
        if (inputView != null && !StringUtils.isEmpty(inputView.getText().toString())) {
            if (!inputView.hasFocus()) inputView.requestFocus();
        }
        super.show();
    }

    /**
     * 采购价
     */
    private void fetchPurchasePrice() {
        // With no price id, no request is sent; the row stays visible with no price.
        if (priceId == null || "".equals(priceId)) return;
        String url = C.BaseUrl;

        Map<String, String> params = new HashMap<>();
        // The session key and price id travel as a JSON string in the "val" entry.
        params.put("skey", AppGlobals.skey);
        params.put("price_id", priceId);

        Map<String, String> headers = new HashMap<>();
        headers.put("", "GoodsManager");
        headers.put("", "purchasePriceByPriceId");
        headers.put("val", JsonUtils.toJson(params));

        HttpRequest.request(this, url, PRICE_REQUEST_CODE, headers);
    }

    @Override
    public void networkSuccess(int requestCode, Object object) {
        switch (requestCode) {
            case PRICE_REQUEST_CODE:
                JSONObject obj = JSONObject.parseObject(object.toString());
                // Expects the response body to hold data.purchase_price; that value is formatted
                // into the purchase-price text view.
                String price = obj.getJSONObject("data").getString("purchase_price");
                basePriceView.setText(FormatUtils.formatMoneyText(price));
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object object) {
        switch (requestCode) {
            case PRICE_REQUEST_CODE:
                // On failure the whole purchase-price row, checkbox included, is removed from the
                // layout.
                basePriceLayout.setVisibility(View.GONE);
                break;
        }
    }
}
