/*
 * Assigns MMeActivity's back button, right button and title view, and clears them in unbind(). The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Fills MMeActivity's bound views. Used from ButterKnife.bind(this) in onCreate.
 */
public class MMeActivity_ViewBinding implements Unbinder {
  private MMeActivity target;

  @UiThread
  public MMeActivity_ViewBinding(MMeActivity target) {
    // Uses the decor view as the search root; binding before setContentView would fail the lookups
    // below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MMeActivity_ViewBinding(MMeActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backBtn'", ImageButton.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'rightBtn'", ImageButton.class);
    // The title view is found by the id company_info_title.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.company_info_title, "field 'titleV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMeActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.rightBtn = null;
    target.titleV = null;
  }
}
