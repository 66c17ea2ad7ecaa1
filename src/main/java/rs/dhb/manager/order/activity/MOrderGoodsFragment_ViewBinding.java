/*
 * Binds the goods fragment's list, count and price views from the inflated layout, and clears them
 * again on unbind.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class MOrderGoodsFragment_ViewBinding implements Unbinder {
  private MOrderGoodsFragment target;

  @UiThread
  public MOrderGoodsFragment_ViewBinding(MOrderGoodsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type; the quoted field
    // name goes into that error.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.od_gds_item, "field 'pullLV'", ListView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderGoodsFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.tvGoodsNum = null;
    target.tvPrice = null;
  }
}
