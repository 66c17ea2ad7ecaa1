/*
 * Binds the union publish screen: the constructor finds each view by id and stores it in the
 * activity's field. For the five clickable views it also attaches a debouncing listener that
 * forwards the tapped view to the activity's onViewClicked. Those five views are kept in fields of
 * their own so that unbind can remove their listeners after clearing the activity's fields. unbind
 * may run only once.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class MUnionPublishActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which marks the binding as spent.
   */
  private MUnionPublishActivity target;
  /**
   * This and the next four hold the clickable views only so unbind can take their listeners off.
   */
  private View viewGoodsdetailBack;
  private View viewTvSave;
  private View viewIvPublish;
  private View viewTvCategory;
  private View viewTvName;

  @UiThread
  public MUnionPublishActivity_ViewBinding(MUnionPublishActivity target) {
    // Searches the whole window from the decor view, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MUnionPublishActivity_ViewBinding(final MUnionPublishActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because the same object is both cast into the field and given
    // the listener; a missing id throws with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.goodsdetail_back, "field 'mGoodsdetailBack' and method 'onViewClicked'");
    target.mGoodsdetailBack = Utils.castView(view, R.id.goodsdetail_back, "field 'mGoodsdetailBack'", ImageButton.class);
    viewGoodsdetailBack = view;
    // A debouncing listener ignores further clicks until it re-enables itself on the next frame,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same method with themselves as the argument, so
        // onViewClicked has to tell them apart, for example by id.
        target.onViewClicked(p0);
      }
    });
    // The status texts are only looked up, with no listener, so they need no separate view field.
    target.mTvTipStatus = Utils.findRequiredViewAsType(source, R.id.tv_tip_status, "field 'mTvTipStatus'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTipPublish = Utils.findRequiredViewAsType(source, R.id.tv_tip_publish, "field 'mTvTipPublish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'mIvPublish' and method 'onViewClicked'");
    target.mIvPublish = Utils.castView(view, R.id.iv_publish, "field 'mIvPublish'", ImageView.class);
    viewIvPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTipsCategory = Utils.findRequiredViewAsType(source, R.id.tv_tips_category, "field 'mTvTipsCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'mTvCategory' and method 'onViewClicked'");
    target.mTvCategory = Utils.castView(view, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    viewTvCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'mIvCategory'", ImageView.class);
    // Three price inputs, each bound together with a text view beside it under a matching id.
    target.mEtPriceClear = Utils.findRequiredViewAsType(source, R.id.et_price_clear, "field 'mEtPriceClear'", EditText.class);
    target.mTvPriceClear = Utils.findRequiredViewAsType(source, R.id.tv_price_clear, "field 'mTvPriceClear'", TextView.class);
    target.mEtPriceCommon = Utils.findRequiredViewAsType(source, R.id.et_price_common, "field 'mEtPriceCommon'", EditText.class);
    target.mTvPriceCommon = Utils.findRequiredViewAsType(source, R.id.tv_price_common, "field 'mTvPriceCommon'", TextView.class);
    target.mEtPriceOrder = Utils.findRequiredViewAsType(source, R.id.et_price_order, "field 'mEtPriceOrder'", EditText.class);
    target.mTvPriceOrder = Utils.findRequiredViewAsType(source, R.id.tv_price_order, "field 'mTvPriceOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MUnionPublishActivity target = this.target;
    // Calling unbind a second time throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsdetailBack = null;
    target.mTvTipStatus = null;
    target.mTvStatus = null;
    target.mTvSave = null;
    target.mTvTipPublish = null;
    target.mIvPublish = null;
    target.mTvTipsCategory = null;
    target.mTvCategory = null;
    target.mIvCategory = null;
    target.mEtPriceClear = null;
    target.mTvPriceClear = null;
    target.mEtPriceCommon = null;
    target.mTvPriceCommon = null;
    target.mEtPriceOrder = null;
    target.mTvPriceOrder = null;
    target.mTvName = null;

    // Each listener holds the activity it was built with, so removing the listeners stops the
    // views from keeping the unbound activity reachable.
    viewGoodsdetailBack.setOnClickListener(null);
    viewGoodsdetailBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvPublish.setOnClickListener(null);
    viewIvPublish = null;
    viewTvCategory.setOnClickListener(null);
    viewTvCategory = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
  }
}
