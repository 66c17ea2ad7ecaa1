/*
 * Wires and clears the two view fields of MOrderOutGoodsFragment for ButterKnife.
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

public class MOrderOutGoodsFragment_ViewBinding implements Unbinder {
  private MOrderOutGoodsFragment target;

  @UiThread
  public MOrderOutGoodsFragment_ViewBinding(MOrderOutGoodsFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or has another view type, so a layout without these views
    // fails at bind time.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.od_gds_item, "field 'pullLV'", ListView.class);
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNumV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderOutGoodsFragment target = this.target;
    // A second unbind throws instead of passing silently, and nulling the fields leaves the
    // fragment holding no views after teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.orderNumV = null;
  }
}
