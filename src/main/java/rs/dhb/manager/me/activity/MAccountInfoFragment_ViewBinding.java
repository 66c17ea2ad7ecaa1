/*
 * Connects MAccountInfoFragment's fifteen view fields to views in an inflated layout, and later
 * clears them again. The constructor looks each view up by id in source, casts it to the field's
 * declared type and assigns it directly into the fragment. unbind later sets the same fifteen
 * fields back to null. The two steps must run in that order, and only once each.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class MAccountInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it to detect a second call.
   */
  private MAccountInfoFragment target;

  @UiThread
  public MAccountInfoFragment_ViewBinding(MAccountInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type; the quoted field name goes into that error message.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.roleV = Utils.findRequiredViewAsType(source, R.id.tv_account_create, "field 'roleV'", TextView.class);
    target.edtStaffType = Utils.findRequiredViewAsType(source, R.id.edt_staff_type, "field 'edtStaffType'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextView.class);
    target.edtJob = Utils.findRequiredViewAsType(source, R.id.edt_job, "field 'edtJob'", TextView.class);
    target.edtBranch = Utils.findRequiredViewAsType(source, R.id.edt_branch, "field 'edtBranch'", TextView.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", TextView.class);
    target.edtQQ = Utils.findRequiredViewAsType(source, R.id.edt_qq, "field 'edtQQ'", TextView.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", RelativeLayout.class);
    target.jobLayout = Utils.findRequiredViewAsType(source, R.id.job_layout, "field 'jobLayout'", RelativeLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    target.qqLayout = Utils.findRequiredViewAsType(source, R.id.qq_layout, "field 'qqLayout'", RelativeLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", RelativeLayout.class);
    target.partLayout = Utils.findRequiredViewAsType(source, R.id.part_layout, "field 'partLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MAccountInfoFragment target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this object holds no reference to the fragment
    // after unbind.
    this.target = null;

    target.tvAccountName = null;
    target.roleV = null;
    target.edtStaffType = null;
    target.edtName = null;
    target.edtJob = null;
    target.edtBranch = null;
    target.edtMobile = null;
    target.edtQQ = null;
    target.edtEmail = null;
    target.nameLayout = null;
    target.jobLayout = null;
    target.phoneLayout = null;
    target.qqLayout = null;
    target.emailLayout = null;
    target.partLayout = null;
  }
}
