package rs.dhb.manager.adapter;

import android.support.v4.app.Fragment;

import com.rs.dhb.base.adapter.OrderGoodsAdapter;
import com.rs.dhb.order.model.OrderDetailResult;

import java.util.List;

/**
 * Goods lines of an order on the manager's order detail: as the buyer sees them.
 */
public class MOrderGoodsAdapter extends OrderGoodsAdapter {

    public MOrderGoodsAdapter(List<OrderDetailResult.OrderList> data, Fragment fragment) {
        // Passes the base exactly the arguments it was given.
        super(data, fragment);
    }
}
