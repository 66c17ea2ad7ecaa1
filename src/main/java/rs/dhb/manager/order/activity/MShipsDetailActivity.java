/*
 * Adds the shipment goods fragment built from the intent's order id, shipment id and isUnion flag.
 */
package rs.dhb.manager.order.activity;

import android.os.Bundle;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.config.C;

/**
 * One shipment of an order (extras orders_id, ships_id, isUnion): its goods in
 * MOrderOutGoodsFragment.
 */
public class MShipsDetailActivity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_ships_detail);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.m_ships_container, MOrderOutGoodsFragment.newInstanceByShips(
                            getIntent().getStringExtra(C.INTENTORDERID), getIntent().getStringExtra(C.ShipsId),
                            getIntent().getBooleanExtra(C.IsUnion, false)))
                    .commit();
        }
    }
}
