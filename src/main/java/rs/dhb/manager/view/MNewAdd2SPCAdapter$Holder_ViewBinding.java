/*
 * Butter Knife binding for the row holder of MNewAdd2SPCAdapter. The constructor looks up every
 * view field of the holder by id in the row view, and unbind sets them all back to null. The row
 * has a single-price block and a stage-price block of five stages; each stage has a layout and
 * quantity, price, unit and old-price views. An input view and a unit button follow. Bind once per
 * row view, and unbind at most once.
 */
package rs.dhb.manager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;

/**
 * Butter Knife binding for the Holder of MNewAdd2SPCAdapter: the constructor fills the holder's view
 * fields from the row layout, and unbind clears them.
 */
public class MNewAdd2SPCAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; null once unbind has run.
     */
    private MNewAdd2SPCAdapter.Holder target;

    /**
     * Must run on the UI thread, as the annotation states, since it touches views.
     */
    @UiThread
    public MNewAdd2SPCAdapter$Holder_ViewBinding(MNewAdd2SPCAdapter.Holder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or the view is of another type, naming the field from the quoted description; the row
        // layout must contain every id used here.
        target.noGoodsV = Utils.findRequiredViewAsType(source, R.id.goods_no, "field 'noGoodsV'", TextView.class);
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
        target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
        target.tagV = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagV'", TextView.class);
        target.optionsNameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'optionsNameV'", TextView.class);
        target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
        target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
        target.oldPriceV = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPriceV'", TextView.class);
        target.storeNumV = Utils.findRequiredViewAsType(source, R.id.storeNumV, "field 'storeNumV'", TextView.class);
        target.minOrderV = Utils.findRequiredViewAsType(source, R.id.min_order_tv, "field 'minOrderV'", TextView.class);
        // priceLayout holds the single price, stagePriceLayout the stage prices; both are bound
        // regardless of which one a row shows.
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.s_price_layout, "field 'priceLayout'", LinearLayout.class);
        target.stagePriceLayout = Utils.findRequiredViewAsType(source, R.id.m_price_layout, "field 'stagePriceLayout'", LinearLayout.class);
        // Stages 1 to 5 map ids m1 to m5 onto stageLayout1 to stageLayout5 and their four views;
        // adding a stage means new layout ids, new holder fields, and lines both here and in
        // unbind.
        target.stageLayout1 = Utils.findRequiredViewAsType(source, R.id.m1_price_layout, "field 'stageLayout1'", LinearLayout.class);
        target.stage1V = Utils.findRequiredViewAsType(source, R.id.m1_num, "field 'stage1V'", TextView.class);
        target.stage1PriceV = Utils.findRequiredViewAsType(source, R.id.m1_priceV, "field 'stage1PriceV'", TextView.class);
        target.stage1UnitsV = Utils.findRequiredViewAsType(source, R.id.m1_unitV, "field 'stage1UnitsV'", TextView.class);
        target.stage1OldPriceV = Utils.findRequiredViewAsType(source, R.id.m1_oldPrice, "field 'stage1OldPriceV'", TextView.class);
        target.stageLayout2 = Utils.findRequiredViewAsType(source, R.id.m2_price_layout, "field 'stageLayout2'", LinearLayout.class);
        target.stage2V = Utils.findRequiredViewAsType(source, R.id.m2_num, "field 'stage2V'", TextView.class);
        target.stage2PriceV = Utils.findRequiredViewAsType(source, R.id.m2_priceV, "field 'stage2PriceV'", TextView.class);
        target.stage2UnitsV = Utils.findRequiredViewAsType(source, R.id.m2_unitV, "field 'stage2UnitsV'", TextView.class);
        target.stage2OldPriceV = Utils.findRequiredViewAsType(source, R.id.m2_oldPrice, "field 'stage2OldPriceV'", TextView.class);
        target.stageLayout3 = Utils.findRequiredViewAsType(source, R.id.m3_price_layout, "field 'stageLayout3'", LinearLayout.class);
        target.stage3V = Utils.findRequiredViewAsType(source, R.id.m3_num, "field 'stage3V'", TextView.class);
        target.stage3PriceV = Utils.findRequiredViewAsType(source, R.id.m3_priceV, "field 'stage3PriceV'", TextView.class);
        target.stage3UnitsV = Utils.findRequiredViewAsType(source, R.id.m3_unitV, "field 'stage3UnitsV'", TextView.class);
        target.stage3OldPriceV = Utils.findRequiredViewAsType(source, R.id.m3_oldPrice, "field 'stage3OldPriceV'", TextView.class);
        target.stageLayout4 = Utils.findRequiredViewAsType(source, R.id.m4_price_layout, "field 'stageLayout4'", LinearLayout.class);
        target.stage4V = Utils.findRequiredViewAsType(source, R.id.m4_num, "field 'stage4V'", TextView.class);
        target.stage4PriceV = Utils.findRequiredViewAsType(source, R.id.m4_priceV, "field 'stage4PriceV'", TextView.class);
        target.stage4UnitsV = Utils.findRequiredViewAsType(source, R.id.m4_unitV, "field 'stage4UnitsV'", TextView.class);
        target.stage4OldPriceV = Utils.findRequiredViewAsType(source, R.id.m4_oldPrice, "field 'stage4OldPriceV'", TextView.class);
        target.stageLayout5 = Utils.findRequiredViewAsType(source, R.id.m5_price_layout, "field 'stageLayout5'", LinearLayout.class);
        target.stage5V = Utils.findRequiredViewAsType(source, R.id.m5_num, "field 'stage5V'", TextView.class);
        target.stage5PriceV = Utils.findRequiredViewAsType(source, R.id.m5_priceV, "field 'stage5PriceV'", TextView.class);
        target.stage5UnitsV = Utils.findRequiredViewAsType(source, R.id.m5_unitV, "field 'stage5UnitsV'", TextView.class);
        target.stage5OldPriceV = Utils.findRequiredViewAsType(source, R.id.m5_oldPrice, "field 'stage5OldPriceV'", TextView.class);
        // InputView and MultiUnitButton are the app's own view types; the lookup checks the view
        // against them.
        target.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", InputView.class);
        target.orderUnitV = Utils.findRequiredViewAsType(source, R.id.goods_num_unit, "field 'orderUnitV'", MultiUnitButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the binding drop its own reference before touching the holder.
        MNewAdd2SPCAdapter.Holder target = this.target;
        // A second unbind finds the target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so the holder keeps no view
        // references; a field added above must be cleared here as well.
        target.noGoodsV = null;
        target.inputLayout = null;
        target.tipsV = null;
        target.tagV = null;
        target.optionsNameV = null;
        target.priceV = null;
        target.unitV = null;
        target.oldPriceV = null;
        target.storeNumV = null;
        target.minOrderV = null;
        target.priceLayout = null;
        target.stagePriceLayout = null;
        target.stageLayout1 = null;
        target.stage1V = null;
        target.stage1PriceV = null;
        target.stage1UnitsV = null;
        target.stage1OldPriceV = null;
        target.stageLayout2 = null;
        target.stage2V = null;
        target.stage2PriceV = null;
        target.stage2UnitsV = null;
        target.stage2OldPriceV = null;
        target.stageLayout3 = null;
        target.stage3V = null;
        target.stage3PriceV = null;
        target.stage3UnitsV = null;
        target.stage3OldPriceV = null;
        target.stageLayout4 = null;
        target.stage4V = null;
        target.stage4PriceV = null;
        target.stage4UnitsV = null;
        target.stage4OldPriceV = null;
        target.stageLayout5 = null;
        target.stage5V = null;
        target.stage5PriceV = null;
        target.stage5UnitsV = null;
        target.stage5OldPriceV = null;
        target.inputV = null;
        target.orderUnitV = null;
    }
}
