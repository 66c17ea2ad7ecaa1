/*
 * Binds one cart row: the constructor looks up twelve views in the row view and stores each in the
 * matching ViewHolder field, and unbind sets all twelve back to null. No click listeners are
 * attached here, so unbinding only clears fields. The binding may be unbound only once; a second
 * call throws.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rs.dhb.view.InputView;

/**
 * Butter Knife binding for the ViewHolder of MCartSubAdapter: the constructor fills the holder's view
 * fields from the row layout, and unbind clears them.
 */
public class MCartSubAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind knows which holder to clear; unbind sets it to null, which also marks the
     * binding as spent.
     */
    private MCartSubAdapter.ViewHolder target;

    @UiThread
    public MCartSubAdapter$ViewHolder_ViewBinding(MCartSubAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails straight away with an exception naming the field if the id is missing
        // from the row layout or the view has another type. A changed layout therefore breaks here
        // rather than later with a null.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
        target.nameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'nameV'", TextView.class);
        target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
        target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
        // The quantity input is the app's own InputView, so the layout must use that class under
        // this id, not a plain EditText.
        target.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", InputView.class);
        target.minOrderV = Utils.findRequiredViewAsType(source, R.id.min_order_tv, "field 'minOrderV'", TextView.class);
        target.odUnitV = Utils.findRequiredViewAsType(source, R.id.goods_num_unit, "field 'odUnitV'", TextView.class);
        target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsLayout'", LinearLayout.class);
        target.stockV = Utils.findRequiredViewAsType(source, R.id.stock_v, "field 'stockV'", TextView.class);
        target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MCartSubAdapter.ViewHolder target = this.target;
        // A second unbind would find target already null and throw, so owners must call unbind
        // exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so even a partial clear leaves
        // the binding marked as spent.
        this.target = null;

        target.rootLayout = null;
        target.ivDelete = null;
        target.layout2 = null;
        target.nameV = null;
        target.priceV = null;
        target.unitV = null;
        target.inputV = null;
        target.minOrderV = null;
        target.odUnitV = null;
        target.tipsLayout = null;
        target.stockV = null;
        target.tipsV = null;
    }
}
