/*
 * Connects OrderSearchActivity to five views of its layout. The constructor looks each one up by
 * id and stores it in a field, and unbind sets those fields back to null so the activity no longer
 * holds the views.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rsung.dhbplugin.view.ClearEditText;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    // Uses the window's decor view as root, so it must run after setContentView or the lookups
    // find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.search_order_back, "field 'backBtn'", ImageButton.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_order_sch, "field 'searchInput'", ClearEditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search_order_right, "field 'search'", TextView.class);
    target.history_lv = Utils.findRequiredViewAsType(source, R.id.order_search_lv, "field 'history_lv'", ListView.class);
    target.no_history = Utils.findRequiredViewAsType(source, R.id.order_search_no_info, "field 'no_history'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchActivity target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.searchInput = null;
    target.search = null;
    target.history_lv = null;
    target.no_history = null;
  }
}
