/*
 * Shows the order confirmation screen for a checkout result passed in the Intent, shows the amount
 * payable and submits the order. The user can change the address, invoice, delivery method,
 * delivery time and coupon before submitting. Child screens answer through the result code;
 * onActivityResult edits checkItem, and refreshOrderView redraws everything from it and stores the
 * payable amount in totalPrice. Server replies arrive in networkSuccess, tagged by request code:
 * 2016 for freight, which adds freight to the stored totalPrice, and 411 for the order submit,
 * which leads on to the payment choice screen. checkItem, addressId, sendMethod, couponId and
 * totalPrice are shared across these paths.
 */
package com.rs.dhb.shoppingcar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.ActionCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.me.activity.DiscountActivity;
import com.rs.dhb.me.activity.ReceiveAddrListActivityNew;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.net.http.HttpRequest;
import com.rs.dhb.order.activity.OrderGoodsActivity;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.shoppingcar.model.CartRerurnBackResult;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.shoppingcar.model.FreightBean;
import com.rs.dhb.shoppingcar.model.FreightType;
import com.rs.dhb.shoppingcar.model.SubmitItem;
import com.rs.dhb.utils.DateUtils;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.view.DeliveryDialog;
import com.rs.dhb.view.DeliveryMethodDialog;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.prefs.PreferenceUtils;
import com.rsung.dhbplugin.toast.ToastUtils;
import com.rsung.dhbplugin.view.ClearEditText;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartDbHelper;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.support.DialogFactory;

/**
 * Also acts as the network callback for its own requests, so each HttpRequest.request call here
 * must use a request code that networkSuccess or networkFailure handles.
 */
public class ConfirmOrderActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {
    /**
     * Every child activity is started with this one request code, so onActivityResult tells the
     * answers apart by the result code alone.
     */
    public static final int REQUEST_ORDER_INFO = 0;
    /**
     * Type codes that DeliveryDialog and DeliveryMethodDialog send to dialogCallback.
     */
    public static final int CALLBACK_DISMISS = 1;
    public static final int CALLBACK_DELIVERY_TIME = 2;
    public static final int CALLBACK_DELIVERY_METHOD = 3;
    /**
     * Result codes the address list, invoice and discount screens return; onActivityResult
     * switches on these rather than on the request code.
     */
    public static final int RESULT_ADDRESS = 4;
    public static final int RESULT_INVOICE = 5;
    public static final int RESULT_DISCOUNT = 6;
    private final String remarkKey = "str_remark";
    @BindView(R.id.order_total_price)
    TextView        wholePrice;
    @BindView(R.id.addod_all_price_price)
    TextView        realPrice;
    @BindView(R.id.addBtn)
    Button          submitBtn;
    @BindView(R.id.addod_rcv_person_name)
    TextView        personName;
    @BindView(R.id.addod_rcv_person_phone)
    TextView        personPhone;
    @BindView(R.id.addod_gds_rcv_addr)
    TextView        personAddr;
    @BindView(R.id.order_invoice)
    RelativeLayout  invoice;
    @BindView(R.id.order_dispatch)
    RelativeLayout  dispatch;
    @BindView(R.id.addod_gds_tax)
    TextView        billType;
    @BindView(R.id.delivery_time)
    TextView        timeV;
    @BindView(R.id.order_delivery)
    RelativeLayout  delivery;
    @BindView(R.id.addod_rcv_add)
    TextView        choosePerson;
    @BindView(R.id.order_addr)
    RelativeLayout  addr;
    @BindView(R.id.tv_list_number)
    TextView        totalCount;
    @BindView(R.id.order_list)
    RelativeLayout  rvOrderList;
    @BindView(R.id.send_method)
    TextView        sdMethod;
    @BindView(R.id.extra_info)
    ClearEditText   extraInfo;
    @BindView(R.id.img_container)
    LinearLayout    imgContainer;
    @BindView(R.id.ll_show_more)
    LinearLayout    llShowMore;
    @BindView(R.id.ib_back)
    ImageButton     ibBack;
    @BindView(R.id.tv_title)
    TextView        tvTitle;
    @BindView(R.id.ll_list)
    LinearLayout    llList;
    @BindView(R.id.tv_discounts)
    TextView        tvDiscounts;
    @BindView(R.id.rl_discounts)
    RelativeLayout  rlDiscounts;
    @BindView(R.id.line_discounts)
    TextView        lineDiscounts;
    @BindView(R.id.rl_taxes)
    RelativeLayout  rlTaxes;
    @BindView(R.id.line_taxes)
    TextView        lineTaxes;
    @BindView(R.id.order_taxes)
    TextView        orderTaxes;
    @BindView(R.id.rl_promotion)
    RelativeLayout  rlPromotion;
    @BindView(R.id.line_promotion)
    TextView        linePromotion;
    @BindView(R.id.order_promotion)
    TextView        tvPromotion;
    @BindView(R.id.tv_freight)
    TextView        mTvFreight;         // 运费
    @BindView(R.id.tv_freight_tip)
    TextView        mTvFreightTip;      // 运费提示信息
    @BindView(R.id.rl_freight)
    RelativeLayout  mRlFreight;
    @BindView(R.id.line_freight)
    TextView        lineFreight;
    @BindView(R.id.order_promotion_tip)
    TextView        orderPromotionTip;
    /**
     * Coupon grant id sent with the order; -1 means no coupon, and submitOrder then leaves
     * grant_coupon_id out.
     */
    private int     couponId = -1;
    private String pageName = "ConfirmOrderActivity";
    private CheckResult.CheckItem checkItem;
    /**
     * Filled in from the address marked default each time refreshOrderView finds one, and sent as
     * the order's consignee.
     */
    private String                consignee; // 地址信息里那个consigee
    private String                cityId;     // city of the address shown
    /**
     * Taken from the default address only on the first draw; after that only the address picker's
     * result changes it. It is sent with both the freight request and the order.
     */
    private String                addressId;
    private String                sendMethod; // 配送方式
    /**
     * Payable amount before freight, never below 0; set by refreshOrderView and read when the
     * freight reply arrives.
     */
    private double                totalPrice;
    /**
     * From the "isGroupBuy" extra; selects the group-buy submit action, fixes the delivery date
     * and keeps the local cart untouched after submit.
     */
    private boolean               isGroupBuy;
    /**
     * From the "cart" extra; sent only on group-buy freight and submit requests.
     */
    private String                cart;       // 独立商品结算
    /**
     * From the "cart_mark" extra and sent unchanged with every order submit.
     */
    private String                cartMark;

    /**
     * Kept as fields so dialogCallback can dismiss whichever dialog was shown last.
     */
    private DeliveryDialog       timeDialog;
    private DeliveryMethodDialog methodDialog;

    /**
     * Reads the checkout data from the Intent, wires the clicks and draws the first view with
     * isInit true, so the default address id and delivery method are taken from checkItem once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        // Every later step uses this object. Without it refreshOrderView only shows an
        // invalid-data toast, and most click handlers would fail on the null.
        checkItem = (CheckResult.CheckItem) getIntent().getSerializableExtra("checkItem");
        isGroupBuy = getIntent().getBooleanExtra("isGroupBuy", false);
        cartMark = getIntent().getStringExtra("cart_mark");
        cart = getIntent().getStringExtra("cart");
        // Must run before refreshOrderView, because a group buy with a fixed delivery date clears
        // the delivery row's listener there, and binding afterwards would bring it back.
        bindListeners();
        refreshOrderView(true);
    }

    /**
     * Redraws the whole screen from checkItem: discounts, invoice tax and the amount payable, then
     * the address marked default, the delivery rows, freight and a row of goods pictures. It is
     * run on creation and on restart; isInit false keeps addressId and the user's delivery method.
     */
    private void refreshOrderView(boolean isInit) {
        // The amount stays hidden while a freight request is outstanding; each branch that
        // finishes the amount makes it visible again.
        realPrice.setVisibility(View.INVISIBLE);
        if (checkItem != null && checkItem.getGoods() != null) {
            updateDiscountView();

            // The promotion amount only counts when sale price plus coupon is positive, the same
            // test updateDiscountView uses to show the promotion row.
            double coupon;
            if (Double.valueOf(checkItem.getSale_price()) + checkItem.getCoupon() <= 0) {
                coupon = 0;
            } else {
                coupon = Double.valueOf(checkItem.getSale_price());
            }
            // Summary text of the form "<type count> kinds, <total count> items", built from
            // localized string pieces.
            totalCount.setText(checkItem.getGoods()
                                        .getType_count() + getString(R.string.zhong_lui) + checkItem.getGoods()
                                                                                                    .getTotal_count() + getString(R.string.geshangpin_xze));
            wholePrice.setText(DateUtils.getSizedText(checkItem.getTotal_price() + "", R.dimen.dimen_23_dip));
            // Example: total 100, sale price 10, coupon 5 gives 100 - 10 - 5 = 85 before tax.
            double beforeTax = Double.valueOf(checkItem.getTotal_price()) - coupon - checkItem.getCoupon();
            // Invoice type empty or "F" means no invoice and no tax; "P" uses the plain invoice
            // point and "Z" the added-tax invoice point.
            if (checkItem.getClient() != null && checkItem.getClient() != null && checkItem.getClient()
                                                                                           .getInvoiceType() != null && !checkItem.getClient()
                                                                                                                                  .getInvoiceType()
                                                                                                                                  .equals("") && !checkItem.getClient()
                                                                                                                                                           .getInvoiceType()
                                                                                                                                                           .equals("F")) {
                if (checkItem.getClient()
                             .getInvoiceType()
                             .equals("P")) {
                    // The point is a percentage string, so 6 becomes a rate of 0.06.
                    double taxRate = Double.valueOf(checkItem.getCommon_set()
                                                             .getPlain_invoice_point()) / 100;
                    // The tax base leaves out the coupon: total 100 and sale price 10 give (100 -
                    // 10) × 0.06 = 5.4, so totalPrice is 85 + 5.4 = 90.4.
                    double tax = (Double.valueOf(checkItem.getTotal_price()) - coupon) * taxRate;
                    totalPrice = beforeTax + tax;
                    billType.setText(getString(R.string.putongfapiao_wqj) + "(" + checkItem.getCommon_set()
                                                                                           .getPlain_invoice_point() + getString(R.string.shuidian_aoe) + DateUtils.formatPrice(tax) + ")");
                    rlTaxes.setVisibility(View.VISIBLE);
                    lineTaxes.setVisibility(View.VISIBLE);
                    orderTaxes.setText(DateUtils.getSizedText("+ " + DateUtils.formatPrice(tax), R.dimen.dimen_23_dip));
                } else if (checkItem.getClient()
                                    .getInvoiceType()
                                    .equals("Z")) {
                    double taxRate = Double.valueOf(checkItem.getCommon_set()
                                                             .getAdded_tax_invoice_point()) / 100;
                    double tax = (Double.valueOf(checkItem.getTotal_price()) - coupon) * taxRate;
                    totalPrice = beforeTax + tax;
                    billType.setText(getString(R.string.zengzhishui_oai) + "(" + checkItem.getCommon_set()
                                                                                           .getAdded_tax_invoice_point() + getString(R.string.shuidian_aoe) + DateUtils.formatPrice(tax) + ")");
                    rlTaxes.setVisibility(View.VISIBLE);
                    lineTaxes.setVisibility(View.VISIBLE);
                    orderTaxes.setText(DateUtils.getSizedText("+ " + DateUtils.formatPrice(tax), R.dimen.dimen_23_dip));
                }
            } else {
                // Without an invoice the tax row is hidden and the amount payable is the pre-tax
                // figure.
                rlTaxes.setVisibility(View.GONE);
                lineTaxes.setVisibility(View.GONE);
                billType.setText(getString(R.string.buxuyao_m25));
                totalPrice = beforeTax;
            }
            // Discounts bigger than the total would give a negative amount, so it is clamped to 0.
            if (totalPrice < 0) {
                totalPrice = 0;
            }
            realPrice.setText(DateUtils.getSizedText(DateUtils.formatPrice(totalPrice), R.dimen.dimen_23_dip));
            // A group buy hides the promotion row. If the server gives a delivery date, it is
            // shown and the row can no longer be tapped, so the user cannot change it.
            if (isGroupBuy) {
                rlPromotion.setVisibility(View.GONE);
                if (checkItem.getDelivery_date() != null) {
                    timeV.setText(checkItem.getDelivery_date());
                    delivery.setOnClickListener(null);
                }
            }
            // The server's default delivery method is only applied on the first draw, so a method
            // the user picked survives later refreshes.
            if (!StringUtils.isEmpty(checkItem.getDelivery_default()) && isInit) {
                sdMethod.setText(checkItem.getDelivery_default());
                sendMethod = checkItem.getDelivery_default();
            }

            // The address shown is the first entry whose is_default is "T". If the list is
            // missing, empty or has no such entry, the name, phone and address rows are hidden and
            // only the choose-address prompt is shown.
            if (checkItem.getClient() != null && checkItem.getClient()
                                                           .getAddress() != null && checkItem.getClient()
                                                                                             .getAddress()
                                                                                             .size() > 0) {
                choosePerson.setVisibility(View.GONE);
                personName.setVisibility(View.VISIBLE);
                personPhone.setVisibility(View.VISIBLE);
                personAddr.setVisibility(View.VISIBLE);
                CheckResult.CheckAddress curAddr = null;
                Iterator<CheckResult.CheckAddress> iterator = checkItem.getClient()
                                                                       .getAddress()
                                                                       .iterator();
                for (; iterator.hasNext(); ) {
                    CheckResult.CheckAddress address = iterator.next();
                    if (address.getIs_default()
                               .equals("T")) {
                        curAddr = address;
                        consignee = curAddr.getConsignee();
                        cityId = curAddr.getCity_id();
                        // On refreshes addressId is left alone because the picker has already set
                        // it.
                        if (isInit) {
                            addressId = curAddr.getAddress_id();
                        }
                        break;
                    }
                }

                // The tag keeps just the detail part, which the submit handler sends as
                // consignee_address instead of the combined text shown.
                if (curAddr != null) {
                    personName.setText(curAddr.getContact());
                    personPhone.setText(curAddr.getPhone());
                    String address = curAddr.getAddress() + " " + curAddr.getAddress_detail();
                    personAddr.setText(address);
                    personAddr.setTag(curAddr.getAddress_detail());
                } else {
                    choosePerson.setVisibility(View.VISIBLE);
                    personName.setVisibility(View.GONE);
                    personPhone.setVisibility(View.GONE);
                    personAddr.setVisibility(View.GONE);
                }
            } else {
                choosePerson.setVisibility(View.VISIBLE);
                personName.setVisibility(View.GONE);
                personPhone.setVisibility(View.GONE);
                personAddr.setVisibility(View.GONE);
            }
            // The app config can turn the delivery date row off with "F"; submit then only asks
            // for a date when the config says "T".
            if (DhbApplication.config != null && !StringUtils.isEmpty(DhbApplication.config.getOrder_set()
                                                                                          .getDelivery_date())) {
                if ("F".equals(DhbApplication.config.getOrder_set()
                                                    .getDelivery_date())) {
                    delivery.setVisibility(View.GONE);
                }
            }

            // 这里显示运费
            if ("T".equals(checkItem.getCommon_set()
                                    .getFreight_set())) {
                // With freight enabled the amount stays hidden until the freight reply or failure.
                // requestFreight shows it at once if the address or method is still missing.
                mRlFreight.setVisibility(View.VISIBLE);
                lineFreight.setVisibility(View.VISIBLE);
                requestFreight();
            } else {
                realPrice.setVisibility(View.VISIBLE);
                mRlFreight.setVisibility(View.GONE);
                lineFreight.setVisibility(View.GONE);
            }
            // The pictures must fit one row. noOfPerRow is how many 104dip tiles, each followed by
            // an 8dip spacer, fit in the screen width less two 20dip margins.
            List<CheckResult.Goods.ListBean> goodsList = checkItem.getGoods()
                                                                  .getGoodsList();
            float paddingLeftAndRight = DateUtils.getDimen(R.dimen.dimen_8_dip);
            // Example: width 1080 px, with the dimens resolving to 60, 24 and 312 px, gives (1080
            // - 120 + 24) / (24 + 312) = 2.93, which truncates to 2.
            int noOfPerRow = (int) ((AppGlobals.screenWidth -
                                             DateUtils.getDimen(R.dimen.dimen_20_dip) *
                                                     2 + paddingLeftAndRight) / (paddingLeftAndRight +
                                                                                         DateUtils.getDimen(R.dimen.dimen_104_dip)));
            int expItemWidth = DateUtils.getDimen(R.dimen.dimen_104_dip);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(expItemWidth, expItemWidth);
            ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(DateUtils.getDimen(R.dimen.dimen_8_dip), expItemWidth);
            // Cleared first so that a redraw on restart does not add the pictures a second time.
            imgContainer.removeAllViews();
            // Example with noOfPerRow 3: 0, 1 or 3 goods are all drawn and the show-more marker is
            // hidden. With 2 goods, or 4 or more, only the first 2 are drawn and the marker keeps
            // its layout visibility.
            if (goodsList.size() < noOfPerRow - 1 || goodsList.size() == noOfPerRow) {
                for (int i = 0; i < goodsList.size(); i++) {
                    SimpleDraweeView view = new SimpleDraweeView(this);
                    view.setLayoutParams(params);
                    if (StringUtils.isEmpty(goodsList.get(i)
                                                     .getGoods_picture())) {
                        view.setImageResource(R.drawable.invalid2);
                    } else {
                        view.setImageURI(Uri.parse(goodsList.get(i)
                                                            .getGoods_picture()));
                    }
                    imgContainer.addView(view);
                    View itemView = new View(this);
                    itemView.setLayoutParams(viewParams);
                    itemView.setBackgroundColor(getResources().getColor(R.color.white));
                    // The show-more marker is hidden only in this branch, and only when at least
                    // one picture is drawn.
                    llShowMore.setVisibility(View.GONE);
                    imgContainer.addView(itemView);
                }
            } else {
                // Goods without a picture get a placeholder here too, but a different drawable
                // from the branch above.
                for (int i = 0; i < noOfPerRow - 1; i++) {
                    SimpleDraweeView view = new SimpleDraweeView(this);
                    view.setLayoutParams(params);
                    if (StringUtils.isEmpty(goodsList.get(i)
                                                     .getGoods_picture())) {
                        view.setImageResource(R.drawable.invalid);
                    } else {
                        view.setImageURI(Uri.parse(goodsList.get(i)
                                                            .getGoods_picture()));
                    }
                    imgContainer.addView(view);
                    View itemView = new View(this);
                    itemView.setLayoutParams(viewParams);
                    itemView.setBackgroundColor(getResources().getColor(R.color.white));
                    imgContainer.addView(itemView);
                }
            }
        } else {
            // Reached when the Intent carried no checkItem or no goods; the screen stays as laid
            // out.
            ToastUtils.show(this, getString(R.string.shujuwuxiao_mdn));
        }
    }

    /**
     * Shows the coupon amount and copies its grant id into couponId, or shows the no-discount text
     * and resets couponId to -1. It also shows the promotion row when sale price plus coupon is
     * positive.
     */
    private void updateDiscountView() {
        // couponId is only taken from checkItem when a positive coupon is set, so a zero coupon
        // never sends a grant id.
        if (checkItem.getCoupon() > 0) {
            tvDiscounts.setTextColor(Color.parseColor("#ff5500"));
            tvDiscounts.setText("-" + checkItem.getCoupon());
            couponId = checkItem.getGrant_coupon_id();
        } else {
            tvDiscounts.setTextColor(Color.parseColor("#999999"));
            tvDiscounts.setText(getString(R.string.zanwuyouhui_ffh));
            couponId = -1;
        }

        // The sale price is a string and is parsed again here. A value that does not parse throws,
        // because Double.valueOf has no fallback.
        String salePrice = checkItem.getSale_price();
        if (Double.valueOf(salePrice) + checkItem.getCoupon() <= 0) {
            linePromotion.setVisibility(View.GONE);
            rlPromotion.setVisibility(View.GONE);
        } else {
            linePromotion.setVisibility(View.VISIBLE);
            rlPromotion.setVisibility(View.VISIBLE);
            // Example: sale price 10 and coupon 5 show "-15.0", as the double is joined into the
            // text unformatted.
            tvPromotion.setText(DateUtils.getSizedText("-" + (Double.valueOf(salePrice) + checkItem.getCoupon()), R.dimen.dimen_23_dip));
            if (checkItem.getCoupon() > 0) {
                orderPromotionTip.setVisibility(View.VISIBLE);
            } else {
                orderPromotionTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the server for the freight of the chosen address and delivery method; the reply comes
     * back under code 2016.
     */
    private void requestFreight() {
        // Both values are needed for the request. Without them no request is sent, and the amount
        // is shown without freight.
        if (addressId != null && sendMethod != null) {
            Map<String, String> params = new HashMap<>();
            params.put("skey", AppGlobals.skey);
            params.put("address_id", addressId);
            params.put("distrib_mode", sendMethod);
            // A group buy also sends its cart, so freight is worked out for that cart.
            if (isGroupBuy) {
                params.put("cart", cart);
            }
            Map<String, String> param = new HashMap<>();
            param.put("c", "DingHuo");
            param.put("a", "getFreight");
            param.put("val", JsonUtils.toJson(params));
            // The action name and the JSON parameters travel together in one form map.
            HttpRequest.request(this, C.BaseUrl, 2016, param);
        } else {
            // The amount was hidden by the caller, and with no request pending nothing else would
            // show it again.
            realPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initClearIcon sets up the remark field's clear icon; every clickable row is sent to onClick.
     */
    private void bindListeners() {
        extraInfo.initClearIcon();
        rvOrderList.setOnClickListener(this);
        addr.setOnClickListener(this);
        dispatch.setOnClickListener(this);
        invoice.setOnClickListener(this);
        delivery.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        llList.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        rlDiscounts.setOnClickListener(this);
    }

    /**
     * Opens a child screen for the address, invoice or coupon, opens a picker for the delivery
     * method or time, or checks the form and submits. Submit leaves early with a toast when a
     * required value is missing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_addr:
                //地址列表
                Intent addrAct = new Intent(ConfirmOrderActivity.this, ReceiveAddrListActivityNew.class);
                addrAct.putExtra("type", ReceiveAddrListActivityNew.AddrListMode.Choose);
                startActivityForResult(addrAct, REQUEST_ORDER_INFO);
                break;
            case R.id.order_invoice:
                //发票
                Intent intent = new Intent(ConfirmOrderActivity.this, InvoiceChoiceActivity.class);
                // The invoice screen gets the whole checkItem under "type" and returns one whose
                // client data replaces ours.
                intent.putExtra("type", checkItem);
                startActivityForResult(intent, REQUEST_ORDER_INFO);
                break;
            case R.id.order_dispatch:
                showPicker(R.id.order_dispatch);
                break;
            case R.id.order_delivery:
                showPicker(R.id.order_delivery);
                break;
            case R.id.order_list:
                //商品列表
                forwardToOrderGoodsList();
                break;
            case R.id.addBtn:
                // The submit form is read from what is on screen plus checkItem's client data, so
                // it matches what the user sees.
                SubmitItem submitItem = new SubmitItem();
                // An empty or missing invoice type is sent as "F", the same code refreshOrderView
                // treats as no invoice.
                if (checkItem.getClient() != null && checkItem.getClient()
                                                              .getInvoiceType() != null && !checkItem.getClient()
                                                                                                     .getInvoiceType()
                                                                                                     .equals("")) {
                    submitItem.setInvoice_type(checkItem.getClient()
                                                        .getInvoiceType());
                } else {
                    submitItem.setInvoice_type("F");
                }
                // A delivery date is required only if the config sets delivery_date to "T" and
                // delivery_date_option to something other than "optional". Then an empty date, or
                // one still showing the placeholder text, stops the submit.
                if (DhbApplication.config != null && !StringUtils.isEmpty(DhbApplication.config.getOrder_set()
                                                                                              .getDelivery_date())) {
                    if ("T".equals(DhbApplication.config.getOrder_set()
                                                        .getDelivery_date())) {
                        if (!StringUtils.isEmpty(DhbApplication.config.getOrder_set()
                                                                      .getDelivery_date_option())) {
                            if (!"optional".equals(DhbApplication.config.getOrder_set()
                                                                        .getDelivery_date_option())) {
                                if (StringUtils.isEmpty(timeV.getText()
                                                             .toString()) || getString(R.string.qingxuanze_l1b).equals(timeV.getText()
                                                                                                                            .toString())) {
                                    ToastUtils.show(this, getString(R.string.qingxuanze_qs5));
                                    break;
                                }
                            }
                        }
                    }
                }
                // Without that config the date is optional and an empty date is sent as "".
                if (StringUtils.isEmpty(timeV.getText()
                                             .toString())) {
                    submitItem.setDelivery_date("");
                } else {
                    submitItem.setDelivery_date(timeV.getText()
                                                     .toString());
                }
                // Self pick-up is recognised by comparing the shown method text with the localized
                // pick-up string.
                boolean isPickUp = false;
                if (!StringUtils.isEmpty(sdMethod.getText()
                                                 .toString()) && getString(R.string.shangmenziqu_pie).equals(sdMethod.getText()
                                                                                                                     .toString())) {
                    isPickUp = true;
                }
                // An address is required unless the order is picked up by the customer.
                if (!isPickUp && StringUtils.isEmpty(personAddr.getText()
                                                               .toString())) {
                    ToastUtils.show(this, getString(R.string.qingxuanze_rod));
                    break;
                }
                // The method row still showing the placeholder means no method was chosen.
                if (getString(R.string.qingxuanze_l1b).equals(sdMethod.getText()
                                                                      .toString())) {
                    ToastUtils.show(this, getString(R.string.qingxuanze_qlh));
                    break;
                }
                // consignee_address prefers the address detail stored in the tag and falls back to
                // the full shown text.
                String tag;
                if (personAddr.getTag() == null) {
                    tag = personAddr.getText()
                                    .toString();
                } else {
                    tag = personAddr.getTag()
                                    .toString();
                }
                submitItem.setConsignee(this.consignee);
                submitItem.setConsignee_contact(personName.getText()
                                                          .toString());
                submitItem.setConsignee_phone(personPhone.getText()
                                                         .toString());
                submitItem.setConsignee_address(tag);
                submitItem.setRemark(extraInfo.getText()
                                              .toString());
                submitItem.setShips_type(sdMethod.getText()
                                                 .toString());

                submitItem.setInvoice_title(checkItem.getClient()
                                                     .getInvoice_title());
                submitItem.setInvoice_content(checkItem.getClient()
                                                       .getInvoiceContent());
                submitItem.setBank(checkItem.getClient()
                                            .getBank());
                submitItem.setBank_account(checkItem.getClient()
                                                    .getBank_account());
                submitItem.setAccount_name(checkItem.getClient()
                                                    .getAccount_name());
                submitItem.setTaxpayer_number(checkItem.getClient()
                                                       .getTaxpayer_number());
                submitItem.setRegister_address(checkItem.getClient()
                                                        .getRegister_address());
                submitItem.setRegister_tel(checkItem.getClient()
                                                    .getRegister_tel());
                // city_id is taken from the address shown, the first one marked default.
                // onActivityResult writes the address picked by the user into the first slot and
                // marks it default.
                if (checkItem.getClient()
                             .getAddress() != null && checkItem.getClient()
                                                               .getAddress()
                                                               .size() > 0) {
                    submitItem.setCity_id(cityId);
                }
                // All checks passed; submitOrder shows a loading dialog and sends the order with
                // request code 411.
                this.submitOrder(submitItem);
                break;
            case R.id.ll_list:
                // 单击商品列表
                forwardToOrderGoodsList();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.rl_discounts:
                // The discount screen gets the available coupons and the current couponId to
                // preselect; it answers with RESULT_DISCOUNT.
                Intent discountAct = new Intent(this, DiscountActivity.class);
                discountAct.putExtra("DISCOUNT_ACTION", 3);
                // The cast assumes the coupon list class is Serializable, as Intent extras
                // require.
                discountAct.putExtra("discounts", (Serializable) checkItem.getCoupon_list());
                discountAct.putExtra("defaultDiscountsId", couponId);
                startActivityForResult(discountAct, REQUEST_ORDER_INFO);
                break;
        }
    }

    /**
     * Turns the form into the order request and sends it under code 411. The group-buy action also
     * carries the promotion id and the cart.
     */
    private void submitOrder(SubmitItem submitItem) {
        // The dialog stays up while the request is in flight.
        LoadingDialog.show(this, getString(R.string.tijiaozhong_u7e));
        Map<String, String> inputParams = new HashMap<>();

        inputParams.put("skey", AppGlobals.skey);
        inputParams.put("invoice_type", submitItem.getInvoice_type());
        // addressId comes from the field, not from submitItem, so it is the last address picked or
        // the first default one.
        inputParams.put("address_id", addressId);
        inputParams.put("delivery_date", submitItem.getDelivery_date());
        inputParams.put("distrib_mode", submitItem.getShips_type());
        inputParams.put("city_id", submitItem.getCity_id());
        inputParams.put("consignee", submitItem.getConsignee());
        inputParams.put("consignee_contact", submitItem.getConsignee_contact());
        inputParams.put("consignee_phone", submitItem.getConsignee_phone());
        inputParams.put("consignee_address", submitItem.getConsignee_address());
        inputParams.put("invoice_title", submitItem.getInvoice_title());
        inputParams.put("invoice_content", submitItem.getInvoice_content());
        inputParams.put("register_address", submitItem.getRegister_address());
        inputParams.put("register_tel", submitItem.getRegister_tel());
        inputParams.put("bank", submitItem.getBank());
        inputParams.put("bank_account", submitItem.getBank_account());
        inputParams.put("account_name", submitItem.getAccount_name());
        inputParams.put("taxpayer_number", submitItem.getTaxpayer_number());
        inputParams.put("remark", submitItem.getRemark());

        inputParams.put("source_device", "android");
        inputParams.put("cart_mark", cartMark);
        // -1 means no coupon, so the key is left out entirely rather than sent as -1.
        if (couponId != -1) {
            inputParams.put("grant_coupon_id", String.valueOf(couponId));
        }

        Map<String, String> param = new HashMap<>();
        // Group buys use their own submit action and read promotion_id straight from the launching
        // Intent.
        if (isGroupBuy) {
            //团购
            param.put("a", "promotionOrderSubmit");
            inputParams.put("promotion_id", getIntent().getStringExtra("promotion_id"));
            inputParams.put("cart", cart);
        } else {
            param.put("a", "orderSubmit");
        }
        param.put("c", "DingHuo");
        param.put("val", JsonUtils.toJson(inputParams));

        // Same request code that networkSuccess handles for the submit reply.
        HttpRequest.request(this, C.BaseUrl, 411, param);
    }

    /**
     * Both the order list row and the list area open the same goods list, with checkItem's goods
     * passed along.
     */
    private void forwardToOrderGoodsList() {
        Intent orderList = new Intent(this, OrderGoodsActivity.class);
        orderList.putExtra("goods", checkItem.getGoods());
        startActivity(orderList);
    }

    /**
     * Opens the delivery method or delivery time picker. Both report back through dialogCallback,
     * which dismisses them using the fields set here.
     */
    private void showPicker(int id) {

        switch (id) {
            case R.id.order_dispatch:
                // The method choices are checkItem's delivery list; the dialog reports the chosen
                // string as CALLBACK_DELIVERY_METHOD.
                methodDialog = new DeliveryMethodDialog(this, R.style.Translucent_NoTitle, dialogCallback, checkItem.getDelivery()
                                                                                                                    .toArray(new String[0]), 0);
                methodDialog.setAnimation(R.style.dialog_up_anim);
                methodDialog.show();
                break;
            case R.id.order_delivery:
                // The time picker gets no preset values and reports a date string as
                // CALLBACK_DELIVERY_TIME, or CALLBACK_DISMISS when closed.
                timeDialog = new DeliveryDialog(this, R.style.Translucent_NoTitle, dialogCallback, null, 0);
                timeDialog.setAnimation(R.style.dialog_up_anim);
                timeDialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * Applies the answer of a child screen to checkItem, or to addressId for an address. The
     * screen itself is redrawn by refreshOrderView, which onRestart runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //地址返回
        if (resultCode == RESULT_ADDRESS) {
            // A cancelled or empty answer leaves the current address unchanged.
            if (data == null || data.getSerializableExtra("addressmodel") == null) {
                return;
            }
            AddressModel model = (AddressModel) data.getSerializableExtra("addressmodel");
            // Set here directly because refreshOrderView with isInit false no longer copies the id
            // from the default address.
            addressId = model.getAddress_id();
            // Creates the list if it is missing, so the picked address can be added.
            if (checkItem.getClient().getAddress() == null) {
                checkItem.getClient().setAddress(new ArrayList<CheckResult.CheckAddress>());
            }
            // A picked address either becomes the only entry, when the list is missing or empty,
            // or overwrites entry 0. Either way it is marked default so that refreshOrderView selects
            // it. A different default entry later in the list is not cleared, so it can still be
            // found first only if entry 0 is not default.
            if (checkItem.getClient()
                         .getAddress()
                         .size() == 0) {
                CheckResult.CheckAddress lastAddModel = new CheckResult.CheckAddress();
                lastAddModel.setAddress_id(this.addressId);
                lastAddModel.setCity_id(model.getCity_id());
                lastAddModel.setAddress(model.getAddress());
                lastAddModel.setAddress_detail(model.getAddress_detail());
                lastAddModel.setConsignee(model.getConsignee());
                lastAddModel.setContact(model.getContact());
                lastAddModel.setIs_default("T");
                lastAddModel.setPhone(model.getPhone());
                checkItem.getClient()
                         .getAddress()
                         .add(lastAddModel);
            } else {
                checkItem.getClient()
                         .getAddress()
                         .get(0)
                         .setAddress_id(this.addressId);
                checkItem.getClient()
                         .getAddress()
                         .get(0)
                         .setAddress(model.getAddress());
                checkItem.getClient()
                         .getAddress()
                         .get(0)
                         .setAddress_detail(model.getAddress_detail());
                checkItem.getClient()
                         .getAddress()
                         .get(0)
                         .setConsignee(model.getConsignee());
                checkItem.getClient()
                         .getAddress()
                         .get(0)
                         .setContact(model.getContact());
                checkItem.getClient()
                         .getAddress()
                         .get(0)
                         .setIs_default("T");
                checkItem.getClient()
                         .getAddress()
                         .get(0)
                         .setPhone(model.getPhone());
                checkItem.getClient()
                         .getAddress()
                         .get(0)
                         .setCity_id(model.getCity_id());
            }
        }
        //发票返回
        if (resultCode == RESULT_INVOICE) {
            // The invoice screen returns a whole checkItem, but only its client part is taken;
            // prices and goods stay ours.
            if (data == null || data.getSerializableExtra("checkItem") == null) {
                return;
            }
            CheckResult.CheckItem returned = (CheckResult.CheckItem) data.getSerializableExtra("checkItem");
            // Replacing the client changes the invoice type, so the next redraw recomputes tax and
            // totalPrice.
            this.checkItem.setClient(returned.getClient());
        }
        // With no Intent at all the coupon is left as it is. An Intent without "discounts" means
        // the user chose no coupon.
        if (resultCode == RESULT_DISCOUNT) {
            if (data == null) {
                return;
            }
            // The cast runs before the null check; a null extra casts to null and the branch below
            // then handles it.
            CheckResult.CouponListBean bean = (CheckResult.CouponListBean) data.getSerializableExtra("discounts");
            // No coupon sets the amount to 0 and the grant id to -1, so updateDiscountView resets
            // couponId to -1.
            if (data.getSerializableExtra("discounts") == null) {
                checkItem.setCoupon(0);
                checkItem.setGrant_coupon_id(String.valueOf(-1));
            } else {
                checkItem.setCoupon(bean.getValue());
                checkItem.setGrant_coupon_id(String.valueOf(bean.getGrant_coupon_id()));
            }
        }
    }

    /**
     * Redraws from checkItem every time the activity comes back from being stopped, with isInit
     * false so the user's address id and method are kept.
     */
    @Override
    protected void onRestart() {
        refreshOrderView(false);
        super.onRestart();
    }

    /**
     * Handles replies by request code: 411 for the order submit and 2016 for freight.
     */
    @Override
    public void networkSuccess(int requestCode, Object resp) {
        switch (requestCode) {
            // Redraws the screen with isInit false when a reply arrives under this code.
            case 408:
                refreshOrderView(false);
                break;
            case 411:
                try {
                    // The submit reply is parsed twice: first as raw JSON to read data.enough,
                    // then as CartRerurnBackResult for the payment data.
                    JSONObject object = new JSONObject(resp.toString());
                    JSONObject dataobj = object.getJSONObject("data");
                    boolean enough = dataobj.getBoolean("enough");
                    // When enough is false only a dialog is shown, and the user stays on this
                    // screen.
                    if (!enough) {
                        DialogFactory.createPlainDialog(this, getString(R.string.kezhifu_wpk)).show();
                    } else {
                        CartRerurnBackResult submitResult = JsonUtils.fromJson(resp.toString(), CartRerurnBackResult.class);
                        // Only the normal checkout rebuilds the local cart. The stored cart for
                        // the account is cleared first, then refilled from the cart in the reply.
                        if (!isGroupBuy) {
                            CartDbHelper.clearCart(AppGlobals.accountId);
                            saveCartItems(submitResult);
                        }
                        // 减少优惠券个数
                        if (checkItem.getCoupon() > 0) {
                            // A broadcast tells the discount screens that a coupon was used.
                            Intent change = new Intent("com.me.change.discounts");
                            change.putExtra("discount_account", true);
                            sendBroadcast(change);
                        }
                        // The payment choice screen gets the submit data and markers saying it was
                        // opened for paying a just-submitted order.
                        Intent intent = new Intent(this, PayMethodChoiceActivity.class);

                        intent.putExtra("payData", submitResult.getData());
                        intent.putExtra("type", "pay");
                        intent.putExtra("from", "submit_order");
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2016:
                // The amount shown becomes totalPrice plus freight, or plus 0 when free freight
                // applies.
                FreightBean bean = JsonUtils.fromJson(resp.toString(), FreightBean.class);
                FreightBean.Freight freightBean = bean.getData();
                // A reply without data leaves the freight row unchanged, but the amount is still
                // made visible below.
                if (freightBean != null) {
                    Double freight = freightBean.getFreight();
                    // A positive free value is a free-freight threshold. Only the price type, or
                    // no type at all, is checked against totalPrice; any other type shows its tip
                    // but charges the freight given.
                    if (freightBean.getFree() > 0) {
                        // 有满多少免运费
                        showFreightTip(freightBean);
                        // 不同免运费类型和金额，判断运费，
                        if (TextUtils.isEmpty(freightBean.getType()) || FreightType.PRICE.getDesc().equals(freightBean.getType())) {
                            // Example: totalPrice 90.4, threshold 100, freight 8 shows 98.40. With
                            // totalPrice 120 the freight is 0 and the amount stays 120.
                            if (totalPrice < freightBean.getFree()) {
                                // 不够免运费
                                updateFreight(freight);
                            } else {
                                // 这里够免运费
                                updateFreight(0.0);
                            }
                        } else {
                            // 按数量或者重量时，默认不免运费
                            updateFreight(freight);
                        }
                    } else {
                        // No threshold, so the freight given is charged and the tip is hidden.
                        updateFreight(freight);
                        mTvFreightTip.setVisibility(View.GONE);
                    }
                }
                // The amount was hidden while waiting for this reply and becomes visible whatever
                // the reply held.
                realPrice.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 更新运费; 更新实付款
    private void updateFreight(Double freight) {
        // totalPrice is left as it is, so picking another delivery method adds the new freight to
        // the amount before freight, not to a total that already has freight in it.
        mTvFreight.setText(DateUtils.formatPrice(freight));
        realPrice.setText(DateUtils.getSizedText(DateUtils.formatPrice(totalPrice + freight) + "", R.dimen.dimen_23_dip));
    }

    /**
     * The tip is shown only when the reply names a type; an empty type still counts as a price
     * threshold but shows no tip.
     */
    private void showFreightTip(FreightBean.Freight freightBean) {
        if (!TextUtils.isEmpty(freightBean.getType())) {
            mTvFreightTip.setVisibility(View.VISIBLE);
            mTvFreightTip.setText(buildFreightTip(freightBean));
        } else {
            mTvFreightTip.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the free-freight tip from the threshold, formatted with DateUtils.formatNumber. Price
     * and unknown types use the amount wording, count uses the quantity wording, and weight adds
     * "kg".
     */
    private String buildFreightTip(FreightBean.Freight freightBean) {
        String type = freightBean.getType();
        String free = DateUtils.formatNumber(freightBean.getFree() + "", 1);
        if (FreightType.PRICE.getDesc().equals(type)) {
            return getString(R.string.man_miq) + free + getString(R.string.yuanmianyun_zk9);
        } else if (FreightType.COUNT.getDesc().equals(type)) {
            return getString(R.string.shuliangman_y6d) + free + getString(R.string.mianyunfei_vkf);
        } else if (FreightType.WEIGHT.getDesc().equals(type)) {
            return getString(R.string.man_miq) + free + "kg" + getString(R.string.mianyunfei_vkf);
        } else {
            // A type that matches none of the known ones falls back to the amount wording.
            return getString(R.string.man_miq) + free + getString(R.string.yuanmianyun_zk9);
        }
    }

    /**
     * Refills the local cart from the cart in the submit reply. Each item is saved to the cart
     * database and posted on the event bus one by one, and the number of rows is then stored as
     * the app's cart count.
     */
    private void saveCartItems(CartRerurnBackResult submitResult) {
        // These first events carry no items and go out before any item is saved.
        EventIMData event = new EventIMData(null);
        event.setTypeFrom(1);
        EventBusHelper.post(event);
        EventBusHelper.post(new EventInfo(null));
        // Counts the rows in the returned cart, not the sum of their quantities.
        int count = 0;

        // The reply must hold a data object with a cart list; an empty list saves nothing and sets
        // the count to 0.
        for (CartRerurnBackResult.ReturnData.ReturnCartData shopCart : submitResult.getData()
                                                                               .getCart()) {
            SimpleCartItem item = new SimpleCartItem();
            item.setGoodsId(shopCart.getGoods_id());
            item.setOptionsId(shopCart.getOptions_id());
            item.setPriceId(shopCart.getPrice_id() + "");
            item.setNumber(shopCart.getNumber());
            item.setUnits(shopCart.getUnits());
            item.setWholePrice(shopCart.getWhole_price());
            item.setIsSubmit("T");
            item.setIsSelected(shopCart.getIs_selected());
            item.setIsInvalid(shopCart.getIs_invalid());
            item.setConversionNumber(shopCart.getConversion_number());
            // Stored as "F" when the tiered price list is null or empty, and "T" otherwise.
            item.setHasStagePrice(shopCart.getNumber_price() == null || shopCart.getNumber_price()
                                                                                .size() == 0 ? "F" : "T");
            item.setAccountId(AppGlobals.accountId);
            // The count is bumped before the save, so a row whose price list fails to serialize is
            // still counted and saved without stgPrice.
            count++;

            try {
                // The tiered price list is serialized into a string field of the stored item.
                item.setStgPrice(StringUtils.serialize(shopCart.getNumber_price()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 保存商品到购物车数据库
            CartDbHelper.saveItem(item, 2);

            // 同步数据
            List<Map<String, String>> cartproduct = new ArrayList<>();
            // Each event carries a list of one map describing just this item, so syncing happens
            // per item.
            Map<String, String> itemToMap = new HashMap<>();

            itemToMap.put("price_id", shopCart.getPrice_id() + "");
            itemToMap.put("goods_id", shopCart.getGoods_id());
            itemToMap.put("number", shopCart.getNumber());
            itemToMap.put("units", shopCart.getUnits());
            itemToMap.put("options_id", shopCart.getOptions_id());
            itemToMap.put("price", shopCart.getWhole_price());
            itemToMap.put("cvsNumber", shopCart.getConversion_number());
            // In this map only a null price list gives "F"; an empty list gives "T".
            itemToMap.put("hasStgPrice", shopCart.getNumber_price() == null ? "F" : "T");

            try {
                itemToMap.put("stgPrice", StringUtils.serialize(shopCart.getNumber_price()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            cartproduct.add(itemToMap);

            // The goods id of the item is attached to the event together with its map.
            EventIMData eventIm = new EventIMData(cartproduct);
            eventIm.setTypeControl(2);
            eventIm.setTypeFrom(2);

            if (!cartproduct.isEmpty()) {
                eventIm.setGoodsId(cartproduct.get(0)
                                              .get("goods_id"));
            }
            EventBusHelper.post(eventIm);
            EventBusHelper.post(new EventInfo(null));
        }

        // Skipped when no app config is loaded.
        if (DhbApplication.config != null) {
            DhbApplication.config.setCart_count(count + "");
        }
    }

    /**
     * Only a failed freight request needs work here: the amount hidden while waiting is shown
     * again, without freight.
     */
    @Override
    public void networkFailure(int requestCode, Object resp) {
        switch (requestCode) {
            case 2016:
                realPrice.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Receives both pickers' answers. The dismiss and time codes use timeDialog, so they expect
     * the time picker to have been opened first.
     */
    private ActionCallback dialogCallback = new ActionCallback() {
        @Override
        public void callBack(int type, Object obj) {
            switch (type) {
                // close time dialog
                case CALLBACK_DISMISS:
                    // Only the time picker is dismissed this way; the method picker is closed in
                    // its own case.
                    timeDialog.dismiss();
                    break;
                // ok time dialog
                case CALLBACK_DELIVERY_TIME:
                    String time = (String) obj;
                    // A date before today is refused with a toast, and the picker stays open for
                    // another choice.
                    if (com.rsung.dhbplugin.date.DateUtils.compareDate(time, com.rsung.dhbplugin.date.DateUtils.formatNow("yyyy-MM-dd")) == -1) {
                        ToastUtils.show(ConfirmOrderActivity.this, getString(R.string.jiaohuori_i3o));
                        break;
                    }
                    // An empty string or "ok" does not change the shown date, but it is still
                    // stored in preferences below.
                    if (time != null && !time.equals("") && !time.equals("ok")) {
                        timeV.setText(time);
                    }
                    timeDialog.dismiss();
                    // Stores the last chosen delivery time under "str_sendTime".
                    PreferenceUtils.putString(ConfirmOrderActivity.this, "str_sendTime", time);
                    break;
                // select method dialog
                case CALLBACK_DELIVERY_METHOD:
                    // The chosen method is what requestFreight and the submit send, so a change
                    // has to reach both the field and the label.
                    sendMethod = (String) obj;
                    sdMethod.setText(sendMethod);
                    methodDialog.dismiss();
                    PreferenceUtils.putString(ConfirmOrderActivity.this, "str_sendMethod", sendMethod);
                    // With freight enabled the amount is hidden again and new freight is requested
                    // for the new method.
                    if ("T".equals(checkItem.getCommon_set()
                                            .getFreight_set())) {
                        realPrice.setVisibility(View.INVISIBLE);
                        requestFreight();
                    }
                    break;
            }
        }
    };

    /**
     * Page-timing analytics: onResume opens the page under pageName and onPause closes it, so the
     * two must stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
}
