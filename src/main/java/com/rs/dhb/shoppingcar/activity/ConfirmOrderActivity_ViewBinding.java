/*
 * Connects ConfirmOrderActivity to the views of its order confirmation layout. The one-argument
 * constructor takes the window's decor view as root, and the two-argument one finds each view by
 * id and stores it in a field. unbind sets every one of those fields back to null and drops the
 * activity. Fields and ids are paired as written here, so renaming a field in the activity or an
 * id in the layout needs the same change in this class.
 */
package com.rs.dhb.shoppingcar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rsung.dhbplugin.view.ClearEditText;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    private ConfirmOrderActivity target;

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // Valid only once setContentView has run; before that, the decor view holds none of these
        // ids and every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
        this.target = target;

        // Each required lookup throws when its id is missing or its view is not of the given
        // class, and the quoted text names the field in that message. For example, wholePrice is
        // read from order_total_price and realPrice from addod_all_price_price.
        target.wholePrice = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'wholePrice'", TextView.class);
        target.realPrice = Utils.findRequiredViewAsType(source, R.id.addod_all_price_price, "field 'realPrice'", TextView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'submitBtn'", Button.class);
        // personName, personPhone and personAddr come from addod_rcv_ and addod_gds_ ids, not from
        // ids named after the fields, so searching the layout by field name finds nothing.
        target.personName = Utils.findRequiredViewAsType(source, R.id.addod_rcv_person_name, "field 'personName'", TextView.class);
        target.personPhone = Utils.findRequiredViewAsType(source, R.id.addod_rcv_person_phone, "field 'personPhone'", TextView.class);
        target.personAddr = Utils.findRequiredViewAsType(source, R.id.addod_gds_rcv_addr, "field 'personAddr'", TextView.class);
        target.invoice = Utils.findRequiredViewAsType(source, R.id.order_invoice, "field 'invoice'", RelativeLayout.class);
        target.dispatch = Utils.findRequiredViewAsType(source, R.id.order_dispatch, "field 'dispatch'", RelativeLayout.class);
        target.billType = Utils.findRequiredViewAsType(source, R.id.addod_gds_tax, "field 'billType'", TextView.class);
        target.timeV = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'timeV'", TextView.class);
        target.delivery = Utils.findRequiredViewAsType(source, R.id.order_delivery, "field 'delivery'", RelativeLayout.class);
        target.choosePerson = Utils.findRequiredViewAsType(source, R.id.addod_rcv_add, "field 'choosePerson'", TextView.class);
        target.addr = Utils.findRequiredViewAsType(source, R.id.order_addr, "field 'addr'", RelativeLayout.class);
        target.totalCount = Utils.findRequiredViewAsType(source, R.id.tv_list_number, "field 'totalCount'", TextView.class);
        // rvOrderList is bound as a RelativeLayout, so the view with id order_list must be one, or
        // a subclass, for the class check to pass.
        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'rvOrderList'", RelativeLayout.class);
        target.sdMethod = Utils.findRequiredViewAsType(source, R.id.send_method, "field 'sdMethod'", TextView.class);
        // extraInfo is the plugin library's ClearEditText; a plain EditText under extra_info would
        // fail the class check.
        target.extraInfo = Utils.findRequiredViewAsType(source, R.id.extra_info, "field 'extraInfo'", ClearEditText.class);
        target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", LinearLayout.class);
        target.llShowMore = Utils.findRequiredViewAsType(source, R.id.ll_show_more, "field 'llShowMore'", LinearLayout.class);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
        target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
        // Discounts, taxes, promotion and freight each get a RelativeLayout row and a line
        // TextView of their own, so all eight ids must exist in the layout even where a row is
        // never shown.
        target.rlDiscounts = Utils.findRequiredViewAsType(source, R.id.rl_discounts, "field 'rlDiscounts'", RelativeLayout.class);
        target.lineDiscounts = Utils.findRequiredViewAsType(source, R.id.line_discounts, "field 'lineDiscounts'", TextView.class);
        target.rlTaxes = Utils.findRequiredViewAsType(source, R.id.rl_taxes, "field 'rlTaxes'", RelativeLayout.class);
        target.lineTaxes = Utils.findRequiredViewAsType(source, R.id.line_taxes, "field 'lineTaxes'", TextView.class);
        target.orderTaxes = Utils.findRequiredViewAsType(source, R.id.order_taxes, "field 'orderTaxes'", TextView.class);
        target.rlPromotion = Utils.findRequiredViewAsType(source, R.id.rl_promotion, "field 'rlPromotion'", RelativeLayout.class);
        target.linePromotion = Utils.findRequiredViewAsType(source, R.id.line_promotion, "field 'linePromotion'", TextView.class);
        target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.order_promotion, "field 'tvPromotion'", TextView.class);
        target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
        target.mTvFreightTip = Utils.findRequiredViewAsType(source, R.id.tv_freight_tip, "field 'mTvFreightTip'", TextView.class);
        target.mRlFreight = Utils.findRequiredViewAsType(source, R.id.rl_freight, "field 'mRlFreight'", RelativeLayout.class);
        target.lineFreight = Utils.findRequiredViewAsType(source, R.id.line_freight, "field 'lineFreight'", TextView.class);
        // orderPromotionTip is the last binding; any binding added above needs a matching null in
        // unbind.
        target.orderPromotionTip = Utils.findRequiredViewAsType(source, R.id.order_promotion_tip, "field 'orderPromotionTip'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // Calling unbind a second time throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled in the same order as bound. All 36 fields are cleared, so the activity no longer
        // holds its views through them.
        target.wholePrice = null;
        target.realPrice = null;
        target.submitBtn = null;
        target.personName = null;
        target.personPhone = null;
        target.personAddr = null;
        target.invoice = null;
        target.dispatch = null;
        target.billType = null;
        target.timeV = null;
        target.delivery = null;
        target.choosePerson = null;
        target.addr = null;
        target.totalCount = null;
        target.rvOrderList = null;
        target.sdMethod = null;
        target.extraInfo = null;
        target.imgContainer = null;
        target.llShowMore = null;
        target.ibBack = null;
        target.tvTitle = null;
        target.llList = null;
        target.tvDiscounts = null;
        target.rlDiscounts = null;
        target.lineDiscounts = null;
        target.rlTaxes = null;
        target.lineTaxes = null;
        target.orderTaxes = null;
        target.rlPromotion = null;
        target.linePromotion = null;
        target.tvPromotion = null;
        target.mTvFreight = null;
        target.mTvFreightTip = null;
        target.mRlFreight = null;
        target.lineFreight = null;
        target.orderPromotionTip = null;
    }
}
