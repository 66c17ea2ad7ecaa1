/*
 * Shows the goods of one managed order in a list, with the goods count and total in the header and
 * a footer of promotions, packages and gifts. newInstance stores the arguments and onCreateView
 * reads them back. Each onResume then calls updateViews, which drops the old footer, fills the
 * header from the stored order detail and requests the goods list under request code 503.
 * networkSuccess parses the reply as ShipsContent, sets a new MOrderGoodsAdapter, builds the
 * footer through addFooterViews and buildPromotionLabel, and passes the goods count to the host
 * activity, which is cast to MOrderDetailActivity.
 */
package rs.dhb.manager.order.activity;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsContent;
import com.rs.dhb.net.http.HttpRequest;
import com.rs.dhb.utils.DateUtils;
import com.rsung.dhbplugin.collection.ListUtils;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MOrderGoodsAdapter;
import rs.dhb.manager.order.model.MOrderDetailResult;

@SuppressLint({"NewApi", "ValidFragment"})
public class MOrderGoodsFragment extends DHBFragment implements NetworkCallback {
    @BindView(R.id.od_gds_item)
    ListView pullLV;

    // Packs the order detail (as a Serializable) and the union flag into the arguments so they
    // survive fragment re-creation; onCreateView unpacks them under the same keys.
    public static MOrderGoodsFragment newInstance(MOrderDetailResult.MOrderDetailData orderDetail, boolean isUnion) {
        MOrderGoodsFragment fragment = new MOrderGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mOrderDetail", orderDetail);
        bundle.putBoolean("isUnion", isUnion);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_od_gds, null);
        ButterKnife.bind(this, view);
        // Read here so the fields are set before onResume first runs updateViews.
        orderDetail = (MOrderDetailResult.MOrderDetailData) getArguments().getSerializable("mOrderDetail");
        isUnion = getArguments().getBoolean("isUnion");
        return view;
    }
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    private void updateViews() {
        // Removing the old footer lets addFooterViews build a new one, because that method adds
        // nothing while the list still has a footer.
        if (pullLV != null && footerLayout != null) {
            pullLV.removeFooterView(footerLayout);
        }
        // Without an order id no request is made, but the header below is still filled from the
        // stored detail.
        if (orderDetail != null && orderDetail.getOrders_id() != null) {
            requestGoodsList();
        }
        if (orderDetail!=null){
            tvGoodsNum.setText(orderDetail.getGoods_count());
            tvPrice.setText("\u00A5"+orderDetail.getOrders_total());
            // Any status other than the one in the daishenhe_rjk string hides the activity's btn2;
            // nothing here makes it visible again.
            if (!orderDetail.getStatus().equals(getString(R.string.daishenhe_rjk))) {
                ((MOrderDetailActivity) getActivity()).btn2.setVisibility(View.GONE);
            }
        }
    }


    public void requestGoodsList() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> vals = new HashMap<>();
        vals.put("skey", AppGlobals.skey);
        vals.put("orders_id", orderDetail.getOrders_id());
        Map<String, String> params = new HashMap<>();
        // Union orders use a different action and also send the order's company id; both variants
        // call the OrderManager controller with the values serialized as JSON under val.
        if (isUnion) {
            vals.put("company_id", orderDetail.getCompany_id());
            params.put("a", "getAffOrderGoodsList");
        } else {
            params.put("a", "ordersGoodsList");
        }
        params.put("c", "OrderManager");
        params.put("val", JsonUtils.toJson(vals));
        // 503 is the code networkSuccess switches on to recognise this reply.
        HttpRequest.request(this, url, 503, params);
    }

    /**
     * 促销、套餐与赠品的footview
     */
    LinearLayout footerLayout;

    // Data of the last goods-list reply, exposed through getShipsContentData.
    private ShipsContent.ShipsContentData shipsContentData;
    private List<OrderDetailResult.OrderList> orderList;
    private MOrderDetailResult.MOrderDetailData orderDetail;
    private boolean isUnion;

    private void addFooterViews(List<OrderDetailResult.OrderList> giftlist,
                                List<NGoodsDetailResult.Promotion> promotion_list,
                                List<NGoodsDetailResult.PackageList> package_list) {
        // Builds only while the list has no footer; without this check every reply would stack
        // another footer under the goods.
        if (pullLV.getFooterViewsCount() == 0) {
            // Text size and horizontal padding share one dimension, and vertical padding uses
            // another; the size is applied in pixels, so getDimension's pixel value is used
            // unchanged.
            float textSize = getContext().getResources().getDimension(
                    R.dimen.dimen_29_dip);
            int promotion_view_left = (int) getContext().getResources().getDimension(
                    R.dimen.dimen_29_dip);
            int promotion_view_right = (int) getContext().getResources().getDimension(
                    R.dimen.dimen_29_dip);
            int promotion_view_top = (int) getContext().getResources().getDimension(
                    R.dimen.dimen_19_dip);
            int promotion_view_bottom = (int) getContext().getResources().getDimension(
                    R.dimen.dimen_19_dip);

            TextView promotion_textview;
            footerLayout = new LinearLayout(getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            // A list_selector-coloured spacer as tall as the side padding and a 1px divider sit
            // above the rows, which follow in this order: promotions, packages, gifts.
            TextView topline = new TextView(getContext());
            topline.setBackgroundResource(R.color.list_selector);
            topline.setHeight(promotion_view_left);
            footerLayout.addView(topline);
            TextView linetop = new TextView(getContext());
            linetop.setBackgroundResource(R.color.line_listview);
            linetop.setHeight(1);
            footerLayout.addView(linetop);
            // Each promotion and package row is a white full-screen-width text row followed by a
            // 1px divider, using the same padding and size.
            // A list the reply leaves out (null) is taken as empty.
            for (NGoodsDetailResult.Promotion promotion : promotion_list != null ? promotion_list : new ArrayList<NGoodsDetailResult.Promotion>()) {
                promotion_textview = new TextView(getContext());
                promotion_textview.setText(buildPromotionLabel(promotion.getPromotion_type(), promotion.getPromotion_name()));
                promotion_textview.setTextColor(Color
                        .parseColor("#333333"));
                promotion_textview
                        .setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                promotion_textview.setPadding(promotion_view_left,
                        promotion_view_top, promotion_view_right,
                        promotion_view_bottom);
                promotion_textview.setBackgroundColor(Color.WHITE);
                promotion_textview.setWidth(com.rs.dhb.base.app.AppGlobals.screenWidth);
                footerLayout.addView(promotion_textview);
                TextView linebottom = new TextView(getContext());
                linebottom.setBackgroundResource(R.color.line_listview);
                linebottom.setHeight(1);
                footerLayout.addView(linebottom);
            }
            for (NGoodsDetailResult.PackageList pkg : package_list != null ? package_list : new ArrayList<NGoodsDetailResult.PackageList>()) {
                promotion_textview = new TextView(getContext());
                // Packages reuse the promotion label with the fixed type package, so they get the
                // package tag from buildPromotionLabel.
                promotion_textview.setText(buildPromotionLabel("package", pkg.getPackage_name()));
                promotion_textview.setTextColor(Color
                        .parseColor("#333333"));
                promotion_textview
                        .setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                promotion_textview.setPadding(promotion_view_left,
                        promotion_view_top, promotion_view_right,
                        promotion_view_bottom);
                promotion_textview.setBackgroundColor(Color.WHITE);
                promotion_textview.setWidth(com.rs.dhb.base.app.AppGlobals.screenWidth);
                footerLayout.addView(promotion_textview);
                TextView linebottom = new TextView(getContext());
                linebottom.setBackgroundResource(R.color.line_listview);
                linebottom.setHeight(1);
                footerLayout.addView(linebottom);
            }
            for (OrderDetailResult.OrderList gift : giftlist != null ? giftlist : new ArrayList<OrderDetailResult.OrderList>()) {
                StringBuilder specs = new StringBuilder();
                // Joins option names into a bracketed list: options A and B give （A，B）, a single A
                // gives （A）, and no options leave specs empty.
                if (gift.getGoods().getMulti_data() != null
                        && gift.getGoods().getMulti_data().size() > 0) {
                    for (int i = 0; i < gift.getGoods().getMulti_data().size(); i++) {
                        MultiOptionsResult.MultiOptions multiOptions = (MultiOptionsResult.MultiOptions) gift.getGoods()
                                .getMulti_data().get(i);
                        if (i == 0) {
                            specs.append("（");
                        }
                        specs.append(multiOptions.getOptions_name());
                        if (i == gift.getGoods().getMulti_data().size() - 1) {
                            specs.append("）");
                        } else {
                            specs.append("，");
                        }
                    }
                }
                // Each gift gets its own row inflated from gift_footer_layout instead of a plain
                // text view.
                LinearLayout ll = (LinearLayout) LayoutInflater.from(
                        getContext()).inflate(R.layout.gift_footer_layout, null);
                TextView text_gift_name = ll
                        .findViewById(R.id.giftname);
                TextView text_gift_price = ll.findViewById(R.id.priceView);
                TextView text_count = ll.findViewById(R.id.num);

                // The gift tag is rendered as coloured HTML ahead of the goods name and its specs.
                text_gift_name.setText(Html.fromHtml("<font color=\"#fe4600\">【赠品】 </font>" + gift.getGoods().getGoods_name() + specs.toString()));
                text_gift_price.setText("\u00A5"
                        + gift.getOrders_price() + "/" + gift.getGoods().getBase_units());
                // ORs the strike-through flag into the existing paint flags so the other flags are
                // kept and the price shows crossed out.
                text_gift_price.getPaint().setFlags(text_gift_price.getPaint().getFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG); // ----画中线
                text_count.setText("X " + gift.getOrders_number()
                        + gift.getGoods().getBase_units());
                footerLayout.addView(ll);
            }
            // Added once, after all rows are in place, so the list holds a single footer
            // containing every row.
            pullLV.addFooterView(footerLayout);
        }
    }

    // Maps each of the four known promotion types to one tag string; for example buy_present adds
    // the maizeng_z2u string. An unknown type leaves the list empty and the name comes back as
    // plain text; otherwise the name and the tag go to DateUtils.highlightTags with the two colour
    // values.
    private Spanned buildPromotionLabel(String promotion_type, String promotion_name) {
        List<String> labels = new ArrayList<>();
        if (promotion_type.equals("special")) {
            labels.add(getString(R.string.tejia_kpm));
        } else if (promotion_type.equals("buy_present")) {
            labels.add(getString(R.string.maizeng_z2u));
        } else if (promotion_type.equals("group_buy")) {
            labels.add(getString(R.string.tuangou_q1r));
        } else if (promotion_type.equals("package")) {
            labels.add(getString(R.string.taocan_z7o));
        }

        if (ListUtils.isEmpty(labels)) {
            return new SpannedString(promotion_name);
        }
        return DateUtils.highlightTags(promotion_name, labels, Color.parseColor("#ffffff"), Color.parseColor("#ff6645"), 0);
    }

    public ShipsContent.ShipsContentData getShipsContentData() {
        return shipsContentData;
    }

    // Page name reported to the analytics agent: onResume starts the page under this name and
    // onPause ends it.
    private static final String pageName = "OrderGoodsFragment";

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        // Reloads on every resume, so returning to this fragment fetches the goods again.
        updateViews();
    }


    @Override
    public void networkSuccess(int requestCode, Object object) {
        switch (requestCode) {
            case 503:
                try {
                    // Any exception while parsing or binding is caught and printed; views updated
                    // before the failure keep their new values.
                    ShipsContent shipsContent = JsonUtils.fromJson(object.toString(), ShipsContent.class);
                    orderList = shipsContent.getData().getOrderslist();
                    shipsContentData = shipsContent.getData();
                    MOrderGoodsAdapter adapter = new MOrderGoodsAdapter(orderList, this);
                    pullLV.setAdapter(adapter);
                    // The footer is built only when at least one of the three lists is non-null
                    // and non-empty, and addFooterViews then treats any null list as empty.
                    if ((shipsContent.getData().getPromotion_list()!=null && shipsContent.getData().getPromotion_list().size() > 0) ||
                            (shipsContent.getData().getGiftlist() != null && shipsContent.getData().getGiftlist().size() > 0) ||
                            (shipsContent.getData().getPackage_list()!=null && shipsContent.getData().getPackage_list().size()>0)){
                        addFooterViews(shipsContent.getData().getGiftlist(), shipsContent.getData().getPromotion_list(),shipsContent.getData().getPackage_list());
                    }
                    // The reply's count and total replace what updateViews set from the stored
                    // detail, and the count is handed to the activity through setReloadKey.
                    tvGoodsNum.setText(shipsContentData.getGoods_count());
                    tvPrice.setText(shipsContentData.getOrders_total());
                    ((MOrderDetailActivity)getActivity()).setReloadKey(shipsContentData.getGoods_count());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object object) {
        switch (requestCode) {
        }
    }
}
