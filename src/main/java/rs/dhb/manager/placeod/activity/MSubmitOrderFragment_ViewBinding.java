/*
 * Binds the order-submission fragment's fields to views found under a root view. It attaches one
 * debounced click listener to each of eight clickable views, and every listener forwards to the
 * fragment's single onViewClicked handler. The uncast clickable views are also kept in this
 * object, so unbind can detach their listeners after the fragment's fields are cleared. The
 * constructor must finish before the fragment reads any bound field. unbind works only once: it
 * nulls every field on the fragment and removes the listeners, and a second call throws.
 */
package rs.dhb.manager.placeod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rsung.dhbplugin.view.ClearEditText;

/**
 * Implements the library's Unbinder contract, so the fragment holds this object and calls unbind
 * when its views go away.
 */
public class MSubmitOrderFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind sets it to null, and a second
     * unbind call uses that null to detect it and throw.
     */
    private MSubmitOrderFragment target;
    /**
     * These eight fields hold the clickable views as plain Views, separate from the fragment's
     * typed fields, because unbind nulls the fragment's fields before it removes the listeners.
     */
    private View viewOrderList;
    private View viewOrderAddr;
    private View viewOrderDispatch;
    private View viewOrderInvoice;
    private View viewOrderDelivery;
    private View viewAddBtn;
    private View viewAddLocalBtn;
    private View viewLlList;

    /**
     * Each lookup is "required": if an id is absent from source, or the view found is not of the
     * requested class, the library raises an error whose message uses the quoted field
     * description. So every id here must exist in the inflated layout with a matching widget type.
     */
    @UiThread
    public MSubmitOrderFragment_ViewBinding(final MSubmitOrderFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view; it is reassigned before each listener
        // is attached, so each anonymous listener is bound to the right view.
        View view;
        target.mTvListNumber = Utils.findRequiredViewAsType(source, R.id.tv_list_number, "field 'mTvListNumber'", TextView.class);
        target.mLlListNumber = Utils.findRequiredViewAsType(source, R.id.ll_list_number, "field 'mLlListNumber'", LinearLayout.class);
        // Lookup and cast are done in two steps here, unlike the plain fields, so the uncast View
        // can be stored for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.order_list, "field 'mOrderList' and method 'onViewClicked'");
        target.mOrderList = Utils.castView(view, R.id.order_list, "field 'mOrderList'", RelativeLayout.class);
        viewOrderList = view;
        // The library's debouncing listener drops a click that arrives while an earlier click is
        // still being handled. A fast double tap, even on two different rows, therefore reaches
        // the fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call this same method, so the fragment must branch on v's id
                // to tell the rows and buttons apart; adding a new clickable view means handling
                // its id there too.
                target.onViewClicked(v);
            }
        });
        target.mImgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'mImgContainer'", LinearLayout.class);
        target.mLlShowMore = Utils.findRequiredViewAsType(source, R.id.ll_show_more, "field 'mLlShowMore'", LinearLayout.class);
        // Clickable like the rows above. Its stored View is cleared second in unbind, but the
        // order of clearing has no effect on the result.
        view = Utils.findRequiredView(source, R.id.ll_list, "field 'mLlList' and method 'onViewClicked'");
        target.mLlList = Utils.castView(view, R.id.ll_list, "field 'mLlList'", LinearLayout.class);
        viewLlList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mAddodRcvPersonName = Utils.findRequiredViewAsType(source, R.id.addod_rcv_person_name, "field 'mAddodRcvPersonName'", TextView.class);
        target.mAddodRcvPersonPhone = Utils.findRequiredViewAsType(source, R.id.addod_rcv_person_phone, "field 'mAddodRcvPersonPhone'", TextView.class);
        target.mAddodRcvAdd = Utils.findRequiredViewAsType(source, R.id.addod_rcv_add, "field 'mAddodRcvAdd'", TextView.class);
        target.mAddodGdsRcvAddr = Utils.findRequiredViewAsType(source, R.id.addod_gds_rcv_addr, "field 'mAddodGdsRcvAddr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_addr, "field 'mOrderAddr' and method 'onViewClicked'");
        target.mOrderAddr = Utils.castView(view, R.id.order_addr, "field 'mOrderAddr'", RelativeLayout.class);
        viewOrderAddr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSendMethod = Utils.findRequiredViewAsType(source, R.id.send_method, "field 'mSendMethod'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_dispatch, "field 'mOrderDispatch' and method 'onViewClicked'");
        target.mOrderDispatch = Utils.castView(view, R.id.order_dispatch, "field 'mOrderDispatch'", RelativeLayout.class);
        viewOrderDispatch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mAddodGdsTax = Utils.findRequiredViewAsType(source, R.id.addod_gds_tax, "field 'mAddodGdsTax'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_invoice, "field 'mOrderInvoice' and method 'onViewClicked'");
        target.mOrderInvoice = Utils.castView(view, R.id.order_invoice, "field 'mOrderInvoice'", RelativeLayout.class);
        viewOrderInvoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mDeliveryTime = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'mDeliveryTime'", TextView.class);
        target.mCommunicationInfoTitle = Utils.findRequiredViewAsType(source, R.id.communication_info_title, "field 'mCommunicationInfoTitle'", TextView.class);
        target.mExtraInfoTitle = Utils.findRequiredViewAsType(source, R.id.extra_info_title, "field 'mExtraInfoTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_delivery, "field 'mOrderDelivery' and method 'onViewClicked'");
        target.mOrderDelivery = Utils.castView(view, R.id.order_delivery, "field 'mOrderDelivery'", RelativeLayout.class);
        viewOrderDelivery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both note inputs must be the plugin's ClearEditText in the layout, not a plain EditText,
        // or the typed lookup fails.
        target.mExtraInfo = Utils.findRequiredViewAsType(source, R.id.extra_info, "field 'mExtraInfo'", ClearEditText.class);
        target.mCommunicationInfo = Utils.findRequiredViewAsType(source, R.id.communication_info, "field 'mCommunicationInfo'", ClearEditText.class);
        target.mOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'mOrderTotalPrice'", TextView.class);
        target.mOrderTaxes = Utils.findRequiredViewAsType(source, R.id.order_taxes, "field 'mOrderTaxes'", TextView.class);
        target.mRlTaxes = Utils.findRequiredViewAsType(source, R.id.rl_taxes, "field 'mRlTaxes'", RelativeLayout.class);
        // The whole form sits in this ScrollView, so the layout's root scroller must be a
        // ScrollView subclass for the cast to succeed.
        target.mShoppingcarFLayout = Utils.findRequiredViewAsType(source, R.id.shoppingcar_f_layout, "field 'mShoppingcarFLayout'", ScrollView.class);
        target.mImgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'mImgPrice'", TextView.class);
        // Field name and resource id differ here, so search the layout for addod_all_price_price,
        // not for the field name.
        target.mRealTotalPrice = Utils.findRequiredViewAsType(source, R.id.addod_all_price_price, "field 'mRealTotalPrice'", TextView.class);
        // The two submit buttons share the common handler; only their ids set them apart in
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.addBtn, "field 'mAddBtn' and method 'onViewClicked'");
        target.mAddBtn = Utils.castView(view, R.id.addBtn, "field 'mAddBtn'", Button.class);
        viewAddBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.addLocalBtn, "field 'mAddLocalBtn' and method 'onViewClicked'");
        target.mAddLocalBtn = Utils.castView(view, R.id.addLocalBtn, "field 'mAddLocalBtn'", Button.class);
        viewAddLocalBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'mBtnLayout'", LinearLayout.class);
        // The freight input is a plain EditText, unlike the ClearEditText note fields above.
        target.mEtFreight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'mEtFreight'", EditText.class);
        target.mRlFreight = Utils.findRequiredViewAsType(source, R.id.rl_freight, "field 'mRlFreight'", RelativeLayout.class);
        target.mLineCommunication = Utils.findRequiredViewAsType(source, R.id.line_communication, "field 'mLineCommunication'", RelativeLayout.class);
        target.mLlBuyInfo = Utils.findRequiredViewAsType(source, R.id.ll_buy_info, "field 'mLlBuyInfo'", LinearLayout.class);
        target.mTvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'mTvClientName'", TextView.class);
        target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'mTvPayMethod'", TextView.class);
        target.mTvAddrTitle = Utils.findRequiredViewAsType(source, R.id.tv_addr_title, "field 'mTvAddrTitle'", TextView.class);
    }

    /**
     * Must be called on the same object at most once. The first call clears everything; a second
     * call finds target null and throws IllegalStateException instead of failing silently.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be nulled at once, marking this binding as spent before the
        // fragment's fields are cleared.
        MSubmitOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling drops the fragment's references to the old view tree so it can be collected. Any
        // fragment code that reads these fields after unbind will see null.
        target.mTvListNumber = null;
        target.mLlListNumber = null;
        target.mOrderList = null;
        target.mImgContainer = null;
        target.mLlShowMore = null;
        target.mLlList = null;
        target.mAddodRcvPersonName = null;
        target.mAddodRcvPersonPhone = null;
        target.mAddodRcvAdd = null;
        target.mAddodGdsRcvAddr = null;
        target.mOrderAddr = null;
        target.mSendMethod = null;
        target.mOrderDispatch = null;
        target.mAddodGdsTax = null;
        target.mOrderInvoice = null;
        target.mDeliveryTime = null;
        target.mCommunicationInfoTitle = null;
        target.mExtraInfoTitle = null;
        target.mOrderDelivery = null;
        target.mExtraInfo = null;
        target.mCommunicationInfo = null;
        target.mOrderTotalPrice = null;
        target.mOrderTaxes = null;
        target.mRlTaxes = null;
        target.mShoppingcarFLayout = null;
        target.mImgPrice = null;
        target.mRealTotalPrice = null;
        target.mAddBtn = null;
        target.mAddLocalBtn = null;
        target.mBtnLayout = null;
        target.mEtFreight = null;
        target.mRlFreight = null;
        target.mLineCommunication = null;
        target.mLlBuyInfo = null;
        target.mTvClientName = null;
        target.mTvPayMethod = null;
        target.mTvAddrTitle = null;

        // Listeners are removed through the stored Views because the fragment's typed fields are
        // already null at this point. Each reference is then dropped too.
        viewOrderList.setOnClickListener(null);
        viewOrderList = null;
        viewLlList.setOnClickListener(null);
        viewLlList = null;
        viewOrderAddr.setOnClickListener(null);
        viewOrderAddr = null;
        viewOrderDispatch.setOnClickListener(null);
        viewOrderDispatch = null;
        viewOrderInvoice.setOnClickListener(null);
        viewOrderInvoice = null;
        viewOrderDelivery.setOnClickListener(null);
        viewOrderDelivery = null;
        viewAddBtn.setOnClickListener(null);
        viewAddBtn = null;
        viewAddLocalBtn.setOnClickListener(null);
        viewAddLocalBtn = null;
    }
}
