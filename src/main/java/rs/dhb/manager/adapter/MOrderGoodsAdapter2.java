package rs.dhb.manager.adapter;

import android.support.v4.app.Fragment;

import com.rs.dhb.base.adapter.OrderGoodsAdapter;
import com.rs.dhb.order.model.OrderDetailResult;

import java.util.List;

/**
 * Goods lines of a shipment: name, options and the number shipped, without prices.
 */
public class MOrderGoodsAdapter2 extends OrderGoodsAdapter {

    public MOrderGoodsAdapter2(List<OrderDetailResult.OrderList> data, Fragment fragment) {
        // The only difference from MOrderGoodsAdapter is this false passed to the base.
        super(data, fragment, false);
    }
}
