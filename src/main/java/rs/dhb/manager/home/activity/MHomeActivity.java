/*
 * Main screen of the manager side. A bottom tab bar swaps four cached fragments (home, orders,
 * customers, goods) in and out of one container, and the top-right buttons act on whichever
 * fragment is showing. On creation it restores the session key and company type, then sends
 * several requests whose answers all come back through networkSuccess or networkFailure, matched
 * by task id. The static systemInfo loaded this way gates most buttons. It is also read by the
 * static loadCartFromOrder, which rebuilds the shared offlineGoods cart from an order's lines and
 * writes matching rows to the cart database.
 */
package rs.dhb.manager.home.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.d;
import com.rs.dhb.PushCallbacks;
import com.rs.dhb.AppInstance;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.ActionCallback;
import com.rs.dhb.net.http.HttpRequest;
import com.rs.dhb.config.C;
import com.rs.dhb.im.ImLoginListener;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.login.activity.RegistH5Activity;
import com.rs.dhb.message.model.IMLoginInfo;
import com.rs.dhb.push.PushManager;
import com.rs.dhb.utils.DateUtils;
import com.rs.dhb.utils.ImUtils;
import com.rs.dhb.view.ActionPopup;
import com.rs.dhb.view.ArcMenu;
import com.rs.dhb.view.CodeInputDialog;
import com.rs.dhb.view.NoticeDialog;
import com.rs.dhb.view.QuestionnaireDialog;
import com.rsung.dhbplugin.common.DeviceIdUtils;
import com.rsung.dhbplugin.common.DeviceInfo;
import com.rsung.dhbplugin.prefs.PreferenceUtils;
import com.rsung.dhbplugin.toast.ToastUtils;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.number.NumberUtils;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.image.ImageUtils;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.rsung.dhbplugin.view.ToastDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartDbHelper;
import data.dhb.db.MCartitem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.custom.activity.MCustomActivity;
import rs.dhb.manager.custom.activity.MCustomScreenningActivity;
import rs.dhb.manager.custom.activity.MCustomerFragment;
import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MGoodsFragment;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.me.activity.MMeActivity;
import rs.dhb.manager.message.activity.MMessageActivity;
import rs.dhb.manager.order.activity.MOrderContainerFragment;
import rs.dhb.manager.order.activity.MOrderScreenningActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.support.CartCache;
import rs.dhb.manager.support.DialogFactory;
import rs.dhb.manager.support.SyncCacheCleaner;
import rs.dhb.manager.view.DHBDialog;
import rs.dhb.manager.view.SyncDialog;

/**
 * 
 * 新的管家端主activity
 *
 */
public class MHomeActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {
    
	private static final String TAG = "MHomeActivity";
	/** 客户筛选页面 */
	private static final int REQUEST_CUSTOMER_SCREEN = 100;
	/** 新增客户页面 */
	private static final int REQUEST_ADD_CUSTOMER = 200;
	/** 订单筛选页面 */
	private static final int REQUEST_ORDER_SCREEN = 300;
	/** 注册页面 */
	private static final int REQUEST_REGISTER = 400;
	/** 加盟之旅页面  */
	public static final int REQUEST_UNION = 500;
	/** 添加商品页面 */
	public static final int REQUEST_ADD_GOODS = 600;

	/** 离线模式下的购物车的缓存 */
    public static Map<String, MCartOfflineGoodsModel> offlineGoods = new LinkedHashMap<String, MCartOfflineGoodsModel>();	
    /** 系统配置信息 */
    public static ManagerSystemInfoResult.ManagerSystemInfo systemInfo;

    /** fragment缓存 */
    private Map<String, Fragment> fragmentCache = new HashMap<>();

    /** 应用实例 */
    public static AppInstance instance;

    /** 当前显示 fragment */
    private Fragment currentFragment;
    /** 筛选条件 */
    private Map<String, String> customerScreenMap;
    /**
     * Last order filter returned by the order screening page. It is passed back when that page
     * reopens so the previous choices are preset, and it is applied to the list shown inside the
     * order container.
     */
    private Map<String, String> orderScreenMap;
    /** 上一次返回键时间 */
    private long lastBackPressTime = 0L;
    /** 退出程序提示 */
    private Toast exitToast;
    /** 启动类型  代表从哪个列表跳转过来 order return_order custom */
    private String whichList;
	/**
	 * Trade id used by the trial menu item. It is taken from the launch intent only when no
	 * session key was found in globals or preferences; otherwise setupViews reads the trade_id
	 * preference. If both are empty, the arc menu is hidden.
	 */
	private String tradeId;

	@BindView(R.id.home_nav)
	RelativeLayout mBarLayout;
	@BindView(R.id.home_add)
	ImageView homeAdd;
	@BindView(R.id.home_home)
	TextView homeBtn;
	@BindView(R.id.home_order)
	TextView orderBtn;
	@BindView(R.id.home_goods)
	TextView goodsBtn;
	@BindView(R.id.home_custom)
	TextView customBtn;
	/** 当前选中tab，默认 首页 */
	TextView currentTab;
	@BindView(R.id.iv_sync)
	ImageView ivSync;
	@BindView(R.id.home_title)
	TextView homeTitle;

	@BindView(R.id.home_right1)
	TextView btn1;
	@BindView(R.id.home_right2)
	TextView btn2;
	/**
	 * Goods-tab button that opens the add-goods popup; hideTabButtons sets it to GONE on every tab
	 * switch.
	 */
	@BindView(R.id.home_right3)
	ImageView mGoodsControlBtn;

	@BindView(R.id.arc_menu)
	ArcMenu mArcMenu;

	@BindView(R.id.arc_menu_layout)
	FrameLayout arcMenuLayout;

	/**
	 * Overlay that is visible only while the arc menu is open, following onMenuStateChange.
	 */
	@BindView(R.id.arc_menu_layer)
	FrameLayout arcMenuLayer;

	@BindView(R.id.arc_menu_side)
	ImageView arcMenuSide;

	@BindView(R.id.arc_menu_register)
	ImageView arcMenuRegister;

	@BindView(R.id.expand_menu)
	ImageView arcExpandMenu;

    /**
     * 订单跳入购物车，筛选出相等的多规格商品明细，参加购物车显示等
     */
    public static void loadCartFromOrder(List<MSubmitReturnModel.DataBean.ListBean> order_data, boolean isFromPlace) {
        // The shared cart is emptied first, so it ends up holding only this order's lines. This
        // also happens when order_data is null, in which case nothing is written to the database.
        if(null!=offlineGoods&&offlineGoods.size()>0){
            offlineGoods.clear();
        }
        if (null != order_data) {
            List<MSubmitReturnModel.DataBean.ListBean> dbList = new ArrayList<MSubmitReturnModel.DataBean.ListBean>();
            try {
                dbList.addAll(order_data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Collects one database row per spec line; all rows are saved together after both
            // loops finish.
            List<MCartitem> cartitemList = new ArrayList<MCartitem>();
            // Each order line is one goods item and each of its option_data entries is one spec
            // line; one MCartOfflineOptionsModel is built per spec line.
            for (MSubmitReturnModel.DataBean.ListBean orderLine : dbList) {
                for (MSubmitReturnModel.DataBean.ListBean.OptionDataBean optionData : orderLine.getOption_data()) {
                    MCartOfflineOptionsModel optionModel = new MCartOfflineOptionsModel();
                    optionModel.order_units = orderLine.getOrder_units();
                    optionModel.min_order = orderLine.getMin_order();
                    String options_count = optionData.getNumber();
                    String units = optionData.getUnits();
                    // 带转化  跳转购物车需要把数量和单位转化对应
                    if (!"base_units".equals(orderLine.getOrder_units()) && "base_units".equals(optionData.getUnits())
                            && NumberUtils.toDouble(orderLine.getMulti_id()) == 0D) {
                        // Conversion happens only when the line's order unit is not the base unit,
                        // the option was recorded in base units, and multi_id is 0. Example:
                        // order_units container_units, option in base_units, number 24,
                        // conversion_number 12, accuracy 0 gives 24 / 12 = 2, formatted with 0
                        // decimals, and units becomes container_units.
                        double b2m = NumberUtils.toDouble(orderLine.getConversion_number());// 基本和包装比
                        int decimal = 0;

                        // Decimal places come from the goods setting quantitative_accuracy;
                        // without loaded settings, 0 decimals are used.
                        if (null != systemInfo && null != systemInfo.getGoods_set()) {
                            decimal = NumberUtils.toDouble(systemInfo.getGoods_set().getQuantitative_accuracy()).intValue();
                        }
                        options_count = NumberUtils.format(NumberUtils.toDouble(options_count) / b2m, decimal);
                        units = orderLine.getOrder_units();
                    }
                    // The count stored on the model is the possibly converted one, while the
                    // database row built below keeps the original number and unit.
                    optionModel.options_count = options_count;
                    optionModel.price_id = optionData.getPrice_id();
                    optionModel.whole_price = optionData.getWhole_price();
                    optionModel.offer_whole_price = optionData.getOffer_whole_price();
                    // Middle and container unit prices are picked out of units_list by units_type.
                    // Other unit types are ignored, and a null or empty list leaves these prices
                    // unset.
                    if (null != optionData.getUnits_list() && optionData.getUnits_list().size() > 0) {
                        for (MultiUnitsBean unit : optionData.getUnits_list()) {
                            if ("middle_units".equals(unit.getUnits_type())) {
                                optionModel.middle_unit_whole_price = unit.getWhole_price();
                                optionModel.middle_offer_price = unit.getDiscount_price();
                            } else if ("container_units".equals(unit.getUnits_type())) {
                                optionModel.big_unit_whole_price = unit.getWhole_price();
                                optionModel.offer_price = unit.getDiscount_price();
                            }
                        }
                    }
                    optionModel.units = units;
                    optionModel.number_price = optionData.getNumber_price();
                    // whole_price is parsed with Double.valueOf, so it must hold numeric text; an
                    // empty count counts as 0. The count is in the chosen unit, and
                    // resolveTierPrice scales it to base units before matching tiers.
                    double chosen_price = MHomeActivity.resolveTierPrice(
                            Double.valueOf(optionModel.whole_price), StringUtils.isEmpty(optionModel.options_count) ? 0D :
                                    Double.valueOf(optionModel.options_count),
                            optionModel, orderLine.getConversion_number(),
                            orderLine.getBase2middle_unit_rate());// 最终选中价格

                    optionModel.chosen_price = chosen_price;
                    optionModel.goods_id = orderLine.getGoods_id();
                    // The unit label starts as the base unit name and is replaced below by the
                    // name for the chosen unit; an unrecognised unit keeps the base name.
                    optionModel.unit_cn = orderLine.getBase_units();
                    optionModel.units = units;
                    if (null != optionModel.units) {
                        switch (optionModel.units) {
                            case "base_units":
                                optionModel.unit_cn = orderLine.getBase_units();
                                break;
                            case "middle_units":
                                optionModel.unit_cn = orderLine.getMiddle_units();
                                break;
                            case "container_units":
                                optionModel.unit_cn = orderLine.getContainer_units();
                                break;
                        }
                    }
                    // T when the option has at least one quantity price tier, F for a null or
                    // empty list.
                    optionModel.has_stg_price = (null == optionData.getNumber_price() ||
                            optionData.getNumber_price().size() == 0) ? "F" : "T";

                    optionModel.options_name = optionData.getOptions_name();
                    optionModel.number_price = optionData.getNumber_price();
                    optionModel.min_ok = optionData.getMin_ok();
                    // Reads systemInfo and its inventory settings with no null check, so system
                    // settings must be loaded before this is called. When inventory_control is F,
                    // stock becomes a number string; from the place-order flow the ordered
                    // quantity is added back, e.g. available 5 and ordered 3 give 8.0. Otherwise
                    // stock stays null.
                    if ("F".equals(systemInfo.getInventory_set().getInventory_control())) {
                        optionModel.available_number = String.valueOf(isFromPlace ?
                                NumberUtils.toDouble(optionData.getAvailable_number()) + NumberUtils.toDouble(optionData.getNumber()) :
                                NumberUtils.toDouble(optionData.getAvailable_number()));
                    } else {
                        optionModel.available_number = null;
                    }
                    // From the place-order flow, stock is always marked sufficient; otherwise the
                    // server's flag is kept.
                    optionModel.available_ok = isFromPlace ? "T" : optionData.getAvailable_ok();
                    optionModel.zsNum = optionData.getGift_number();

                    // offlineGoods keeps one entry per goods_id in first-seen order. The first
                    // spec line of a goods item creates its model, and later lines with the same
                    // id are appended to its optionsList.
                    if (!offlineGoods.containsKey(orderLine.getGoods_id())) {
                        MCartOfflineGoodsModel goodsModel = new MCartOfflineGoodsModel();
                        goodsModel.goods_id = orderLine.getGoods_id();
                        goodsModel.base2middle_unit_rate = orderLine.getBase2middle_unit_rate();
                        goodsModel.conversion_number = orderLine.getConversion_number();
                        goodsModel.goods_picture = orderLine.getGoods_picture();
                        goodsModel.middle_units = orderLine.getMiddle_units();
                        goodsModel.container_units = orderLine.getContainer_units();
                        goodsModel.goods_name = orderLine.getGoods_name();
                        goodsModel.isShowOptions = true;
                        goodsModel.base_barcode = orderLine.getBase_barcode();
                        goodsModel.goods_num = orderLine.getGoods_num();
                        goodsModel.min_order = orderLine.getMin_order();
                        goodsModel.order_units = orderLine.getOrder_units();
                        goodsModel.base_units = orderLine.getBase_units();
                        goodsModel.optionsList = new ArrayList<MCartOfflineOptionsModel>();
                        // Marked multi-spec when the line's options flag is T.
                        goodsModel.isMultiOptions = "T".equals(orderLine.getOptions());
                        goodsModel.optionsList.add(optionModel);
                        offlineGoods.put(orderLine.getGoods_id(), goodsModel);
                    } else {
                        offlineGoods.get(orderLine.getGoods_id()).optionsList.add(optionModel);
                    }
                    // The cart row keeps the order's unconverted unit and number; modifyPrice -1.0
                    // is written for every row.
                    MCartitem citem = new MCartitem();
                    citem.unit = optionData.getUnits();
                    citem.wholePrice = optionData.getWhole_price();
                    citem.priceId = optionData.getPrice_id();
                    citem.modifyPrice = -1.0;
                    citem.number = optionData.getNumber();
                    cartitemList.add(citem);
                }
            }
            // Written in one call after all lines are processed.
            CartDbHelper.saveCartItems(cartitemList);
        }
    }

    /**
     * @desc: 阶梯数量价格，取第一个包含当前数量的区间的价格
     * @return: double
     */
    public static double resolveTierPrice(double basePrice, double options_count,
                                          MCartOfflineOptionsModel model,
                                          String conversionNumber,
                                          String baseMiddleRate) {
        // Falls back to basePrice when the option has no tiers or when no tier matches.
        double chosen_price = basePrice;
        if (null == model.number_price || model.number_price.size() <= 0) {
            return chosen_price;
        }
        for (MCartOfflineOptionsModel.NumberPrice numAndPrice : model.number_price) {
            // Tier bounds are base-unit quantities. An empty start means 0 and an empty end means
            // no upper limit.
            double startNum = StringUtils.isEmpty(numAndPrice.getStart()) ? 0 :
                    Double.valueOf(numAndPrice.getStart());
            double endNum = StringUtils.isEmpty(numAndPrice.getEnd()) ? Double.MAX_VALUE :
                    Double.valueOf(numAndPrice.getEnd());
            // The rate scales the count to base units: conversion_number for container units, the
            // base-to-middle rate for middle units, and 1 for base units or when the rate text is
            // empty. It is the same on every pass of the loop.
            double unitRate = 1;
            // 计量单位转换
            if ("container_units".equals(model.units) && StringUtils.isNotEmpty(conversionNumber)) {
                unitRate = Double.valueOf(conversionNumber);
            } else if ("middle_units".equals(model.units) && StringUtils.isNotEmpty(baseMiddleRate)) {
                unitRate = Double.valueOf(baseMiddleRate);
            }
            // Bounds are inclusive and the first match wins, so overlapping tiers resolve to the
            // earlier one. Example: 2 containers at conversion 12 give 24; with tiers 1–10 at 5
            // and 11–(empty) at 4, 24 falls in the second tier, so the price is 4.
            if ((options_count * unitRate) >= startNum &&
                    (options_count * unitRate) <= endNum) {
                chosen_price = Double.valueOf(numAndPrice.getPrice());
                break;
            }
        }
        return chosen_price;
    }

    /**
     * The body is empty, so calls have no effect.
     */
    public static void clientCallback(String account, String password) {}

	@SuppressLint("RestrictedApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch reacts only to RESULT_OK; a cancelled page leaves filters and lists
		// unchanged.
		super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CUSTOMER_SCREEN && resultCode == RESULT_OK) {
            // The map is kept so the next screening page opens with these choices, then handed to
            // the first MCustomerFragment among the attached fragments.
            customerScreenMap = (Map<String, String>) data
                    .getSerializableExtra("screen_map");
            for (Fragment tempFragment : getSupportFragmentManager().getFragments()) {
                if (tempFragment instanceof MCustomerFragment) {
                    ((MCustomerFragment) tempFragment).applyScreen(customerScreenMap);
                    break;
                }
            }
        } else if (requestCode == REQUEST_ORDER_SCREEN && resultCode == RESULT_OK) {
            // The order filter goes to the list currently shown inside the order container, not to
            // the container itself.
            orderScreenMap = (Map<String, String>) data
                    .getSerializableExtra("screen_map");
            for (Fragment tempFragment : getSupportFragmentManager().getFragments()) {
                if (tempFragment instanceof MOrderContainerFragment) {
                    ((MOrderContainerFragment) tempFragment).getCurrentFragment().applyScreen(orderScreenMap);
                    break;
                }
            }
        }else if (requestCode == REQUEST_ADD_CUSTOMER && resultCode == RESULT_OK) {
            // After a customer is added, the customer list is re-applied with null instead of the
            // saved customer filter.
            for (Fragment tempFragment : getSupportFragmentManager().getFragments()) {
                if (tempFragment instanceof MCustomerFragment) {
                    ((MCustomerFragment) tempFragment).applyScreen(null);
                    break;
                }
            }
        }else if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
	        // The finishReg value from the registration page is forwarded to LoginActivity, and
	        // this screen closes.
	        String finishReg = data.getStringExtra("finishReg");
            Intent it1 = new Intent(this, LoginActivity.class);
			it1.putExtra("finishReg", finishReg);
            AppGlobals.startActivity(it1, this);
			finish();
        } else if (requestCode == REQUEST_ADD_GOODS && resultCode == RESULT_OK) {
            // Refreshes only when the result asks for it and the goods tab is the one on screen.
            if (null != data && data.getBooleanExtra("refresh", false) && currentFragment instanceof MGoodsFragment) {
                ((MGoodsFragment) currentFragment).refresh();
            }
        }
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// whichList is overwritten by every new intent and is later read by switchTab for the
		// return-order case.
		whichList = intent.getStringExtra("which_list");

		// Without a target list, the intent carries a category array, which goes to the goods or
		// home fragment, whichever is showing; other tabs ignore it.
		if (StringUtils.isEmpty(whichList)) {
			String[] category = intent.getStringArrayExtra("category");
			if (currentFragment instanceof MGoodsFragment) {
				((MGoodsFragment) currentFragment).filterByCategory(category);
			} else if (currentFragment instanceof MHomeFragment) {
				((MHomeFragment) currentFragment).filterByCategory(category);
			}
		} else {
			// contains matches both order and return_order. performClick runs TabClickListener, so
			// the tab highlight changes too. switchTab selects return orders only if the order
			// container was already showing; coming from another tab, the container is just shown
			// and then refreshed below.
			if (whichList.contains("order")) {
				orderBtn.performClick();
			} else if (whichList.equals("custom")) {
				customBtn.performClick();
			}
			if (currentFragment instanceof MOrderContainerFragment) {
				((MOrderContainerFragment) currentFragment).refresh();
			}
		}
		// A login flag replaces this screen with the login page, after any tab handling above has
		// run.
		if (intent.getBooleanExtra("login", false)) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_home);
        // Views must be bound before setupViews and before any request, because the network
        // callbacks write to homeTitle and ivSync.
        ButterKnife.bind(this);
        // Runs before the key restore, so the one-time cache clearing happens ahead of every
        // request.
        checkDatabaseCompatibility();
		/** key之获取方式: 1.应用回收后，再启动从首选项取；2.第一次登陆从intent取出  */
		if (null == AppGlobals.skey) {
			// Whatever is read here is replaced in setupViews whenever the intent carries
			// f_m_skey.
			AppGlobals.skey = PreferenceUtils.getString(getApplicationContext(), "p_mskey");
			if (AppGlobals.skey == null) {
				AppGlobals.skey = getIntent().getStringExtra("f_m_skey");
				// trade_id is read from the intent only on this path, where neither the globals
				// nor the preferences held a key.
				tradeId = getIntent().getStringExtra("trade_id");
			}
		}

		// companyVar decides below whether the sync check runs, and, once settings arrive, whether
		// the union page replaces this screen.
		if (null == AppGlobals.companyVar) {
			AppGlobals.companyVar = PreferenceUtils.getString(getApplicationContext(), "company_var");
			if (AppGlobals.companyVar == null) {
				AppGlobals.companyVar = getIntent().getStringExtra("company_var");
			}
		}

        // 测试情况
        if(!StringUtils.isEmpty((PreferenceUtils.getString(getApplicationContext(), "test_base_url")))&&d.a){
            // When a test_base_url preference is stored and d.a holds, both server URLs are
            // switched to values from the stored test preferences before any request is built.
            C.BaseUrl = d.b(PreferenceUtils.getString(getApplicationContext(), "test_base_url"));
            C.H5Url = (PreferenceUtils.getString(getApplicationContext(), "test_h5_url"));
        }

        setupViews();
		/** 登出监听注册 */
		registerReceiver(logoutReceiver, new IntentFilter("dhb.manager.logout"));
		// The requests go out in this order but complete independently. Each answer is matched by
		// task id: 100 settings, 103 privileges, 1018 company expiry, 2007 sync check, 561 crash
		// report.
		loadSystemSettings();// 系统设置
        requestPrivilegeTree();// 请求权限
		requestCompanyData();
		// Affiliate companies skip the sync check.
		if(!"affiliate".equals(AppGlobals.companyVar)) {
			requestSyncData();// 请求数据是否需要同步
		}
		reportCrash();
		registerPushCallback();
	}

	/**
	 * 数据库升级，商品重构兼容
	 */
	private void checkDatabaseCompatibility() {
		// One-time flag: on a launch without it, the sync cache is cleared and the flag is then
		// set, so later launches skip this step.
		boolean goods_restructure_db_compatible = PreferenceUtils.getBoolean(this, "goods_restructure_db_compatible");
        if(!goods_restructure_db_compatible) {
        	SyncCacheCleaner.clearSyncCache(this);
			PreferenceUtils.putBoolean(this, "goods_restructure_db_compatible", true);
		}
	}
	/**
	 * Registers a push listener whose callbacks are empty, so pushes received here trigger no
	 * action.
	 */
	private void registerPushCallback() {
		PushManager.register(this, new PushCallbacks.Listener() {
			@Override
			public void callback(String data) throws RemoteException {

			}

			@Override
			public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

			}
		});
	}

    /** 登出广播 */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Registered in onCreate and unregistered in onDestroy; any broadcast with this action
			// closes the screen.
			if (intent.getAction().equals("dhb.manager.logout")) {
				finish();
			}
		}
	};

	@SuppressLint("ClickableViewAccessibility")
	private void setupViews() {
   		// The title starts as the app name and is replaced by the system name once settings load.
   		homeTitle.setText(getString(R.string.app_name));
		// This takes the key from the intent's "f_m_skey" (the key a login hands over), and falls
		// back to preferences when that is absent.
		AppGlobals.skey = getIntent().getStringExtra("f_m_skey");
        if (null == AppGlobals.skey) {
            AppGlobals.skey = PreferenceUtils.getString(getApplicationContext(), "p_mskey");
        }
        AppGlobals.initScreenSize(this.getWindowManager());
        TabClickListener listener = new TabClickListener();
		// Home starts highlighted. currentTab must be set before any updateTabSelection call,
		// which dereferences it.
		homeBtn.setTextColor(Color.parseColor("#33bbff"));
        homeBtn.setSelected(true);
		currentTab = this.homeBtn;
		// 0 matches no tab id, so switchTab takes its default branch and shows the home fragment.
		switchTab(0);
		homeBtn.setOnClickListener(listener);
		orderBtn.setOnClickListener(listener);
		customBtn.setOnClickListener(listener);
		goodsBtn.setOnClickListener(listener);
		
		arcMenuSide.setImageResource(R.drawable.mhome_btn_ordergoods);
		arcMenuRegister.setImageResource(R.drawable.mhome_btn_login);
		arcExpandMenu.setImageResource(R.drawable.mhome_btn_unfold);
		
		mArcMenu.setOnMenuItemClickListener(new ArcMenu.OnMenuItemClickListener() {
			
			@Override
			public void onMenuItemClick(View view, int i) {
				// The overlay turns fully transparent on any item click; its visibility still
				// follows onMenuStateChange.
				arcMenuLayer.setAlpha(0f);
				switch (i) {
					case 1://免费体验
						// The trial item does nothing without a trade id; with one, it asks the
						// server for a trial key under task 560.
						if (!StringUtils.isEmpty(tradeId)) {
							requestTrialSkey(tradeId);
						}
						break;
					case 2://注册
						// The registration page's result is handled under REQUEST_REGISTER in
						// onActivityResult.
						AppGlobals.startActivityForResult(new Intent(MHomeActivity.this, RegistH5Activity.class), MHomeActivity.this, REQUEST_REGISTER);
						break;
				}
			}
			
			@Override
			public void onMenuStateChange(View view, boolean isOpen) {
				if(isOpen){
					arcMenuLayer.setVisibility(View.VISIBLE);
				}else {
					arcMenuLayer.setVisibility(View.GONE);
				}
			}
		});
		arcMenuLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean consumed = false;
				// A touch on the menu area closes an open menu and consumes the event. With the
				// menu closed it returns false, so the touch passes on to the views below.
				if(mArcMenu.getCurrentStatus() == ArcMenu.Status.OPEN){
					arcMenuLayer.setVisibility(View.GONE);
					mArcMenu.toggleMenu();
					consumed = true;
				}
				return consumed;
			}
		});
		
		// 右上角消息/筛选按钮
        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The action depends on the fragment on screen: customers open customer screening,
                // home opens messages, and orders open order screening with the last filter
                // preset. On the goods tab this button is hidden.
                if (currentFragment instanceof MCustomerFragment) {
                    Intent intent = new Intent(MHomeActivity.this,
                            MCustomScreenningActivity.class);
                    if (customerScreenMap != null) {
                        intent.putExtra("screen_map",
                                (Serializable) customerScreenMap);
                    }
                    AppGlobals.startActivityForResult(intent, MHomeActivity.this, REQUEST_CUSTOMER_SCREEN);
                } else {
                    if (currentFragment instanceof MHomeFragment) {
                        AppGlobals.startActivity(new Intent(MHomeActivity.this, MMessageActivity.class), MHomeActivity.this);
                    }
                    if (currentFragment instanceof MOrderContainerFragment) {
                        Intent intent = new Intent(MHomeActivity.this,
                                MOrderScreenningActivity.class);
                        if (orderScreenMap != null) {
                            intent.putExtra("screen_map",
                                    (Serializable) orderScreenMap);
                        }

                        AppGlobals.startActivityForResult(intent, MHomeActivity.this, REQUEST_ORDER_SCREEN);
                    }
                }

            }
        });
        // 右上角添加按钮
        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without settings, only the home tab can proceed, because the customer and order
                // actions read systemInfo.
                if (null == systemInfo && !(currentFragment instanceof MHomeFragment)) {
                    ToastUtils.show(MHomeActivity.this, getString(R.string.xitongpei_udw));
                } else if (currentFragment instanceof MCustomerFragment) {
	                // Adding customers is refused only when client_manager is present and
	                // add_client is F.
	                if (null!=systemInfo.getClient_manager()
			                &&systemInfo.getClient_manager().getAdd_client().equals("F")) {
		                ToastUtils.show(MHomeActivity.this, "抱歉，您未开通该权限，无法操作！");
	                }else {
		                AppGlobals.startActivityForResult(new Intent(MHomeActivity.this, MCustomActivity.class), MHomeActivity.this, REQUEST_ADD_CUSTOMER);
	                }
                } else if (currentFragment instanceof MOrderContainerFragment) {
                    // Valet ordering needs either order rights or returns rights set to T.
                    if ("T".equals(systemInfo.getOrder_set().getOrder_rights()) || "T".equals(systemInfo.getOrder_set().getReturns_rights())) {
                        startActivity(new Intent(MHomeActivity.this,
                                MOrderValetActivity.class));
                    } else {
                        ToastUtils.show(MHomeActivity.this, getString(R.string.zanwugai_w2q));
                    }

                }
                // Checked apart from the chain above, so on the home tab the profile page opens
                // even when settings are missing.
                if(currentFragment instanceof MHomeFragment) {
                    AppGlobals.startActivity(new Intent(MHomeActivity.this,
                            MMeActivity.class), MHomeActivity.this);
                }
            }
        });
		mGoodsControlBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup has a single item, so which is 0 for it. That item opens the add-goods
				// page, whose result can refresh the goods list.
				List<ActionPopup.PrintMenuItem> menuList = new ArrayList<>();
				menuList.add(new ActionPopup.PrintMenuItem(R.drawable.add_b, MHomeActivity.this.getString(R.string.xinzengshangpin_dxj)));
				ActionPopup popup = new ActionPopup(MHomeActivity.this, menuList, new ActionCallback() {

					@Override
					public void callBack(int which, Object obj) {
						if (which == 0) {
							AppGlobals.startActivityForResult(new Intent(MHomeActivity.this, MAddGoodsActivity.class), MHomeActivity.this, REQUEST_ADD_GOODS);
						}
					}
				});
				popup.show(mGoodsControlBtn);
			}
		});

		// Both views use the activity's own onClick, which dispatches on the view id.
		homeAdd.setOnClickListener(MHomeActivity.this);
		ivSync.setVisibility(View.VISIBLE);
		ivSync.setOnClickListener(this);
    	
		// Falls back to the stored trade id; the arc menu with its trial and register items is
		// hidden only when neither place holds one.
		if (StringUtils.isEmpty(tradeId)) {
			tradeId = PreferenceUtils.getString(getApplicationContext(), "trade_id");
			if (StringUtils.isEmpty(tradeId)) {
				arcMenuLayout.setVisibility(View.GONE);
			}
		}
		
    }

    /**
     * 显示调查问卷
     */
    private void showQuestionnaire() {

        // Shown state is tracked per account id in the questionnaire preferences. The dialog opens
        // only if that flag is not true and the current time in seconds is before a fixed cutoff.
        // It reads systemInfo, so it runs only after settings arrive.
        SharedPreferences sp = this.getSharedPreferences("questionnaire", Context.MODE_PRIVATE);

        QuestionnaireDialog dialog = new QuestionnaireDialog(this, R.style.Translucent_NoTitle);
        dialog.setAnimation(R.anim.dialog_in);

        boolean shown = "true".equals(sp.getString(systemInfo.getAccounts_id(), "false"));
        if (!shown && System.currentTimeMillis() / 1000 < Long.parseLong(DateUtils.toTimestamp("2019-4-23 00:00", "yyyy-MM-dd HH:mm"))) {
            dialog.show();
        }
    }

	/**
	 * Asks for company data; the 1018 answer shows a renewal notice with the remaining days when
	 * result is true.
	 */
	private void requestCompanyData() {
		LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> p = new HashMap<String, String>();
        p.put("skey", AppGlobals.skey);

        Map<String, String> param = new HashMap<String, String>();
        param.put("c", "Manager");
        param.put("a", "getCompanyDate");
        param.put("val", JsonUtils.toJson(p));
        HttpRequest.request(this, url, 1018, param);
	}

	private void requestSyncData() {
        String url = C.BaseUrl;
        Map<String, String> p = new HashMap<String, String>();
        p.put("skey", AppGlobals.skey);
		// The last-sync key is the login name followed by lastest_synchronized_time, e.g. login u1
		// gives u1lastest_synchronized_time.
		String lastTime = PreferenceUtils.getString(this, PreferenceUtils.getString(this, "login_name") + "lastest_synchronized_time");
        p.put("last_time", lastTime);

        Map<String, String> param = new HashMap<String, String>();
        param.put("c", "SynManager");
        param.put("a", "synNewData");
        param.put("val", JsonUtils.toJson(p));
        // The 2007 answer marks the sync icon when is_need is true.
        HttpRequest.request(this, url, 2007, param);
	}

	/**
	 * The right-side buttons are hidden first, and each branch shows only what its tab needs.
	 * Fragments are created once per key and reused from fragmentCache afterwards.
	 */
	private void switchTab(int tabId) {
		Fragment fragment = null;
		/** 所有按钮隐藏，需要时再显示 */
		hideTabButtons();

		switch (tabId) {
			case R.id.home_home:
				if (fragmentCache.get("home") == null) {
					fragment = MHomeFragment.newInstance();
					fragmentCache.put("home", fragment);
				} else {
					fragment = fragmentCache.get("home");
				}
				btn1.setVisibility(View.VISIBLE);
				btn2.setVisibility(View.VISIBLE);
				btn1.setBackgroundResource(R.drawable.home_msg);
				btn2.setBackgroundResource(R.drawable.home_me);
				break;
			case R.id.home_order:
				if (fragmentCache.get("order") == null) {
					fragment = MOrderContainerFragment.newInstance(null);
					fragmentCache.put("order", fragment);
				} else {
					fragment = fragmentCache.get("order");
				}
                // currentFragment still holds the previous fragment here, so the return-order
                // sub-tab is chosen only when the order container was already on screen.
                if("return_order".equals(whichList) && currentFragment instanceof MOrderContainerFragment) {
                    ((MOrderContainerFragment) currentFragment).switchToReturnOrder();
                }
				btn1.setVisibility(View.VISIBLE);
				btn2.setVisibility(View.VISIBLE);
				btn1.setBackgroundResource(R.drawable.shaixuna);
				btn2.setBackgroundResource(R.drawable.m_tj);
                // The order, customer and goods tabs may pop the server dialog, whose buttons send
                // the user back to home.
                showSystemDialogIfNeeded();
				break;
			case R.id.home_custom:
				// With no network, the customer and goods tabs return before the transaction.
				// currentFragment is then left unchanged, while the tab buttons have already been
				// hidden.
				if (HttpRequest.NETWORK_NONE == HttpRequest.getNetworkState(this)) {
					ToastUtils.show(this, getString(R.string.dangqianwu_gs8));
					return;
				}
				if (fragmentCache.get("custom") == null) {
					fragment = MCustomerFragment.newInstance();
					fragmentCache.put("custom", fragment);
				} else {
					fragment = fragmentCache.get("custom");
				}
				btn1.setVisibility(View.VISIBLE);
				btn2.setVisibility(View.VISIBLE);
				btn1.setBackgroundResource(R.drawable.shaixuna);
				btn2.setBackgroundResource(R.drawable.m_tj);
                showSystemDialogIfNeeded();
				break;
			case R.id.home_goods:
				// Shown before the network check, so it stays visible when the switch is abandoned
				// offline.
				mGoodsControlBtn.setVisibility(View.VISIBLE);
				if (HttpRequest.NETWORK_NONE == HttpRequest.getNetworkState(this)) {
					ToastUtils.show(this, getString(R.string.dangqianwu_gs8));
					return;
				}
				if (fragmentCache.get("goods") == null) {
					fragment = MGoodsFragment.newInstance(false);
					fragmentCache.put("goods", fragment);
				} else {
					fragment = fragmentCache.get("goods");
				}
                showSystemDialogIfNeeded();
				break;
			default:
				if (fragmentCache.get("home") == null) {
					fragment = MHomeFragment.newInstance();
					fragmentCache.put("home", fragment);
				} else {
					fragment = fragmentCache.get("home");
				}
				btn1.setVisibility(View.VISIBLE);
				btn2.setVisibility(View.VISIBLE);
				btn2.setBackgroundResource(R.drawable.home_me);
				btn1.setBackgroundResource(R.drawable.home_msg);
				break;
		}

		// The first call adds the fragment; later calls hide the old one and either add or show
		// the new one. Choosing the tab already shown makes no transaction.
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		if (currentFragment == null) {
			t.add(R.id.home_framel, fragment).commit();
		} else if (currentFragment != fragment) {
			if (!fragment.isAdded()) {
				t.hide(currentFragment).add(R.id.home_framel, fragment).commit();
			} else {
				t.hide(currentFragment).show(fragment).commit();
			}
		}
		currentFragment = fragment;
	}

	private class TabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The selection updates even when switchTab returned early for lack of network, so the
			// highlighted tab can differ from the fragment on screen.
			switchTab(v.getId());
			TextView clickedTab = (TextView) v;
			updateTabSelection(clickedTab);
		}

	}

	/**
	 * 隐藏右侧按钮
	 * @return void
	 */
	private void hideTabButtons() {
		// INVISIBLE keeps the buttons' space in the title bar, while the goods button uses GONE.
		btn1.setVisibility(View.INVISIBLE);
		btn2.setVisibility(View.INVISIBLE);
		mGoodsControlBtn.setVisibility(View.GONE);
	}


	@Override
	public void onBackPressed() {
		long curTime = System.currentTimeMillis();

		// Two presses within 2000 ms exit. A press at 10000 ms followed by one at 11500 ms exits;
		// one at 12500 ms only restarts the window and shows the hint again.
		if (curTime - lastBackPressTime < 2000) {
			// On exit, the cart cache is cleared, the hint toast is cancelled and the global top
			// activity is finished before this one.
			CartCache.clearCart(this);
			if (null != exitToast) {
				exitToast.cancel();
			}
			if (null != AppGlobals.topActivity) {
				AppGlobals.topActivity.finish();
			}
			super.onBackPressed();
		} else {
			lastBackPressTime = curTime;
			exitToast = new ToastDialog(MHomeActivity.this, "再按一次退出程序", R.drawable.gougou);
			exitToast.show();
		}
	}

    private void requestPrivilegeTree() {
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> p = new HashMap<String, String>();
        p.put("skey", AppGlobals.skey);
        Map<String, String> param = new HashMap<String, String>();
        param.put("c", "DingHuo");
        param.put("a", "privTree");
        param.put("val", JsonUtils.toJson(p));
        // The 103 answer stores its data field as the global_right preference.
        HttpRequest.request(this, url, 103, param);
    }

    /**
     * 加载系统设置
     * @return void
     */
    private void loadSystemSettings() {

		// Offline, settings come from the systemSet JSON saved after the last successful load.
		// Online, they are requested under task 100, and that cache is refreshed on success.
		if (HttpRequest.NETWORK_NONE == HttpRequest.getNetworkState(this)) {
			String strSystemSet = PreferenceUtils.getString(this, "systemSet");
			if (StringUtils.isEmpty(strSystemSet)) {
				ToastUtils.show(this, getString(R.string.xitongpei_udw));
			} else {
				ManagerSystemInfoResult systemInfoResult = JsonUtils.fromJson(strSystemSet, ManagerSystemInfoResult.class);
				if (systemInfoResult != null && systemInfoResult.getData() != null) {

                    systemInfo = systemInfoResult.getData();
                    homeTitle.setText(systemInfo.getSystem_name());
					showSystemDialogIfNeeded();

				} else {
					ToastUtils.show(this, getString(R.string.xitongpei_udw));
				}
			}

		} else {
			LoadingDialog.show(this, "加载中...");
	        String url = C.BaseUrl;
	        Map<String, String> p = new HashMap<String, String>();
	        p.put("skey", AppGlobals.skey);

	        Map<String, String> param = new HashMap<String, String>();
	        param.put("c", "Manager");
	        param.put("a", "systemSet");
	        param.put("val", JsonUtils.toJson(p));
	        HttpRequest.request(this, url, 100, param);
		}
	}

	/**
	 * 获取临时跳转skey
	 */
	private void requestTrialSkey(String industryId) {
		final String url = C.BaseUrl;
		LoadingDialog.show(this, "");
		Map<String, String> e = new HashMap<String, String>();
		e.put("type", "agency");
		e.put("action", "noSkey");
		e.put("indurstry_id", industryId);
		// The device id goes with the trial request; the 560 answer stores the returned key and
		// opens HomeActivity.
		e.put("device_only", DeviceIdUtils.getDeviceId(this));

		Map<String, String> param = new HashMap<String, String>();
		param.put("c", "Manager");
		param.put("a", "getTiyanSkey");
		param.put("val", JsonUtils.toJson(e));
		HttpRequest.request(this, url, 560, param);
	}

    /**
     * 检测及显示系统对话框
     * @return 未显示对话框时返回 true
     */
    public boolean showSystemDialogIfNeeded() {
        // Missing settings show a toast and still return true, so callers are not blocked by this
        // check.
        if(null==systemInfo){
            ToastUtils.show(this, getString(R.string.xitongpei_udw));
        }else if (null!=systemInfo.getDialog() && null!=systemInfo.getDialog().getDialog_type()) {
            // A dialog is built only when the settings carry one with a type. Either button
            // returns to the home tab and dismisses it, the positive button first toasting its
            // obj. Showing it makes the method return false.
            final DHBDialog dialog = DialogFactory.createDialog(systemInfo.getDialog(), this);
            dialog.setOnButtonClickListener(new DHBDialog.OnButtonClickListener() {

                @Override
                public void onPositiveClick(DHBDialog dlg, View view, Object obj) {
                    ToastUtils.show(MHomeActivity.this, obj.toString());
                    switchTab(R.id.home_home);
                    updateTabSelection(homeBtn);
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick(DHBDialog dlg, View view, Object obj) {
                    switchTab(R.id.home_home);
					updateTabSelection(homeBtn);
					dialog.dismiss();
                }
            });
            dialog.show();
            return false;
        }
        return true;
    }

	@Override
	public void networkSuccess(int taskId, Object
			obj) {
		// Task ids match the request methods; any id not listed here is ignored.
		if(taskId == 100) {
			ManagerSystemInfoResult systemInfoResult = JsonUtils.fromJson(obj.toString(), ManagerSystemInfoResult.class);
			if (systemInfoResult != null && systemInfoResult.getData() != null) {

				systemInfo = systemInfoResult.getData();
				homeTitle.setText(systemInfo.getSystem_name());
				// IM login uses the account and password from the settings, with an empty
				// listener.
				ImUtils.login(this, systemInfo.getIm_set().getIm_account(),
						systemInfo.getIm_set().getIm_password(),
						new ImLoginListener() {
							@Override
							public void basicTypes(int i, long l, boolean b, float v, double v1, String s) throws RemoteException {

							}

							@Override
							public void onLoginResult(IMLoginInfo loginInfo) throws RemoteException {

							}
						});
				/** 本地持久化 */
				PreferenceUtils.putString(this, "systemSet", obj.toString());
				// Affiliate companies are sent to the union page and this screen closes; the steps
				// below still run within this call.
				if("affiliate".equals(AppGlobals.companyVar)) {
					startActivityForResult(new Intent(this, MUnionActivity.class), REQUEST_UNION);
					finish();
				}
				// When need_verificate is T, a code dialog opens; which 0 from it logs out and
				// goes to the login page.
				if (null!=systemInfo && systemInfo.getNeed_verificate().equals("T")) {
					new CodeInputDialog.Builder(this)
							.setSkey(AppGlobals.skey)
							.setType(CodeInputDialog.DialogType.CODE_VALIDATE_MANAGER)
							.setCallback(new ActionCallback() {
								@Override
								public void callBack(int which, Object obj) {
									if (which == 0) {
										DateUtils.logout(MHomeActivity.this, true);
										AppGlobals.startActivity(new Intent(MHomeActivity.this, LoginActivity.class), MHomeActivity.this);
										MHomeActivity.this.finish();
									}
								}
							})
							.build()
							.show();
				}
				showSystemDialogIfNeeded();
				showQuestionnaire();
			} else {
				// 重新加载系统设置
				loadSystemSettings();
			}
		} else if(taskId == 560) {
				// The trial key is stored as p_skey, separate from the manager key p_mskey, and
				// passed with the trade id to HomeActivity before this screen closes.
				final String skey = JsonUtils.getValue(obj.toString(), "data", "skey").toString();
				PreferenceUtils.putString(getApplicationContext(), "p_skey", skey);
				Intent intent = new Intent(this, HomeActivity.class);
				intent.putExtra("f_m_skey", skey);
				intent.putExtra("trade_id", tradeId);
				AppGlobals.startActivity(intent, this);
				finish();
		} else if (taskId == 1018) {
            // When result is true, an expiry notice shows day in bold through Html.fromHtml.
            Boolean result = (Boolean) JsonUtils.getValue(obj.toString(), "data", "result");
            Integer day = (Integer) JsonUtils.getValue(obj.toString(), "data", "day");
            if (result) {
                String txt = "您还有<b style=\"color:#fe4600;\">" + day + "</b>天的使用期，\n为不影响您的正常使用，请及时续费。";
                (new NoticeDialog(this, R.style.Translucent_NoTitle, null, getString(R.string.daoqitixing_lsb), Html.fromHtml(txt), getString(R.string.zhidaole_z29))).show();
			}
		} else if(taskId == 2007) {
			// When a sync is needed, the banner is drawn over the sync icon; tapping the icon
			// later resets it to the plain image.
			boolean result = (boolean) JsonUtils.getValue(obj.toString(), "data", "is_need");
			if(result) {
				Drawable syncIcon = getResources().getDrawable(R.drawable.update0);
				Drawable banner = getResources().getDrawable(R.drawable.pic_bannerqhdq);
				Bitmap bitmap = ImageUtils.overlay(ImageUtils.drawableToBitmap(syncIcon), ImageUtils.drawableToBitmap(banner));
				ivSync.setImageBitmap(bitmap);
			}
		} else if (taskId == 561) {
			// Crash data is removed only after the report succeeds; on failure it stays and is
			// sent again on the next launch.
			PreferenceUtils.remove(this, "crash_info");
			PreferenceUtils.remove(this, "crash_page");
		} else if (taskId == 103) {
			String ret = JsonUtils.getValue(obj.toString(), "data").toString();
			PreferenceUtils.putString(this, "global_right", ret);
		}
	}

	@Override
	public void networkFailure(int taskId
			, Object obj) {
		// Only settings failures are handled: the cached systemSet is used as in offline mode, but
		// without the server dialog. Failures of other tasks are ignored.
		if (taskId == 100) {
			String strSystemSet = PreferenceUtils.getString(this, "systemSet");
			if (StringUtils.isEmpty(strSystemSet)) {
				ToastUtils.show(this, getString(R.string.xitongpei_udw));
			} else {
				ManagerSystemInfoResult systemInfoResult = JsonUtils.fromJson(strSystemSet, ManagerSystemInfoResult.class);
				if (systemInfoResult != null && systemInfoResult.getData() != null) {

                    systemInfo = systemInfoResult.getData();
                    homeTitle.setText(systemInfo.getSystem_name());
                } else {
                    ToastUtils.show(this, getString(R.string.xitongpei_udw));
                }
            }
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
        /**
		 * 友盟统计
		 */
		MobclickAgent.onPageStart("MHomeActivity");
		MobclickAgent.onResume(this);
		// One-shot global flag, cleared before the click so the switch to the order tab happens
		// once.
		if (AppGlobals.needRefresh) {
			AppGlobals.needRefresh = false;
			orderBtn.performClick();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Closes any loading dialog left open by a pending request.
		LoadingDialog.dismiss();
		MobclickAgent.onPageEnd("MHomeActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cached fragments are dropped, the receiver registered in onCreate is removed, and the
		// static instance reference is cleared.
		fragmentCache.clear();
		unregisterReceiver(logoutReceiver);
		instance = null;

        PreferenceUtils.putString(this, "crash_recover_data_from", null);
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.home_add:
				// Needs settings with both order and goods parts. A server dialog blocks the
				// action, since showSystemDialogIfNeeded returns false when it shows one.
				if (systemInfo == null || systemInfo.getOrder_set() == null || systemInfo.getGoods_set() == null) {
					ToastUtils.show(this, getString(R.string.xitongpei_udw));
				} else {
					if (!showSystemDialogIfNeeded()) {
						break;
					}
					if ("T".equals(systemInfo.getOrder_set().getOrder_rights()) || "T".equals(systemInfo.getOrder_set().getReturns_rights())) {
						startActivity(new Intent(this, MOrderValetActivity.class));
					} else {
						ToastUtils.show(this, getString(R.string.zanwugai_w2q));
					}
				}
				break;
			case R.id.iv_sync:
				// Offline, only a network toast appears; otherwise the sync dialog opens and the
				// icon drops the overlay set by the 2007 answer.
				if (HttpRequest.NETWORK_NONE == HttpRequest.getNetworkState(this)) {
					ToastUtils.show(this, getString(R.string.wangluobu_xfk));
				} else {
					SyncDialog syncDialog = new SyncDialog(this, R.style.MyDialog, null, "数据同步", getResources().getDrawable(R.drawable.update));
					syncDialog.show();
					ivSync.setImageResource(R.drawable.update0);
				}
				break;
		}
	}
	private void updateTabSelection(TextView target) {
		// Nothing changes when the same tab is chosen again; otherwise the old tab turns grey and
		// unselected and the new one blue and selected.
		if (!target.equals(currentTab)) {
			currentTab.setTextColor(Color.parseColor("#666666"));
			currentTab.setSelected(false);
			target.setTextColor(Color.parseColor("#33bbff"));
			target.setSelected(true);
			currentTab = target;
		}
	}

    /**
     * true hides both buttons, false shows them.
     */
    public void setButtonsHidden(boolean hidden) {
        // Uses GONE, unlike hideTabButtons; the next switchTab sets these buttons again.
        if(hidden) {
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
        }else {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
        }
	}

	private void reportCrash() {
		String data = PreferenceUtils.getString(this, "crash_info");
		String page = PreferenceUtils.getString(this, "crash_page");
		// A report is sent only when crash data and a session key both exist; the 561 answer
		// clears the stored crash data.
		if (data != null && AppGlobals.skey != null) {
			final String appVersion = AppGlobals.getAppVersion();
			// The type is the text before the first colon, e.g. java.lang.IllegalStateException:
			// bad gives java.lang.IllegalStateException.
			final String type = data.substring(0, data.indexOf(":"));//错误类型
			// The model is the brand and model joined by a hyphen.
			final String phoneModel = DeviceInfo.getBrand() + "-" + DeviceInfo.getModel();//机型
			final String phoneVersion = DeviceInfo.getSystemVersion();// 安卓版本

			final Map<String, String> p = new HashMap<>();
			p.put("skey", AppGlobals.skey);
			p.put("app_version", appVersion);
			p.put("type", type);
			p.put("phone_model", phoneModel);
			p.put("phone_version", phoneVersion);
			p.put("crash_info", data);
			p.put("crash_page", page);

			String url = C.BaseUrl;
			Map<String, String> param = new HashMap<String, String>();
			param.put("c", "ErrorCheckManager");
			param.put("a", "appCollapseInfo");
			param.put("val", JsonUtils.toJson(p));
			HttpRequest.request(this, url, 561, param);
		}
	}
}
