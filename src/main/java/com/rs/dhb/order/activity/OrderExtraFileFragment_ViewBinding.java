/*
 * Connects OrderExtraFileFragment to its views. The constructor finds four views by id under the
 * given root and stores them in the fragment's fields, and unbind clears them again. The root must
 * be the fragment's inflated view, since no constructor here takes a window.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class OrderExtraFileFragment_ViewBinding implements Unbinder {
  private OrderExtraFileFragment target;

  @UiThread
  public OrderExtraFileFragment_ViewBinding(OrderExtraFileFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw, naming the field
    // from the quoted description.
    target.addV = Utils.findRequiredViewAsType(source, R.id.extra_file_add, "field 'addV'", Button.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.extra_file_add_layout, "field 'addLayout'", LinearLayout.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.extra_file_tips, "field 'tipsV'", TextView.class);
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.extra_file_item, "field 'pullLV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderExtraFileFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addV = null;
    target.addLayout = null;
    target.tipsV = null;
    target.pullLV = null;
  }
}
