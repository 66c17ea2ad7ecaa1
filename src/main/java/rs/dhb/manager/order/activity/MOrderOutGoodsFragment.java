/*
 * Lists the goods of one shipment, either fetched by shipment id or taken from a list the caller
 * passes in. The two factory methods fill the arguments. onCreateView reads them, and
 * bindGoodsList either shows a passed list at once or, when none was given, calls
 * requestShipsInfo. Its reply under request code 500 is bound in networkSuccess. Both paths set a
 * MOrderGoodsAdapter2 and a count line built from the list size.
 */
package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.http.HttpRequest;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsContent;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MOrderGoodsAdapter2;
import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * 发货单商品信息
 */
public class MOrderOutGoodsFragment extends DHBFragment implements NetworkCallback {
    @BindView(R.id.od_gds_item)
    ListView pullLV;
    @BindView(R.id.order_num)
    TextView orderNumV;
    private List<OrderDetailResult.OrderList> orderList;

    /**
     * Fetching path: no goods list is stored, so bindGoodsList will request the shipment by
     * shipsId.
     */
    public static MOrderOutGoodsFragment newInstanceByShips(String orderId, String shipsId, boolean isUnion) {
        MOrderOutGoodsFragment fragment = new MOrderOutGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("shipsId", shipsId);
        bundle.putBoolean("isUnion", isUnion);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Non-fetching path: shipsId and isUnion are not set and read back as null and false, which
     * does no harm because a list is present. The list must be a Serializable implementation such
     * as ArrayList, or the cast throws.
     */
    public static MOrderOutGoodsFragment newInstanceByGoods(String orderId,List<OrderDetailResult.OrderList> goodsList) {
        MOrderOutGoodsFragment fragment = new MOrderOutGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putSerializable("mRefreshListView", (Serializable)goodsList);
        fragment.setArguments(bundle);
        return fragment;
    }


    private String shipsId;
    private boolean isUnion;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_out_od_gds, null);
        ButterKnife.bind(this, view);
        shipsId = getArguments().getString("shipsId");
        isUnion = getArguments().getBoolean("isUnion");
        orderList= (List<OrderDetailResult.OrderList>) getArguments().getSerializable("mRefreshListView");
        bindGoodsList();
        return view;
    }

    private void bindGoodsList() {
        if (orderList==null){
            requestShipsInfo();
        }else {
            MOrderGoodsAdapter2 adapter= new MOrderGoodsAdapter2(orderList,this);
            pullLV.setAdapter(adapter);
            // The count line puts the list size between two string resources, so a list of 3
            // places 3 between them.
            orderNumV.setText(getString(R.string.gong_djc) + orderList.size() + getString(R.string.zhongshangpin_sx3));
        }
    }

    private void requestShipsInfo() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> vals = new HashMap<>();
        vals.put("skey", AppGlobals.skey);
        vals.put("ships_id", shipsId);
        Map<String, String> params = new HashMap<>();
        // Union shipments use a different action and send the union company id from
        // MHomeActivity.systemInfo, which must already be loaded by then.
        if (isUnion) {
            params.put("a", "getAffShipsInfo");
            vals.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        } else {
            params.put("a", "shipsContent");
        }
        params.put("c", "OrderManager");
        params.put("val", JsonUtils.toJson(vals));
        // 500 ties this request to the matching case in networkSuccess.
        HttpRequest.request(this, url, 500, params);
    }


    private static final String pageName = "MOrderOutGoodsFragment";
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the goods fragment, resume does not reload, so the list is fetched at most once
        // per view creation.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void networkSuccess(int requestCode, Object object) {
        switch (requestCode) {
            case 500:
                ShipsContent shipsContent = JsonUtils.fromJson(object.toString(), ShipsContent.class);
                // Replaces orderList with the reply's goods and rebinds the same way bindGoodsList
                // does for a list passed in.
                orderList = shipsContent.getData().getOrderslist();
                MOrderGoodsAdapter2 adapter = new MOrderGoodsAdapter2(orderList, this);
                pullLV.setAdapter(adapter);
                orderNumV.setText(getString(R.string.gong_djc) + orderList.size() + getString(R.string.zhongshangpin_sx3));
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object object) {
        switch (requestCode) {
        }
    }
}
