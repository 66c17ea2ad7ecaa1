/*
 * Binds four views of an inflated layout onto MAskFragment's fields by resource id, and later
 * clears them. The constructor fails if any view is missing or has another type. unbind nulls the
 * same fields and may run only once per binding.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;

public class MAskFragment_ViewBinding implements Unbinder {
  private MAskFragment target;

  @UiThread
  public MAskFragment_ViewBinding(MAskFragment target, View source) {
    this.target = target;

    target.codeImgV = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'codeImgV'", SimpleDraweeView.class);
    target.codeV = Utils.findRequiredViewAsType(source, R.id.code_d, "field 'codeV'", TextView.class);
    target.countV = Utils.findRequiredViewAsType(source, R.id.count, "field 'countV'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MAskFragment target = this.target;
    // A second unbind call finds target already null, so it throws rather than clearing anything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeImgV = null;
    target.codeV = null;
    target.countV = null;
    target.shareBtn = null;
  }
}
