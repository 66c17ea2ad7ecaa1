/*
 * Builds and submits a sales order or a return for one client from the cart held in
 * MHomeActivity.offlineGoods, choosing the mode from the static MOrderValetActivity.isOrderMode.
 * onCreateView binds the views and calls initData, which loads the client and, in order mode, the
 * client's addresses; only after the client arrives does bindClientInfo configure the screen and
 * compute totals. Address and invoice choices come back through onActivityResult, and delivery
 * method and date through dialogCallback. On submit, buildSubmitItem reads the views, and
 * submitOrder either posts a request with key 411, handled in networkSuccess, or stores the same
 * request through saveLocalOrder. Both outcomes are reported to the host MCartActivity.
 */
package rs.dhb.manager.placeod.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.callback.ActionCallback;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.net.http.HttpRequest;
import com.rs.dhb.config.C;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.DataRepository;
import com.rs.dhb.utils.SimpleObserver;
import com.rs.dhb.view.DeliveryMethodDialog;
import com.rs.dhb.view.DeliveryDialog;
import com.rsung.dhbplugin.common.DeviceInfo;
import com.rsung.dhbplugin.prefs.PreferenceUtils;
import com.rsung.dhbplugin.toast.ToastUtils;
import com.rsung.dhbplugin.date.DateUtils;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.view.ClearEditText;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.db.BaseClient;
import data.dhb.db.CommonAddress;
import data.dhb.db.MOrderLocalBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.me.activity.MReceiveAddrListActivityNew;
import rs.dhb.manager.order.activity.MInvoiceChoiceActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.MSubnitItem;

/**
 * Implements NetworkCallback so that the submit request sent with key 411 is answered through
 * networkSuccess or networkFailure.
 */
public class MSubmitOrderFragment extends DHBFragment implements NetworkCallback {
    private static final String PAGE_NAME = "MSubmitOrderActivity";
    /**
     * Action ids compared in dialogCallback. DIALOG_DISMISS, DELIVERY_TIME_PICKED and
     * SEND_METHOD_PICKED are the values the picker dialogs pass back.
     */
    public static final int DIALOG_DISMISS = 1;
    public static final int DELIVERY_TIME_PICKED = 2;
    public static final int SEND_METHOD_PICKED = 3;
    /**
     * Compared with the result code, not the request code, in onActivityResult. The address and
     * invoice screens are both started with request code 0, so only the result code tells them
     * apart.
     */
    public static final int ADDRESS_RESULT = 4;
    public static final int INVOICE_RESULT = 5;
    @BindView(R.id.shoppingcar_f_layout)
    ScrollView mShoppingcarFLayout;
    @BindView(R.id.delivery_time)
    TextView mDeliveryTime;
    @BindView(R.id.order_delivery)
    RelativeLayout mOrderDelivery;
    @BindView(R.id.send_method)
    TextView mSendMethod;
    @BindView(R.id.order_dispatch)
    RelativeLayout mOrderDispatch;
    @BindView(R.id.order_invoice)
    RelativeLayout mOrderInvoice;
    @BindView(R.id.order_list)
    RelativeLayout mOrderList;
    @BindView(R.id.order_addr)
    RelativeLayout mOrderAddr;
    @BindView(R.id.order_total_price)
    TextView mOrderTotalPrice;
    @BindView(R.id.addod_gds_tax)
    TextView mAddodGdsTax;
    @BindView(R.id.addod_rcv_person_name)
    TextView mAddodRcvPersonName;
    @BindView(R.id.addod_rcv_person_phone)
    TextView mAddodRcvPersonPhone;
    @BindView(R.id.addod_gds_rcv_addr)
    TextView mAddodGdsRcvAddr;
    @BindView(R.id.addod_rcv_add)
    TextView mAddodRcvAdd;
    @BindView(R.id.addod_all_price_price)
    TextView mRealTotalPrice;
    @BindView(R.id.tv_client_name)
    TextView mTvClientName;
    @BindView(R.id.tv_pay_method)
    TextView mTvPayMethod;
    @BindView(R.id.order_taxes)
    TextView mOrderTaxes;
    @BindView(R.id.et_freight)
    EditText mEtFreight;
    @BindView(R.id.rl_taxes)
    RelativeLayout mRlTaxes;
    @BindView(R.id.rl_freight)
    RelativeLayout mRlFreight;
    @BindView(R.id.communication_info_title)
    TextView mCommunicationInfoTitle;
    @BindView(R.id.communication_info)
    ClearEditText mCommunicationInfo;
    @BindView(R.id.line_communication)
    RelativeLayout mLineCommunication;
    @BindView(R.id.btn_layout)
    LinearLayout mBtnLayout;
    @BindView(R.id.addBtn)
    Button mAddBtn;
    @BindView(R.id.addLocalBtn)
    Button mAddLocalBtn;
    @BindView(R.id.extra_info_title)
    TextView mExtraInfoTitle;
    @BindView(R.id.extra_info)
    ClearEditText mExtraInfo;
    @BindView(R.id.tv_list_number)
    TextView mTvListNumber;
    @BindView(R.id.img_container)
    LinearLayout mImgContainer;
    @BindView(R.id.img_price)
    TextView mImgPrice;
    @BindView(R.id.ll_list_number)
    LinearLayout mLlListNumber;
    @BindView(R.id.ll_buy_info)
    LinearLayout mLlBuyInfo;
    @BindView(R.id.ll_list)
    LinearLayout mLlList;
    @BindView(R.id.ll_show_more)
    LinearLayout mLlShowMore;
    @BindView(R.id.tv_addr_title)
    TextView mTvAddrTitle;
    /**
     * Set only when DataRepository.loadClient succeeds. bindClientInfo, the local save path and
     * networkSuccess dereference it, so they assume loading has finished.
     */
    private BaseClient client;
    /**
     * Created and registered in initData and unregistered in onDestroyView, so each view lifetime
     * holds exactly one registration.
     */
    private BroadcastReceiver addressReceiver;
    /**
     * Set either from the address picker result or lazily by getSelectedAddress, which defaults it
     * to the flagged default address or the first entry.
     */
    private CommonAddress selectedAddress;
    /**
     * Keys read here are invoicetype, point and the invoice title, content, bank, account,
     * taxpayer and register fields. Null means no invoice has been chosen yet, and
     * refreshInvoiceTax replaces null with a map holding only invoicetype "F".
     */
    private HashMap<String, String> invoiceParam;
    /**
     * Fraction, not percent: a point of "6" gives 0.06.
     */
    private double taxRate;
    private DeliveryMethodDialog dispatchDialog;
    private DeliveryDialog deliveryDialog;
    /**
     * Millisecond timestamp taken when the view is created. An online submit of a new order uses
     * it as the local number suffix.
     */
    private String createTime;
    private String clientId;
    private String staffId;
    /**
     * Null for a fresh order. When set, it identifies a locally saved order; clearLocalOrder
     * deletes by it, and a local save generates one if missing.
     */
    private String uuid;
    private String orderId;
    private String localOrderNumber;
    private final String SEND_METHOD_KEY = "str_sendMethod";
    private final String SEND_TIME_KEY = "str_sendTime";
    private String clientName;
    /**
     * Collects addresses from DataRepository and from broadcasts, and is passed whole to the
     * address picker.
     */
    private ArrayList<CommonAddress> addressList = new ArrayList<>();

    /**
     * The argument keys written here must match the ones initData reads back.
     */
    public static MSubmitOrderFragment newInstance(String clientId, String clientName, String staffId, String orderId, String uuid, String localOrderNumber) {
        MSubmitOrderFragment fragment = new MSubmitOrderFragment();
        Bundle args = new Bundle();
        args.putString("clientID", clientId);
        args.putString("staff_id", staffId);
        args.putString("uuid", uuid);
        args.putString("orderId", orderId);
        args.putString("local_orders_number", localOrderNumber);
        args.putString("client_name", clientName);
        fragment.setArguments(args);

        return fragment;
    }

    public MSubmitOrderFragment() {

    }

    private void registerAddressReceiver() {
        // Each broadcast address is appended to addressList but the displayed address is not
        // refreshed here. A new entry shows up on the next refreshAddress call or in the picker.
        addressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CommonAddress address = intent.getParcelableExtra("address");
                addressList.add(address);
            }
        };

        // Registered on the context rather than the fragment, which is why onDestroyView must
        // unregister it from the same context.
        getContext().registerReceiver(addressReceiver, new IntentFilter("addressAddrList"));
    }

    /**
     * Reads the arguments, then starts the independent client and address loads. Either load may
     * finish first, and each calls refreshAddress, so the shown address reflects whichever state
     * is current.
     */
    private void initData() {

        clientId = getArguments().getString("clientID");
        staffId = getArguments().getString("staff_id");
        uuid = getArguments().getString("uuid");
        orderId = getArguments().getString("orderId");
        localOrderNumber = getArguments().getString("local_orders_number");
        clientName = getArguments().getString("client_name");

        // The loading dialog is dismissed in both onClientLoaded and onError, so a failed client
        // load does not leave it spinning.
        LoadingDialog.show(getContext(), "");
        DataRepository.loadClient(clientId).subscribe(new SimpleObserver() {
            @Override
            public void onNext(@NonNull Object value) {
                onClientLoaded((BaseClient) value);
            }

            public void onClientLoaded(@NonNull BaseClient client) {
                MSubmitOrderFragment.this.client = client;
                bindClientInfo();
                LoadingDialog.dismiss();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtils.show(getContext(), getString(R.string.jiazaishibai_gds));
                LoadingDialog.dismiss();
            }
        });

        // Addresses are loaded only in order mode. Return mode shows the return address from
        // systemInfo's order settings instead.
        if (MOrderValetActivity.isOrderMode){
            DataRepository.loadAddresses(clientId).subscribe(new SimpleObserver() {
                @Override
                public void onNext(@NonNull Object value) {
                    onAddressesLoaded((List<CommonAddress>) value);
                }

                public void onAddressesLoaded(@NonNull List<CommonAddress> value) {
                    // Appends rather than replaces, so addresses that arrived earlier by broadcast
                    // are kept.
                    addressList.addAll(value);
                    refreshAddress();
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });
        }

        registerAddressReceiver();
    }

    /**
     * Handles results from the address picker and the invoice screen. Both are started with
     * request code 0, so dispatch is by resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ADDRESS_RESULT) {
            // A missing intent or extra keeps the previous selection and skips the refresh.
            if (data == null || data.getParcelableExtra("addressmodel") == null) {
                return;
            } else {
                selectedAddress= data.getParcelableExtra("addressmodel");
            }
            refreshAddress();
        }

        if (resultCode == INVOICE_RESULT) {
            if (data != null && data.getSerializableExtra("invoiceParam") != null) {
                // refreshInvoiceTax must run before refreshTotalPrice, because the total parses
                // the tax text that refreshInvoiceTax writes.
                invoiceParam = (HashMap<String, String>) data.getSerializableExtra("invoiceParam");
                refreshInvoiceTax();
                refreshTotalPrice();
            } else {
                return;
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_submit_od, null);
        // Views must be bound before initData, because its callbacks write straight into them.
        ButterKnife.bind(this, view);
        // Captured per view creation. A recreated view gets a new value, and with it a different
        // local order number.
        createTime = String.valueOf(System.currentTimeMillis());
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration made in initData for this view.
        getContext().unregisterReceiver(addressReceiver);
    }

    /**
     * Return mode shows the return contact, phone and address from systemInfo, hiding a field
     * whose value is null. Order mode shows the selected or defaulted client address, or only the
     * add prompt when there is none.
     */
    private void refreshAddress() {

        if (!MOrderValetActivity.isOrderMode) {
            mAddodRcvAdd.setVisibility(View.GONE);
            mTvAddrTitle.setText(getString(R.string.tuihuodizhi_f3s));
            String receiver = MHomeActivity.systemInfo.getOrder_set().getReturns_contact();
            String receive_tel = MHomeActivity.systemInfo.getOrder_set().getReturns_phone();
            String receive_addr = MHomeActivity.systemInfo.getOrder_set().getReturns_address();
            if (receiver==null){
                mAddodRcvPersonName.setVisibility(View.GONE);
            }else{
                mAddodRcvPersonName.setText(receiver);
            }
            if (receive_addr==null){
                mAddodGdsRcvAddr.setVisibility(View.GONE);
            }else{
                mAddodGdsRcvAddr.setVisibility(View.VISIBLE);
                mAddodGdsRcvAddr.setText(receive_addr);
            }
            if (receive_tel==null){
                mAddodRcvPersonName.setVisibility(View.VISIBLE);
                mAddodRcvPersonPhone.setVisibility(View.GONE);
            }else{
                mAddodRcvPersonPhone.setVisibility(View.VISIBLE);
                mAddodRcvPersonPhone.setText(receive_tel);
            }
            // The tag holds the full return address here, but only the address detail in order
            // mode.
            mAddodGdsRcvAddr.setTag(receive_addr);

        } else {
            // This call may also set selectedAddress as a side effect, through the defaulting in
            // getSelectedAddress.
            CommonAddress address = getSelectedAddress();
            if (address != null) {
                mAddodRcvAdd.setVisibility(View.GONE);
                mAddodRcvPersonName.setVisibility(View.VISIBLE);
                mAddodRcvPersonPhone.setVisibility(View.VISIBLE);
                mAddodGdsRcvAddr.setVisibility(View.VISIBLE);

                mAddodRcvPersonName.setText(address.getContact());
                mAddodRcvPersonPhone.setText(address.getPhone());
                // The two parts are joined without a separator, e.g. "CityA" and "Room 5" give
                // "CityARoom 5". buildSubmitItem sends this displayed text as consignee_address.
                mAddodGdsRcvAddr.setText(address.getAddress() + address.getAddress_detail());
                mAddodGdsRcvAddr.setTag(address.getAddress_detail());
            } else {
                // With no address available, only the add prompt is visible and the three detail
                // fields are hidden.
                mAddodRcvAdd.setVisibility(View.VISIBLE);
                mAddodRcvPersonName.setVisibility(View.GONE);
                mAddodRcvPersonPhone.setVisibility(View.GONE);
                mAddodGdsRcvAddr.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Turns invoicetype into a label and a tax rate, then shows the tax as the rate times the
     * goods total currently displayed. For example, type "P" with point "13" and a total of 200
     * gives taxRate 0.13 and a tax text of "+" followed by 26 formatted.
     */
    public void refreshInvoiceTax() {
        String data = null;
        // The no-invoice case normalises invoiceParam to a map with type "F" and hides the tax
        // row. Because the row is hidden, refreshTotalPrice adds no tax.
        if (invoiceParam == null || "F".equals(invoiceParam.get("invoicetype"))) {
            invoiceParam = new HashMap<>();
            invoiceParam.put("invoicetype", "F");
            mAddodGdsTax.setText(getString(R.string.buxuyao_m25));
            mRlTaxes.setVisibility(View.GONE);
            taxRate = 0;
        } else {
            if (invoiceParam.get("invoicetype").equals("F")) {
                data = getString(R.string.buxuyao_m25);
                taxRate = 0;
            } else if (invoiceParam.get("invoicetype").equals("P")) {
                data = getString(R.string.putongfa_e3o) + invoiceParam.get("point") + "%)";
                // Double.valueOf throws if point is missing or not numeric.
                taxRate = Double.valueOf(invoiceParam.get("point")) / 100;
            } else if (invoiceParam.get("invoicetype").equals("Z")) {
                data = getString(R.string.zengzhishui_mht) + invoiceParam.get("point") + "%)";
                taxRate = Double.valueOf(invoiceParam.get("point")) / 100;

            }
            mAddodGdsTax.setText(data);
            mOrderTaxes.setText("+" + CommonUtils.formatPrice(StringUtils.getDouble(mOrderTotalPrice, true) * taxRate));
            mRlTaxes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grand total is tax plus goods total plus freight. For example, goods 200, freight 10 and tax
     * text "+26" give 236. Tax counts only while the tax row is visible.
     */
    private void refreshTotalPrice() {
        double tax = 0;
        if (mOrderTaxes.getText() != null && mRlTaxes.getVisibility() == View.VISIBLE) {
            // strip the leading "+" sign
            tax = StringUtils.toDouble(mOrderTaxes.getText().toString().substring(1));
        }
        // The tax is read back from text, so this depends on refreshInvoiceTax writing a single
        // leading "+" before the formatted amount.
        mRealTotalPrice.setText(CommonUtils.formatPrice(tax + (StringUtils.getDouble(mOrderTotalPrice, false) + StringUtils.getDouble(mEtFreight, true))));
    }

    /**
     * Returns the current selection, choosing a default when none is set: the first entry whose
     * is_default is "T", otherwise the first entry. When addressList is empty it returns null even
     * if selectedAddress is set.
     */
    private CommonAddress getSelectedAddress() {
        CommonAddress address=null;
        if (addressList != null && addressList.size() != 0) {

            if (selectedAddress == null) {
                for (CommonAddress add : addressList) {
                    if ("T".equals(add.getIs_default())) {
                        selectedAddress = add;
                        return selectedAddress;
                    }
                }
                if (selectedAddress == null && addressList != null && addressList.size() > 0) {
                    // Fallback when no entry is flagged as default.
                    selectedAddress = addressList.get(0);
                    return selectedAddress;
                }
            }else{
                address=selectedAddress;
            }
        }
        return address;
    }

    /**
     * Runs once the client has loaded. Each helper fills one part of the screen, and the
     * mode-specific invoice and freight handling is set up only in order mode. loadTotalPrice is
     * started last, and its callback recomputes the grand total.
     */
    private void bindClientInfo() {
        mTvClientName.setText(client.getClient_name());
        mTvPayMethod.setText(client.getClearing_form());

        setupInputFields();
        loadGoodsSummary();
        showDefaultSendMethod();
        showGoodsThumbnails();
        refreshAddress();

        if (MOrderValetActivity.isOrderMode) {

            refreshInvoiceTax();
            watchFreightInput();
        }



        loadTotalPrice();
    }

    /**
     * Restores the send method that dialogCallback last stored under "default_send_method".
     * Nothing changes when no value is stored.
     */
    private void showDefaultSendMethod() {
        if (!StringUtils.isEmpty(PreferenceUtils.getString(getContext(), "default_send_method")))
            mSendMethod.setText(PreferenceUtils.getString(getContext(), "default_send_method"));

    }

    /**
     * Registered only in order mode, so every freight edit recomputes the grand total there.
     */
    private void watchFreightInput() {
        mEtFreight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshTotalPrice();
            }
        });
    }

    /**
     * Sets the button and remark labels and the row visibility for the current mode, then attaches
     * a watcher to each of the two note fields.
     */
    private void setupInputFields() {
        if (!MOrderValetActivity.isOrderMode) {
            mAddBtn.setText(getString(R.string.tijiaotui_dts));
            mExtraInfoTitle.setText(getString(R.string.tuihuobeizhu_w0c));
            mOrderDelivery.setVisibility(View.GONE);
            mOrderDispatch.setVisibility(View.GONE);
            mOrderInvoice.setVisibility(View.GONE);
            mLlBuyInfo.setVisibility(View.GONE);
            // Clears the click listener ButterKnife attached, so the return address cannot be
            // changed in return mode.
            mOrderAddr.setOnClickListener(null);

        } else {
            mAddBtn.setText(getString(R.string.tijiaodingdan_woh));
            mExtraInfoTitle.setText(getString(R.string.dingdanbeizhu_de4));
            mOrderDelivery.setVisibility(View.VISIBLE);
            mOrderInvoice.setVisibility(View.VISIBLE);
            mOrderDispatch.setVisibility(View.VISIBLE);
            mLlBuyInfo.setVisibility(View.VISIBLE);
        }

        mCommunicationInfo.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself before setText, because setText would otherwise call
                // afterTextChanged again and recurse without end. It then puts the cursor at the
                // end and reattaches.
                mCommunicationInfo.removeTextChangedListener(this);
                mCommunicationInfo.setText(s);
                mCommunicationInfo.setSelection(s.length());
                mCommunicationInfo.addTextChangedListener(this);
            }
        });

        mExtraInfo.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same detach, set, move-cursor and reattach sequence as the watcher on the
                // communication field.
                mExtraInfo.removeTextChangedListener(this);
                mExtraInfo.setText(s);
                mExtraInfo.setSelection(s.length());
                mExtraInfo.addTextChangedListener(this);
            }
        });
    }


    /**
     * Sums the cart goods. Return mode writes the sum straight into the real total, with no tax or
     * freight. Order mode writes it as the goods total and then recomputes the grand total.
     */
    private void loadTotalPrice() {

        DataRepository.calcTotalPrice(MHomeActivity.offlineGoods).subscribe(new SimpleObserver() {
            @Override
            public void onNext(@NonNull Object value) {
                onTotalLoaded((Double) value);
            }

            public void onTotalLoaded(@NonNull Double total) {
                if (!MOrderValetActivity.isOrderMode) {
                    mRealTotalPrice.setText(CommonUtils.formatPrice(total));
                } else {
                    mOrderTotalPrice.setText(CommonUtils.formatPrice(total));
                    refreshTotalPrice();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Lays out one row of cart thumbnails, each followed by an 8dip spacer. If the whole cart
     * fits, all items are shown and "show more" is hidden; otherwise one slot fewer than fits is
     * filled.
     */
    private void showGoodsThumbnails() {

        List<MCartOfflineGoodsModel> list = new ArrayList<>();
        list.addAll(MHomeActivity.offlineGoods.values());

        float margin = CommonUtils.getDimen(R.dimen.dimen_8_dip);

        // One margin is added back because the last thumbnail's spacer has no following item. With
        // 20dip=40px, 8dip=16px, 104dip=208px and a 1080px screen, spaceWidth is 1080-80+16=1016,
        // and 1016/(208+16) truncates to 4.
        int spaceWidth = (int) (AppGlobals.screenWidth - CommonUtils.getDimen(R.dimen.dimen_20_dip) * 2 + margin);
        float imgWidth = CommonUtils.getDimen(R.dimen.dimen_104_dip);

        // how many thumbnails fit into one row
        int maxCount = (int) (spaceWidth / (imgWidth + margin));

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) imgWidth, (int) imgWidth);
        ViewGroup.LayoutParams paramsBlank = new ViewGroup.LayoutParams((int) margin, (int) imgWidth);

        // Clears earlier children so repeated calls do not duplicate thumbnails.
        mImgContainer.removeAllViews();

        if (list.size() <= maxCount) {
            for (int i = 0; i < list.size(); i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(getContext());
                imageView.setLayoutParams(params);
                if (StringUtils.isEmpty(list.get(i).goods_picture)) {
                    imageView.setImageResource(R.drawable.invalid2);
                } else {
                    imageView.setImageURI(Uri.parse(list.get(i).goods_picture));
                }

                mImgContainer.addView(imageView);
                View view = new View(getContext());
                view.setLayoutParams(paramsBlank);
                view.setBackgroundColor(getResources().getColor(R.color.white));
                mLlShowMore.setVisibility(View.GONE);
                mImgContainer.addView(view);

            }

        } else {
            // With more items than fit, only maxCount-1 thumbnails are added, e.g. 3 when maxCount
            // is 4. mLlShowMore's visibility is not changed on this path.
            for (int i = 0; i < maxCount - 1; i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(getContext());
                imageView.setLayoutParams(params);
                if (StringUtils.isEmpty(list.get(i).goods_picture)) {
                    imageView.setImageResource(R.drawable.invalid);
                } else {
                    imageView.setImageURI(Uri.parse(list.get(i).goods_picture));
                }

                mImgContainer.addView(imageView);

                View view = new View(getContext());
                view.setLayoutParams(paramsBlank);
                view.setBackgroundColor(getResources().getColor(R.color.white));
                mImgContainer.addView(view);

            }
        }
    }

    /**
     * Counts the cart goods and shows the two values of the result array, each formatted by
     * formatNumber from its string form. The result is observed on the main thread because it sets
     * view text.
     */
    private void loadGoodsSummary() {

        DataRepository.countGoods(MHomeActivity.offlineGoods).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver() {
            @Override
            public void onNext(@NonNull Object value) {
                onSummaryLoaded((double[]) value);
            }

            public void onSummaryLoaded(@NonNull double[] summary) {
                String listNum = getString(R.string.gong_djc) + (CommonUtils.formatNumber(summary[0] + "") + "种商品 " + CommonUtils.formatNumber(summary[1] + "") + getString(R.string.ge_e3c));
                mTvListNumber.setText(listNum);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Both list rows go back to the cart. The address and invoice rows open screens with request
     * code 0. The two submit buttons differ only in whether the order is saved locally instead of
     * sent.
     */
    @OnClick({R.id.order_list, R.id.addBtn, R.id.order_addr, R.id.order_dispatch, R.id.order_invoice, R.id.order_delivery, R.id.addLocalBtn, R.id.ll_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_list:
            case R.id.order_list:
                back();
                break;
            case R.id.order_addr:
                Intent intent = new Intent(getActivity(), MReceiveAddrListActivityNew.class);
                intent.putExtra("type", MReceiveAddrListActivityNew.AddrListMode.Choose);
                intent.putExtra("client_id", clientId);
                intent.putExtra("orders_id", orderId);
                // The already loaded addresses are handed to the picker along with the client and
                // order ids.
                intent.putParcelableArrayListExtra("ADDRLIST", addressList);
                startActivityForResult(intent, 0);
                break;
            case R.id.order_dispatch:
                showPicker(R.id.order_dispatch);
                break;
            case R.id.order_invoice:
                Intent inIntent = new Intent(getActivity(), MInvoiceChoiceActivity.class);
                inIntent.putExtra("type", "");
                // The current invoiceParam and the client are passed so the invoice screen can
                // start from the present choice.
                inIntent.putExtra("invoiceParam", invoiceParam);
                inIntent.putExtra("baseClient", client);
                inIntent.putExtra("client_id", clientId);
                startActivityForResult(inIntent, 0);
                break;
            case R.id.order_delivery:
                showPicker(R.id.order_delivery);
                break;
            case R.id.addBtn:
                submitOrder(buildSubmitItem(), !MOrderValetActivity.isOrderMode, false);
                break;
            case R.id.addLocalBtn:
                submitOrder(buildSubmitItem(), !MOrderValetActivity.isOrderMode, true);
                break;
            default:
                break;
        }
    }

    // simulates a hardware back key press
    private void back() {

        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec("input keyevent " + KeyEvent.KEYCODE_BACK);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dispatch dialog is filled with the delivery methods from systemInfo's order settings.
     * Both dialogs report through dialogCallback and are kept in fields so the callback can
     * dismiss them.
     */
    private void showPicker(int viewId) {

        switch (viewId) {
            case R.id.order_dispatch:
                dispatchDialog = new DeliveryMethodDialog(getContext(), R.style.Translucent_NoTitle, dialogCallback,
                        MHomeActivity.systemInfo.getOrder_set().getDelivery().toArray(new String[MHomeActivity.systemInfo.getOrder_set().getDelivery().size()]), 0);
                dispatchDialog.setAnimation(R.style.dialog_up_anim);
                dispatchDialog.show();
                break;

            case R.id.order_delivery:
                deliveryDialog = new DeliveryDialog(getContext(), R.style.Translucent_NoTitle, dialogCallback, null, 0);
                deliveryDialog.setAnimation(R.style.dialog_up_anim);
                deliveryDialog.show();
                break;
        }

    }

    /**
     * Receives picker results. The cast of obj depends on the action id: a String for both the
     * send method and the date.
     */
    private ActionCallback dialogCallback = new ActionCallback() {

        @Override
        public void callBack(int actionId, Object obj) {

            switch (actionId) {

                case DIALOG_DISMISS:
                    // Only deliveryDialog is dismissed here, so this id is expected from the date
                    // picker.
                    deliveryDialog.dismiss();
                    break;
                case SEND_METHOD_PICKED:
                    String sendMethod = (String) obj;
                    mSendMethod.setText(sendMethod);
                    // Stored under two keys. "default_send_method" is what showDefaultSendMethod
                    // reads on the next screen.
                    PreferenceUtils.putString(getContext(), "default_send_method", sendMethod);
                    dispatchDialog.dismiss();
                    PreferenceUtils.putString(getActivity(), SEND_METHOD_KEY, sendMethod);
                    break;
                case DELIVERY_TIME_PICKED:
                    String date = (String) obj;
                    // A date before today shows a toast and breaks before dismissing, so the
                    // dialog stays open for another choice.
                    if (DateUtils.compareDate(date, DateUtils.formatNow("yyyy-MM-dd")) == -1) {
                        ToastUtils.show(getActivity(), getString(R.string.jiaohuori_i3o));
                        break;
                    }
                    // Empty text and the value "ok" are not displayed, but the dialog is still
                    // dismissed and the value still stored.
                    if (date != null && !date.equals("") && !date.equals("ok")) {
                        mDeliveryTime.setText(date);
                    }
                    deliveryDialog.dismiss();
                    PreferenceUtils.putString(getActivity(), SEND_TIME_KEY, date);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * A null item means buildSubmitItem has already shown its validation toast. An empty cart
     * stops with a toast before any loading dialog is shown.
     */
    private void submitOrder(MSubnitItem item, boolean isReturn, boolean isSaveLocal) {

        if (item == null) {
            return;
        }

        if (MHomeActivity.offlineGoods == null || MHomeActivity.offlineGoods.size() == 0) {
            ToastUtils.show(getContext(), getString(R.string.gouwuche_eeo));
            return;
        }

        LoadingDialog.show(getContext(), getString(R.string.tijiaozhong_u7e));
        String url = C.BaseUrl;

        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        // The cart is sent as a JSON string inside the params, which are themselves serialised
        // into the val field below.
        params.put("cart", buildCartJson());
        params.put("client_id", clientId);
        params.put("client_name",clientName);
        params.put("staff_id", staffId);
        params.put("remark", item.getRemark());
        // The source_device value is chosen by comparing the concatenated brand and model with one
        // fixed string.
        if ("kaicomK7".equals(DeviceInfo.getBrand() + DeviceInfo.getModel()))
            params.put("source_device", "android_pda");
        else
            params.put("source_device", "android");

        // Return mode sends the return contact details from systemInfo. Order mode sends
        // consignee, invoice, delivery and freight fields plus the internal note.
        if (!MOrderValetActivity.isOrderMode) {
            params.put("returns_contact", MHomeActivity.systemInfo.getOrder_set().getReturns_contact());
            params.put("returns_phone", MHomeActivity.systemInfo.getOrder_set().getReturns_phone());
            params.put("returns_address", MHomeActivity.systemInfo.getOrder_set().getReturns_address());
        } else {
            params.put("consignee", item.getConsignee());
            params.put("consignee_contact", item.getConsignee_contact());
            params.put("consignee_phone", item.getConsignee_phone());
            params.put("consignee_address", item.getConsignee_address());
            params.put("register_address", item.getRegister_address());
            params.put("register_tel", item.getRegister_tel());
            params.put("city_id", item.getCity_id());
            params.put("address_id", item.getAddress_id());
            params.put("invoice_type", item.getInvoice_type());
            params.put("delivery_date", item.getDelivery_date());
            params.put("distrib_mode", item.getShips_type());
            params.put("invoice_title", item.getInvoice_title());
            params.put("invoice_content", item.getInvoice_content());
            params.put("bank", item.getBank());
            params.put("bank_account", item.getBank_account());
            params.put("account_name", item.getAccount_name());
            params.put("taxpayer_number", item.getTaxpayer_number());
            params.put("internal_comtion", item.getInnerCommun());
            params.put("freight", item.getSendFee());

        }
        String orderNumber;
        String localNumber = "";
        // A 14-digit timestamp string. It names a locally saved order and forms the local number
        // suffix when saving locally.
        orderNumber = DateUtils.formatNow("yyyyMMddHHmmss");
        try {
            // local order numbers are prefixed with "dh" (order) or "th" (return)
            if (uuid == null) {
                // For a new order, a local save uses orderNumber and an online submit uses
                // createTime; a prefix is added unless the value already contains "h". For
                // example, an order-mode online submit with createTime T gives "dh"+T.
                if (createTime != null) {
                    if (!createTime.contains("h"))
                        localNumber = (MOrderValetActivity.isOrderMode ? "dh" : "th") + (isSaveLocal ? orderNumber : createTime);
                    else
                        localNumber = isSaveLocal ? orderNumber : createTime;
                }
            } else {
                // When resubmitting a saved order, its stored number is reused, prefixed only if
                // it does not already contain "h", which marks an already prefixed value.
                if (localOrderNumber != null) {
                    if (!localOrderNumber.contains("h"))
                        localNumber = (MOrderValetActivity.isOrderMode ? "dh" : "th") + localOrderNumber;
                    else
                        localNumber = localOrderNumber;
                }
            }

            // A value of two characters or fewer is not sent. For example, an empty stored number
            // becomes just "dh" and is left out.
            if (localNumber.length() > 2) {
                params.put("local_orders_number", localNumber);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Sent only when an existing order id was passed in.
        if (orderId != null) {
            params.put("orders_id", orderId);
        }
        // Outer request: c names the controller, a picks synReturns or synOrders by mode, and val
        // carries the JSON of params. A local save stores this same map as JSON in the bean.
        Map<String, String> map = new HashMap<>();
        map.put("c", "SynManager");
        if (!MOrderValetActivity.isOrderMode)
            map.put("a", "synReturns");
        else
            map.put("a", "synOrders");
        map.put("val", JsonUtils.toJson(params));

        if (isSaveLocal) {
            MOrderLocalBean bean = new MOrderLocalBean();
            bean.setLocal_orders_number(localNumber);
            bean.setAccountId(MHomeActivity.systemInfo.getAccounts_id());
            bean.setParams(JsonUtils.toJson(map));
            bean.setReturn(!MOrderValetActivity.isOrderMode);
            // Generated only once and kept in the field, so saving again from this fragment reuses
            // the same uuid.
            uuid = uuid == null ? UUID.randomUUID().toString() : uuid;
            bean.setUUID(uuid);
            bean.setClientName(client.getClient_name());
            bean.setOrderGoodsCount(MHomeActivity.offlineGoods.size() + "");
            bean.setOrderPrice(mRealTotalPrice.getText().toString());
            bean.setClientId(clientId);
            bean.setStatus(getString(R.string.daitongbu_cko));
            bean.setDate(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
            bean.setOrderName(orderNumber);
            // Escaping is disabled so characters such as '<' or '=' are stored literally in the
            // saved goods JSON.
            bean.setCartOfflineGoodsMap(new GsonBuilder().disableHtmlEscaping().create().toJson(MHomeActivity.offlineGoods));

            saveLocalOrder(bean, orderNumber);

        } else {

            // Key 411 is what networkSuccess switches on to recognise this response.
            HttpRequest.request(this, url, 411, map);

        }
    }


    /**
     * Collects the view values into an item. When the delivery date is enabled ("T") and
     * "required", the mode is order mode, and the date is empty or still the placeholder, it shows
     * a toast and returns null instead.
     */
    private MSubnitItem buildSubmitItem() {

        MSubnitItem item = new MSubnitItem();

        // No chosen invoice counts as type "F".
        item.setInvoice_type(invoiceParam == null ? "F" : invoiceParam.get("invoicetype"));
        if (MHomeActivity.systemInfo.getOrder_set().getDelivery_date().equals("T")
                && MHomeActivity.systemInfo.getOrder_set().getDelivery_date_option().equals("required")
                && (StringUtils.isEmpty(mDeliveryTime.getText().toString()) || getString(R.string.qingxuanze_l1b).equals(mDeliveryTime.getText().toString()))
                && MOrderValetActivity.isOrderMode) {
            ToastUtils.show(getContext(), getString(R.string.qingxuanze_hrx));
            item = null;
        } else {
            item.setDelivery_date(mDeliveryTime.getText().toString());
            // Without a picked address, the consignee falls back to the client name and the city
            // to the client's area id.
            item.setConsignee(selectedAddress == null ? (client != null ? client.getClient_name() : "")
                    : selectedAddress.getConsignee());
            item.setConsignee_contact(mAddodRcvPersonName.getText().toString());
            item.setConsignee_phone(mAddodRcvPersonPhone.getText().toString());
            item.setConsignee_address(mAddodGdsRcvAddr.getText().toString());
            item.setCity_id(selectedAddress == null ? (client != null ? client.getArea_id() : "")
                    : selectedAddress.getCity_id());
            // The getSelectedAddress call may itself default selectedAddress, and a non-null
            // result guarantees selectedAddress is non-null for the read.
            item.setAddress_id(getSelectedAddress() == null ? "" : selectedAddress.getAddress_id());
            item.setRemark(mExtraInfo.getText().toString());
            item.setShips_type(mSendMethod.getText().toString());
            item.setInvoice_title(invoiceParam == null ? "" : invoiceParam.get("invoice_title"));
            item.setInvoice_content(invoiceParam == null ? "" : invoiceParam.get("invoice_content"));
            item.setBank(invoiceParam == null ? "" : invoiceParam.get("bank"));
            item.setBank_account(invoiceParam == null ? "" : invoiceParam.get("bank_account"));
            item.setTaxpayer_number(invoiceParam == null ? "" : invoiceParam.get("taxpayer_number"));
            item.setRegister_address(invoiceParam == null ? "" : invoiceParam.get("register_address"));
            item.setRegister_tel(invoiceParam == null ? "" : invoiceParam.get("register_tel"));
            item.setSendFee(mEtFreight.getText().toString());
            item.setInnerCommun(mCommunicationInfo.getText().toString());
        }

        return item;
    }

    /**
     * Produces a JSON array with one object per option of each cart goods. For example, a goods
     * with two options gives two entries sharing its goods_id.
     */
    private String buildCartJson() {

        Map<String, String> map;
        List<Map<String, String>> list = new ArrayList<>();

        for (String key : MHomeActivity.offlineGoods.keySet()) {
            MCartOfflineGoodsModel goods = MHomeActivity.offlineGoods.get(key);
            for (MCartOfflineOptionsModel option : goods.optionsList) {
                map = new HashMap();
                map.put("price_id", option.price_id);
                map.put("goods_id", goods.goods_id);
                map.put("number", option.options_count);
                map.put("units", option.units);
                map.put("gift_number", option.zsNum);
                // A specialPrice of -1 adds no update_price entry. Any other value is sent as an
                // overriding price string.
                if (option.specialPrice != -1){
                    map.put("update_price", String.valueOf(option.specialPrice));
                }
                list.add(map);
            }
        }
        return new Gson().toJson(list);
    }

    /**
     * Shows loading on subscribe. A true result hands the order name, displayed total and client
     * name to the host MCartActivity as ACTION_SUBMITTED, while false or an error shows a failure
     * toast. The host activity must be an MCartActivity for the cast.
     */
    private void saveLocalOrder(final MOrderLocalBean bean, final String orderName) {

         DataRepository.saveOrder(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                LoadingDialog.show(getContext(), "");
            }

            @Override
            public void onNext(@NonNull Object value) {
                onSaved((Boolean) value);
            }

            public void onSaved(@NonNull Boolean saved) {
                if (saved) {
                    LoadingDialog.dismiss();
                    ((MCartActivity) getActivity()).actionListener.onAction(MCartActivity.ACTION_SUBMITTED,
                            0, new String[]{orderName, mRealTotalPrice.getText().toString(), client.getClient_name()});
                } else {
                    LoadingDialog.dismiss();
                    ToastUtils.show(getContext(), getString(R.string.baocunshibai_fhv));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LoadingDialog.dismiss();
                ToastUtils.show(getContext(), getString(R.string.baocunshibai_fhv));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Handles the submit response. Order mode parses MSubmitReturnModel and checks, in turn, for
     * missing data, per-goods stock problems and isEnough before reporting success. Return mode
     * reads returns_num and discount_total straight from the raw JSON.
     */
    @Override
    public void networkSuccess(int key, Object result) {

        switch (key) {
            case 411:
                if (MOrderValetActivity.isOrderMode) {
                    MSubmitReturnModel model = JsonUtils.fromJson(result
                            .toString(), MSubmitReturnModel.class);
                    if (model == null || model.getData() == null) {
                        // The fallback text is replaced by the server's "message" field when the
                        // body is valid JSON containing it; otherwise the fallback is shown.
                        String msg = getString(R.string.tijiaoshibai_d9h);
                        try {
                            msg = new JSONObject(result.toString()).getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (msg != null) {
                            ToastUtils.show(getContext(), msg);
                        }
                        break;
                    }
                    MSubmitReturnModel.DataBean dataBean = model.getData();
                    // A failed result with a goods list copies the server's limits into the cart
                    // and does not report submission.
                    if (!dataBean.is_success() && dataBean.getList() != null && dataBean.getList().size() > 0) {
                        if (model.getMessage() != null)
                            ToastUtils.show(getContext(), model.getMessage());

                        applyStockLimits(dataBean.getList());
                        break;
                    }
                    // When isEnough is false, only a toast is shown and the cart stays as is.
                    if (!dataBean.isEnough()) {
                        ToastUtils.show(getActivity(), getString(R.string.yucunkuan_d3b));
                    } else {
                        String orders_num = String.valueOf(dataBean.getOrders_num());
                        String discount_total = String.valueOf(dataBean.getDiscount_total());
                        // Success removes the locally saved copy matching uuid before the host is
                        // told the order number and discount total.
                        clearLocalOrder();
                        ((MCartActivity) getActivity()).actionListener.onAction(MCartActivity.ACTION_SUBMITTED,
                                0, new String[]{orders_num, discount_total, client.getClient_name()});

                    }
                } else {
                    try {
                        JSONObject bean = new JSONObject(result.toString());
                        JSONObject data = bean.getJSONObject("data");
                        // getString throws JSONException for a missing key, which skips the
                        // success report below.
                        String returns_num = data.getString("returns_num");
                        String discount_total = data.getString("discount_total");
                        if (returns_num != null && discount_total != null) {
                            // For returns, the local copy is cleared only when this fragment was
                            // opened from a saved order.
                            if (uuid != null) {
                                clearLocalOrder();
                            }
                            ((MCartActivity) getActivity()).actionListener.onAction(MCartActivity.ACTION_SUBMITTED,
                                    0, new String[]{returns_num, discount_total, client.getClient_name()});

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * On the io scheduler, for each returned option, finds the cart goods by goods_id and its
     * option by price_id, and copies min_ok, min_order, available_ok and available_number into
     * them. The emitted flag is false if any option matched; loading is dismissed on the main
     * thread.
     */
    private void applyStockLimits(final List<MSubmitReturnModel.DataBean.ListBean> list) {

        LoadingDialog.show(getContext(), "");

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {

                boolean success = true;
                for (MSubmitReturnModel.DataBean.ListBean bean : list) {
                    for (MSubmitReturnModel.DataBean.ListBean.OptionDataBean item : bean.getOption_data()) {
                        MCartOfflineGoodsModel goodsModel = MHomeActivity.offlineGoods.get(bean.getGoods_id());
                        // Goods no longer present in the cart are skipped.
                        if (goodsModel == null) {
                            continue;
                        }
                        for (MCartOfflineOptionsModel optionsModel : goodsModel.optionsList) {
                            if (optionsModel != null && optionsModel.price_id.equals(item.getPrice_id())) {
                                optionsModel.min_ok = item.getMin_ok();
                                goodsModel.min_order = bean.getMin_order();
                                optionsModel.available_ok = item.getAvailable_ok();
                                optionsModel.available_number = item.getAvailable_number();
                                success = false;
                            }
                        }
                    }
                }
                e.onNext(success);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver() {
            @Override
            public void onNext(@NonNull Object value) {
                onDone((Boolean) value);
            }

            public void onDone(@NonNull Boolean success) {
                LoadingDialog.dismiss();
                if (!success) {

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LoadingDialog.dismiss();
                ToastUtils.show(getContext(), getString(R.string.jiazaishibai_gds));
            }
        });
    }

    /**
     * Finds the local orders whose uuid column equals uuid and deletes only the first match,
     * logging once the delete succeeds.
     */
    private void clearLocalOrder() {

        DataRepository.query(MOrderLocalBean.class, new String[]{"uuid"}, uuid).subscribe(new SimpleObserver() {
            @Override
            public void onNext(@NonNull Object value) {
                onListLoaded((List<MOrderLocalBean>) value);
            }

            public void onListLoaded(@NonNull List<MOrderLocalBean> list) {
                if (list != null && list.size() > 0) {
                    DataRepository.delete(list.get(0)).subscribe(new SimpleObserver() {
                        @Override
                        public void onNext(@NonNull Object value) {
                            onDeleted((Boolean) value);
                        }

                        public void onDeleted(@NonNull Boolean deleted) {
                            Logger.d(getString(R.string.shanchuchenggong_g82));
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }
                    });
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }

    @Override
    public void networkFailure(int key, Object result) {

    }


}
