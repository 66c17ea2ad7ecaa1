/*
 * Connects MOptionPriceSetActivity's annotated fields and its onClick handler to the views of its
 * layout. The constructor looks up each view by id, failing with the field or method name when an
 * id is missing, stores it in the activity's field, and gives six clickable views a listener that
 * forwards to target.onClick. unbind reverses this by clearing every field and listener, and
 * throws when the bindings were already cleared.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rsung.dhbplugin.view.RealHeightListView;

/**
 * Keeps the target and the six click views so unbind can detach exactly the listeners the
 * constructor attached.
 */
public class MOptionPriceSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MOptionPriceSetActivity target;

  /**
   * Holds the view found by R.id.ibtn_back so its listener can be removed later.
   */
  private View view2131820778;

  /**
   * Holds the view found by R.id.code_btn.
   */
  private View view2131821625;

  /**
   * Holds the view found by R.id.btn_ok.
   */
  private View view2131820851;

  /**
   * Holds the view found by R.id.price_cal_auto.
   */
  private View view2131820824;

  /**
   * Holds the view found by R.id.code_btn2.
   */
  private View view2131820844;

  /**
   * Holds the view found by R.id.code_btn3.
   */
  private View view2131820871;

  /**
   * Searches the window's decor view, so the activity's content view has to be set first; onCreate
   * calls setContentView before ButterKnife.bind(this).
   */
  @UiThread
  public MOptionPriceSetActivity_ViewBinding(MOptionPriceSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root to search explicitly, which lets the binding run against any view tree holding
   * these ids.
   */
  @UiThread
  public MOptionPriceSetActivity_ViewBinding(final MOptionPriceSetActivity target, View source) {
    this.target = target;

    // Reused for each click target in turn before it is stored in its own field.
    View view;
    // Looks up the id, casts the view to the given type and assigns it; the quoted text names the
    // field in the error raised when the view is missing or of another type.
    target.mHomeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mHomeTitle'", TextView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", TextView.class);
    target.mSingleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'mSingleLayout'", LinearLayout.class);
    target.mOptionText = Utils.findRequiredViewAsType(source, R.id.options_text, "field 'mOptionText'", TextView.class);
    target.mNumText = Utils.findRequiredViewAsType(source, R.id.num__text, "field 'mNumText'", TextView.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mCodeEdt'", EditText.class);
    target.mWholePriceEdt = Utils.findRequiredViewAsType(source, R.id.edt_order_price, "field 'mWholePriceEdt'", EditText.class);
    target.mSellingPriceEdt = Utils.findRequiredViewAsType(source, R.id.edt_mark_price, "field 'mSellingPriceEdt'", EditText.class);
    target.mPurPriceEdt = Utils.findRequiredViewAsType(source, R.id.edt_get_price, "field 'mPurPriceEdt'", EditText.class);
    target.mPriceTypeLayout = Utils.findRequiredViewAsType(source, R.id.price_type_layout, "field 'mPriceTypeLayout'", LinearLayout.class);
    target.mPriceLv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'mPriceLv'", RealHeightListView.class);
    target.wpBaseUnitV = Utils.findRequiredViewAsType(source, R.id.price_base_unit, "field 'wpBaseUnitV'", TextView.class);
    target.wpMiddleUnitV = Utils.findRequiredViewAsType(source, R.id.price_middle_unit, "field 'wpMiddleUnitV'", TextView.class);
    target.wpContainerUnitV = Utils.findRequiredViewAsType(source, R.id.price_big_unit, "field 'wpContainerUnitV'", TextView.class);
    target.markUnitV = Utils.findRequiredViewAsType(source, R.id.mark_price_unit, "field 'markUnitV'", TextView.class);
    target.inPriceUnitV = Utils.findRequiredViewAsType(source, R.id.in_price_unit, "field 'inPriceUnitV'", TextView.class);
    target.middlePriceEdtV = Utils.findRequiredViewAsType(source, R.id.edt_middle_order_price, "field 'middlePriceEdtV'", EditText.class);
    target.bigPriceEdtV = Utils.findRequiredViewAsType(source, R.id.edt_big_order_price, "field 'bigPriceEdtV'", EditText.class);
    target.middlePriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout2, "field 'middlePriceLayout'", LinearLayout.class);
    target.bigPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout3, "field 'bigPriceLayout'", LinearLayout.class);
    target.mMiddleCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_code2, "field 'mMiddleCodeEdt'", EditText.class);
    target.mContainerCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_code3, "field 'mContainerCodeEdt'", EditText.class);
    target.codeLayout2 = Utils.findRequiredViewAsType(source, R.id.code_layout2, "field 'codeLayout2'", RelativeLayout.class);
    target.codeLayout3 = Utils.findRequiredViewAsType(source, R.id.code_layout3, "field 'codeLayout3'", RelativeLayout.class);
    // Click targets need no cast, so the untyped lookup is used and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    view2131820778 = view;
    // The debouncing listener filters clicks that arrive in quick succession before calling
    // doClick, which passes the clicked view to the activity's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scan button, whose click onClick turns into a CaptureActivity launch with request code
    // 100.
    view = Utils.findRequiredView(source, R.id.code_btn, "method 'onClick'");
    view2131821625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The OK button; its click leads onClick to saveOptions.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view2131820851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Its click leads onClick to autoCalculatePrice.
    view = Utils.findRequiredView(source, R.id.price_cal_auto, "method 'onClick'");
    view2131820824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound to the same onClick handler as the other buttons, which receives this view and
    // switches on its id.
    view = Utils.findRequiredView(source, R.id.code_btn2, "method 'onClick'");
    view2131820844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_btn3, "method 'onClick'");
    view2131820871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MOptionPriceSetActivity target = this.target;
    // Clearing target before anything else makes a repeated call fail here instead of touching
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds its views after unbinding.
    target.mHomeTitle = null;
    target.mNameText = null;
    target.mSingleLayout = null;
    target.mOptionText = null;
    target.mNumText = null;
    target.mCodeEdt = null;
    target.mWholePriceEdt = null;
    target.mSellingPriceEdt = null;
    target.mPurPriceEdt = null;
    target.mPriceTypeLayout = null;
    target.mPriceLv = null;
    target.wpBaseUnitV = null;
    target.wpMiddleUnitV = null;
    target.wpContainerUnitV = null;
    target.markUnitV = null;
    target.inPriceUnitV = null;
    target.middlePriceEdtV = null;
    target.bigPriceEdtV = null;
    target.middlePriceLayout = null;
    target.bigPriceLayout = null;
    target.mMiddleCodeEdt = null;
    target.mContainerCodeEdt = null;
    target.codeLayout2 = null;
    target.codeLayout3 = null;

    // Each listener captures target, so removing it from the view breaks that reference as well as
    // stopping further clicks.
    view2131820778.setOnClickListener(null);
    view2131820778 = null;
    view2131821625.setOnClickListener(null);
    view2131821625 = null;
    view2131820851.setOnClickListener(null);
    view2131820851 = null;
    view2131820824.setOnClickListener(null);
    view2131820824 = null;
    view2131820844.setOnClickListener(null);
    view2131820844 = null;
    view2131820871.setOnClickListener(null);
    view2131820871 = null;
  }
}
