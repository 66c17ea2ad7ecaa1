/*
 * Shows the goods of one order or one shipment in a list and, when allowed, lets the user reorder
 * them into the cart. newInstance packs the reorder flag, the two ids and an optional preloaded
 * goods list into the arguments. onCreateView reads them back, and setupViews either shows the
 * given list or fetches one from the server. Every server call passes this fragment to
 * HttpRequest.request with a numeric request code, and networkSuccess dispatches on that code.
 * Reordering is a chain: confirm dialog, ordersCopy request (555), then a cart reload (405) whose
 * result replaces the local cart table before the cart screen opens.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OrderGoodsAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.net.http.HttpRequest;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.CartGoodsResult;
import com.rs.dhb.goods.model.CartGoodsResult.CartGoods;
import com.rs.dhb.goods.model.MultiOptionsResult.MultiOptions;
import com.rs.dhb.goods.model.NGoodsDetailResult.PackageList;
import com.rs.dhb.goods.model.NGoodsDetailResult.Promotion;
import com.rs.dhb.order.model.OrderDetailResult.OrderList;
import com.rs.dhb.order.model.ShipsContent;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.utils.DateUtils;
import com.rsung.dhbplugin.toast.ToastUtils;
import com.rsung.dhbplugin.collection.ListUtils;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartDbHelper;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.support.DialogFactory;
import rs.dhb.manager.view.DHBDialog;

/**
 * Implements NetworkCallback so that the fragment itself is handed to each HttpRequest.request
 * call and receives the response for each request code.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class OrderGoodsFragment extends DHBFragment implements NetworkCallback {

    private static final String TAG = "OrderGoodsFragment";
    // The order id takes precedence in setupViews; this ships id is only used to fetch when the
    // order id is null.
    private String shipsId;
    private String orderId;
    @BindView(R.id.od_gds_item)
    ListView pullLV;
    @BindView(R.id.od_gds_btn)
    Button button;
    @BindView(R.id.od_gds_btn_layout)
    RelativeLayout buttonLayout;

    // Decides in setupViews whether the reorder button is wired up or hidden together with its
    // layout.
    private boolean canBuyAgain;
    // Holds the most recent confirm dialog created by ReorderClickListener.
    private DHBDialog dialog;
    // A null value means setupViews must fetch the goods. The 503 and 500 responses replace it
    // before a new adapter is set.
    private List<OrderList> orderList;
    View rootView;

    // A list that ListUtils.isEmpty rejects is left out of the bundle, so onCreateView reads null
    // and the goods are fetched instead. The Serializable cast requires the passed List
    // implementation to be serializable, for example an ArrayList.
    public static OrderGoodsFragment newInstance(boolean canBuyAgain, String ordersId, String shipsId, List<OrderList> goodsList) {
        OrderGoodsFragment fragment = new OrderGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("canBuyAgain", canBuyAgain);

        bundle.putString("orderId", ordersId);
        bundle.putString("shipsId", shipsId);

        if (!ListUtils.isEmpty(goodsList)) {
            bundle.putSerializable("orderList", (Serializable) goodsList);

        }

        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_od_gds, null);
        ButterKnife.bind(this, rootView);
        // All state comes from the arguments, so the fragment must be created through newInstance;
        // without arguments getArguments returns null and these reads throw.
        this.canBuyAgain = getArguments().getBoolean("canBuyAgain");
        this.shipsId = getArguments().getString("shipsId");
        this.orderId = getArguments().getString("orderId");
        this.orderList = (List<OrderList>) getArguments().getSerializable("orderList");
        setupViews();
        return rootView;
    }

    private void setupViews() {
        if (canBuyAgain) {
            button.setText(getString(R.string.zaicidinggou_qw4));
            button.setOnClickListener(new ReorderClickListener());
        } else {
            buttonLayout.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
        }
        // Precedence is: preloaded list, then fetch by order id (code 503), then fetch by ships id
        // (code 500).
        if (orderList == null) {
            if (orderId != null) {
                loadOrderGoods();
            } else {
                loadShipsContent();
            }
        } else {
            pullLV.setAdapter(new OrderGoodsAdapter(this.orderList, this));
        }
    }

    // Sends skey and orders_id as a JSON string under the val key. Only this path (code 503) also
    // builds the gift, promotion and package footer.
    private void loadOrderGoods() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppGlobals.skey);
        params.put("orders_id", orderId);

        Map<String, String> param = new HashMap<String, String>();
        param.put("", "");
        param.put("", "ordersGoodsList");
        param.put("val", JsonUtils.toJson(params));
        HttpRequest.request(this, C.BaseUrl, 503, param);
    }

    // Same request shape as loadOrderGoods, but keyed by ships_id under code 500. Its response
    // fills the list only, with no footer.
    private void loadShipsContent() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppGlobals.skey);
        params.put("ships_id", shipsId);

        Map<String, String> param = new HashMap<String, String>();
        param.put("", "");
        param.put("", "shipsContent");
        param.put("val", JsonUtils.toJson(params));
        HttpRequest.request(this, C.BaseUrl, 500, param);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderGoodsFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderGoodsFragment");
    }

    // Maps a promotion type to its tag string and highlights that tag in the text through
    // DateUtils.highlightTags. An unrecognised type yields the plain text unstyled. For example,
    // "package" produces the package tag, while "discount" returns new SpannedString(text). A null
    // type throws on equals.
    private Spanned buildPromotionText(String type, String text) {
        List<String> tags = new ArrayList<String>();

        if (type.equals("special")) {
            tags.add(getString(R.string.tejia_kpm));
        } else if (type.equals("buy_present")) {
            tags.add(getString(R.string.maizeng_z2u));
        } else if (type.equals("group_buy")) {
            tags.add(getString(R.string.tuangou_q1r));
        } else if (type.equals("package")) {
            tags.add(getString(R.string.taocan_z7o));
        }

        return ListUtils.isEmpty(tags) ? new SpannedString(text) : DateUtils.highlightTags(text, tags,
                Color.parseColor(""), Color.parseColor(""), 0);
    }

    // Builds a single footer stacked in this order: a spacer and a divider, each promotion row
    // followed by a divider, each package row followed by a divider, then the gift rows. The
    // footer-count guard means a second 503 response cannot stack another footer. All three lists
    // are iterated directly, so each must be non-null.
    private void addFooterViews(List<OrderList> gifts, List<Promotion> promotions,
                                List<PackageList> packageList) {

        if (pullLV.getFooterViewsCount() == 0) {
            // These dimensions are already converted to pixels, which is why text size is later
            // set with COMPLEX_UNIT_PX to avoid scaling it a second time.
            float tvSize = getContext().getResources().getDimension(R.dimen.dimen_29_dip);
            int spacerHeight = (int) getContext().getResources().getDimension(R.dimen.dimen_29_dip);
            int sidePadding = (int) getContext().getResources().getDimension(R.dimen.dimen_29_dip);
            int verticalPadding = (int) getContext().getResources().getDimension(R.dimen.dimen_19_dip);

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            TextView spacer = new TextView(getContext());
            spacer.setBackgroundResource(R.color.list_selector);
            spacer.setHeight(spacerHeight);
            linearLayout.addView(spacer);
            TextView topDivider = new TextView(getContext());
            topDivider.setBackgroundResource(R.color.line_listview);
            topDivider.setHeight(1);
            linearLayout.addView(topDivider);

            for (Promotion item : promotions) {
                TextView promotionRow = new TextView(getContext());
                Spanned text = buildPromotionText(item.getPromotion_type(),
                        item.getPromotion_name());
                int colorTV = Color.parseColor("");
                int colorBG = Color.WHITE;
                promotionRow.setText(text);
                promotionRow.setTextColor(colorTV);
                promotionRow.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize);
                promotionRow.setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);
                promotionRow.setBackgroundColor(colorBG);
                promotionRow.setWidth(AppGlobals.screenWidth);
                linearLayout.addView(promotionRow);
                TextView divider = new TextView(getContext());
                divider.setBackgroundResource(R.color.line_listview);
                divider.setHeight(1);
                linearLayout.addView(divider);
            }
            for (PackageList pkg : packageList) {
                TextView packageRow = new TextView(getContext());
                Spanned text = buildPromotionText("package", pkg.getPackage_name());
                int colorTV = Color.parseColor("");
                int colorBG = Color.WHITE;
                packageRow.setText(text);
                packageRow.setTextColor(colorTV);
                packageRow.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize);
                packageRow.setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);
                packageRow.setBackgroundColor(colorBG);
                packageRow.setWidth(AppGlobals.screenWidth);
                linearLayout.addView(packageRow);
                TextView divider = new TextView(getContext());
                divider.setBackgroundResource(R.color.line_listview);
                divider.setHeight(1);
                linearLayout.addView(divider);
            }
            for (OrderList orders : gifts) {
                StringBuilder p_save = new StringBuilder();
                // Joins the names of the gift's option entries in order. An opening piece goes
                // before the first name, a separator between names and a closing piece after the
                // last. For example, two options give open+A+sep+B+close.
                if (!(orders.getGoods().getMulti_data() == null) && orders.getGoods().getMulti_data().size() > 0) {
                    for (int i = 0; i < orders.getGoods().getMulti_data().size(); i++) {
                        MultiOptions options = orders.getGoods().getMulti_data().get(i);
                        if (i == 0) {
                            p_save.append("");
                        }
                        p_save.append(options.getOptions_name());
                        if (i == orders.getGoods().getMulti_data().size() - 1) {
                            p_save.append("");
                        } else {
                            p_save.append("");
                        }
                    }
                }
                LinearLayout giftRow = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                        R.layout.gift_footer_layout, null);
                TextView giftname = giftRow.findViewById(R.id.giftname);
                TextView priceview = giftRow.findViewById(R.id.priceView);
                TextView num = giftRow.findViewById(R.id.num);
                // The gift name is HTML so that a coloured gift label can precede the goods name
                // and its option suffix.
                giftname.setText(Html.fromHtml("<font color=\"#fe4600\">" + "\u3010\u8d60\u54c1\u3011 " + "</font>"
                        + orders.getGoods().getGoods_name() + p_save.toString()));
                priceview.setText("" + orders.getOrders_price() + "/" + orders.getGoods().getBase_units());
                // ORs the strike-through flag into the existing paint flags so the other flags
                // stay set.
                priceview.getPaint().setFlags(priceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

                num.setText("" + orders.getOrders_number() + orders.getGoods().getBase_units());

                linearLayout.addView(giftRow);
            }
            // The whole block goes into the list as one footer view, so it scrolls after the last
            // goods row.
            pullLV.addFooterView(linearLayout);
        }

    }

    // Replaces the current account's local cart with the server cart. The cart is cleared first,
    // then each item is saved, and the cart count is set to the number of items. For example, 3
    // server items give a cart_count of "3". If serializing the stage prices fails, the stack
    // trace is printed and the item is still saved without them.
    private void saveCartToDb(List<CartGoods> goodsList) {
        CartDbHelper.clearCart(AppGlobals.accountId);
        for (CartGoods goods : goodsList) {
            SimpleCartItem item = new SimpleCartItem();
            item.setGoodsId(goods.getGoods_id());
            item.setOptionsId(goods.getOptions_id());
            item.setPriceId(goods.getPrice_id());
            item.setNumber(goods.getNumber());
            item.setUnits(goods.getUnits());
            item.setWholePrice(goods.getWhole_price());
            item.setIsSubmit("");
            item.setConversionNumber(goods.getConversion_number());
            // The stage-price flag takes one of two values, depending on whether number_price is
            // null or empty.
            item.setHasStagePrice(goods.getNumber_price() == null
                    || goods.getNumber_price().size() == 0 ? ""
                    : "");
            item.setAccountId(AppGlobals.accountId);
            try {
                item.setStgPrice(StringUtils.serialize(goods.getNumber_price()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            CartDbHelper.saveItem(item, 2);
        }
        // The application config may not be loaded, so the count is only written when it exists.
        if (DhbApplication.config != null) {
            DhbApplication.config.setCart_count(String.valueOf(goodsList.size()));
        }

    }

    // Reacts only to the reorder button's id, so the listener ignores clicks from any other view
    // it might be attached to.
    private class ReorderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.od_gds_btn:
                    dialog = DialogFactory.createMessageDialog(getContext(), dialogListener,
                            getString(R.string.zaiciding_hpr));
                    dialog.show();
                    break;
                default:
                    break;
            }
        }
    }

    // Confirm starts the copy request before dismissing. Cancel only dismisses, leaving the order
    // and the cart untouched.
    private DHBDialog.OnDialogButtonListener dialogListener = new DHBDialog.OnDialogButtonListener() {
        @Override
        public void onConfirm(DHBDialog mDialog, View v, Object content) {
            copyOrder();
            mDialog.dismiss();
        }

        @Override
        public void onCancel(DHBDialog mDialog, View v, Object content) {
            mDialog.dismiss();
        }
    };

    // Second step of reordering, issued only after the server confirms the copy. It asks for the
    // full cart under code 405.
    private void loadCartGoods() {
        LoadingDialog.show(getActivity(), "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppGlobals.skey);

        Map<String, String> value = new HashMap<String, String>();
        value.put("", "");
        value.put("", "CartDataGoods");
        value.put("val", JsonUtils.toJson(params));
        HttpRequest.request(this, C.BaseUrl, 405, value);
    }

    // Asks the server to copy the order identified by orderId (code 555). The outcome arrives in
    // networkSuccess.
    private void copyOrder() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppGlobals.skey);
        params.put("orders_id", orderId);

        Map<String, String> param = new HashMap<String, String>();
        param.put("", "");
        param.put("", "ordersCopy");
        param.put("val", JsonUtils.toJson(params));
        HttpRequest.request(this, C.BaseUrl, 555, param);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            // The order-goods response is parsed as ShipsContent too. Any exception, such as a
            // null content or data, is printed and leaves the list and footer unchanged.
            case 503:
                try {
                    ShipsContent content = JsonUtils.fromJson(result.toString(), ShipsContent.class);
                    orderList = content.getData().getOrderslist();
                    pullLV.setAdapter(new OrderGoodsAdapter(orderList, this));
                    addFooterViews(content.getData().getGiftlist(), content.getData()
                            .getPromotion_list(), content.getData().getPackage_list());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Unlike 503, this case checks for nulls instead of catching exceptions, and it adds
            // no footer.
            case 500:
                ShipsContent content = JsonUtils.fromJson(result.toString(), ShipsContent.class);
                if (content != null && content.getData() != null) {
                    orderList = content.getData().getOrderslist();
                    pullLV.setAdapter(new OrderGoodsAdapter(orderList, this));
                }
                break;
            case 405:
                CartGoodsResult cartResult = JsonUtils.fromJson(result.toString(), CartGoodsResult.class);
                // Only when the cart is present at every level is the local cart replaced and the
                // cart screen opened. Otherwise the response is ignored silently.
                if (cartResult != null && cartResult.getData() != null && cartResult.getData().getCart() != null) {

                    saveCartToDb(cartResult.getData().getCart());

                    ToastUtils.show(getContext(), getString(R.string.tijiaochenggong_csk));

                    Intent intent = new Intent(getActivity(), CartActivity.class);
                    AppGlobals.startActivity(intent, getActivity());
                    // Finishes the host activity so that Back from the cart does not return to
                    // this order screen.
                    getActivity().finish();
                }
                break;
            case 555:
                try {
                    // Reads data.is_success. A missing key or a non-JSON body throws JSONException
                    // and shows the same failure toast as a false flag.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    boolean success = dataObject.getBoolean("is_success");
                    if (success) {
                        loadCartGoods();
                    } else {
                        ToastUtils.show(getContext(), getString(R.string.tijiaoshibai_d9h));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(getContext(), getString(R.string.tijiaoshibai_d9h));
                }
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object message) {
        switch (requestCode) {
            default:
                break;
        }
    }
}
