/*
 * Binds MMeFragment's twelve view fields by id from an inflated root view, and unbind sets them
 * all back to null.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class MMeFragment_ViewBinding implements Unbinder {
  private MMeFragment target;

  @UiThread
  public MMeFragment_ViewBinding(MMeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name appears in the error message.
    target.yqmV = Utils.findRequiredViewAsType(source, R.id.yqm_tv, "field 'yqmV'", TextView.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.lay_show_official, "field 'accountLayout'", RelativeLayout.class);
    target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'feedbackLayout'", RelativeLayout.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.lay_about, "field 'aboutLayout'", RelativeLayout.class);
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.pwd_layout, "field 'pwdLayout'", RelativeLayout.class);
    target.printLayout = Utils.findRequiredViewAsType(source, R.id.print_layout, "field 'printLayout'", RelativeLayout.class);
    target.salesManLayout = Utils.findRequiredViewAsType(source, R.id.sales_man_layout, "field 'salesManLayout'", RelativeLayout.class);
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'logoutBtn'", Button.class);
    target.accountV = Utils.findRequiredViewAsType(source, R.id.me_user_account, "field 'accountV'", TextView.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.lay_check, "field 'codeLayout'", RelativeLayout.class);
    target.unionLayout = Utils.findRequiredViewAsType(source, R.id.lay_union, "field 'unionLayout'", RelativeLayout.class);
    target.mCheckoutBtn = Utils.findRequiredViewAsType(source, R.id.checkout, "field 'mCheckoutBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMeFragment target = this.target;
    // A second unbind call throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a call that throws later still counts as unbound.
    this.target = null;

    target.yqmV = null;
    target.accountLayout = null;
    target.feedbackLayout = null;
    target.aboutLayout = null;
    target.pwdLayout = null;
    target.printLayout = null;
    target.salesManLayout = null;
    target.logoutBtn = null;
    target.accountV = null;
    target.codeLayout = null;
    target.unionLayout = null;
    target.mCheckoutBtn = null;
  }
}
