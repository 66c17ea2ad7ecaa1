/*
 * Assigns MFadeBackFragment's four views from the root view the fragment passes in, and releases
 * them in unbind(). It has only the constructor that takes a source view, because a fragment has
 * no window of its own.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Fills MFadeBackFragment's bound views from its inflated layout.
 */
public class MFadeBackFragment_ViewBinding implements Unbinder {
  private MFadeBackFragment target;

  @UiThread
  public MFadeBackFragment_ViewBinding(MFadeBackFragment target, View source) {
    this.target = target;

    // okBtn sits at btn_add and inputLayout at add_extra_remark_l, so those layout ids must stay.
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'okBtn'", Button.class);
    target.edtSuggestion = Utils.findRequiredViewAsType(source, R.id.edt_suggestion, "field 'edtSuggestion'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.add_extra_remark_l, "field 'inputLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MFadeBackFragment target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the fragment stops holding views it no longer shows.
    target.okBtn = null;
    target.edtSuggestion = null;
    target.tvCount = null;
    target.inputLayout = null;
  }
}
