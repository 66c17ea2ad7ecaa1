/*
 * Assigns MHomeActivity's navigation bar, tab buttons, title, right-side buttons and arc menu
 * views by resource id, and clears them again in unbind(). The single-argument constructor
 * searches the window's decor view, so the content view must already be set. Each lookup fails
 * loudly, not with null.
 */
package rs.dhb.manager.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rs.dhb.view.ArcMenu;

/**
 * Fills MHomeActivity's bound views. Used from ButterKnife.bind(this) in onCreate.
 */
public class MHomeActivity_ViewBinding implements Unbinder {
  private MHomeActivity target;

  @UiThread
  public MHomeActivity_ViewBinding(MHomeActivity target) {
    // The decor view holds the whole window, so every id below must exist in the layout passed to
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MHomeActivity_ViewBinding(MHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in quotes, if the id
    // is missing or the view has another type.
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.home_nav, "field 'mBarLayout'", RelativeLayout.class);
    target.homeAdd = Utils.findRequiredViewAsType(source, R.id.home_add, "field 'homeAdd'", ImageView.class);
    target.homeBtn = Utils.findRequiredViewAsType(source, R.id.home_home, "field 'homeBtn'", TextView.class);
    target.orderBtn = Utils.findRequiredViewAsType(source, R.id.home_order, "field 'orderBtn'", TextView.class);
    target.goodsBtn = Utils.findRequiredViewAsType(source, R.id.home_goods, "field 'goodsBtn'", TextView.class);
    target.customBtn = Utils.findRequiredViewAsType(source, R.id.home_custom, "field 'customBtn'", TextView.class);
    target.ivSync = Utils.findRequiredViewAsType(source, R.id.iv_sync, "field 'ivSync'", ImageView.class);
    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
    // btn1, btn2 and mGoodsControlBtn are the three right-hand title bar slots, home_right1 to
    // home_right3; the third is an ImageView.
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.home_right1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.home_right2, "field 'btn2'", TextView.class);
    target.mGoodsControlBtn = Utils.findRequiredViewAsType(source, R.id.home_right3, "field 'mGoodsControlBtn'", ImageView.class);
    // ArcMenu is the app's own view class, so the layout must declare that exact type at arc_menu.
    target.mArcMenu = Utils.findRequiredViewAsType(source, R.id.arc_menu, "field 'mArcMenu'", ArcMenu.class);
    target.arcMenuLayout = Utils.findRequiredViewAsType(source, R.id.arc_menu_layout, "field 'arcMenuLayout'", FrameLayout.class);
    target.arcMenuLayer = Utils.findRequiredViewAsType(source, R.id.arc_menu_layer, "field 'arcMenuLayer'", FrameLayout.class);
    target.arcMenuSide = Utils.findRequiredViewAsType(source, R.id.arc_menu_side, "field 'arcMenuSide'", ImageView.class);
    target.arcMenuRegister = Utils.findRequiredViewAsType(source, R.id.arc_menu_register, "field 'arcMenuRegister'", ImageView.class);
    target.arcExpandMenu = Utils.findRequiredViewAsType(source, R.id.expand_menu, "field 'arcExpandMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MHomeActivity target = this.target;
    // A second unbind() throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a partly finished unbind cannot run twice.
    this.target = null;

    // Each field is set to null so the activity stops holding its views after unbinding.
    target.mBarLayout = null;
    target.homeAdd = null;
    target.homeBtn = null;
    target.orderBtn = null;
    target.goodsBtn = null;
    target.customBtn = null;
    target.ivSync = null;
    target.homeTitle = null;
    target.btn1 = null;
    target.btn2 = null;
    target.mGoodsControlBtn = null;
    target.mArcMenu = null;
    target.arcMenuLayout = null;
    target.arcMenuLayer = null;
    target.arcMenuSide = null;
    target.arcMenuRegister = null;
    target.arcExpandMenu = null;
  }
}
