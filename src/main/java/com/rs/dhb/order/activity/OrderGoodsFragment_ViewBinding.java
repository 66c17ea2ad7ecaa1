/*
 * Binds the three view fields of OrderGoodsFragment to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class OrderGoodsFragment_ViewBinding implements Unbinder {
    private OrderGoodsFragment target;

    /**
     * Each lookup passes the field's description, which Butterknife uses in its error when the id
     * is absent or the view has the wrong type.
     */
    @UiThread
    public OrderGoodsFragment_ViewBinding(OrderGoodsFragment target, View source) {
        this.target = target;

        target.pullLV = Utils.findRequiredViewAsType(source, R.id.od_gds_item, "field 'pullLV'", ListView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.od_gds_btn, "field 'button'", Button.class);
        target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.od_gds_btn_layout, "field 'buttonLayout'", RelativeLayout.class);
    }

    /**
     * Can run only once: the target is nulled before the fields are cleared, so a second call
     * throws IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        OrderGoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullLV = null;
        target.button = null;
        target.buttonLayout = null;
    }
}
