/*
 * Binds goods rows for placing an order: each row shows name, picture, code, minimum-order text, a
 * unit price and stock text. Rows with options get a single add button; other rows get a quantity
 * input and, where needed, a unit switch button. The shown price comes from a tiered price for the
 * cart quantity, overridden by any cart price, then scaled to the cart unit. Edits from the input
 * or the unit button are written straight back into the bound goods object, and the registered
 * listener is told through one of the ACTION codes.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.DateUtils;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.rsung.dhbplugin.number.NumberUtils;
import com.rsung.dhbplugin.text.StringUtils;

import java.util.List;

import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;

public class MPlaceODAdapter extends BaseQuickAdapter{
	/**
	 * Action codes passed as the first argument of OnActionListener.onAction: ADD when the options
	 * button is tapped, QUANTITY after a quantity or unit change, LOAD when the input asks for its
	 * edit dialog.
	 */
	public static final int ACTION_ADD = 1;
	public static final int ACTION_QUANTITY = 2;
	public static final int ACTION_LOAD = 3;
	private OnActionListener listener;
	/**
	 * When true, the group title layout is shown on the row at layout position 1 and hidden on all
	 * others.
	 */
	private boolean groupTitleEnabled;

	/**
	 * The adapter's data is expected to hold only MPLGoodsList items; anything else fails the cast
	 * here.
	 */
	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		bindItem(helper,(MPLGoodsListResult.MPLGoodsList) item);
	}

	public MPlaceODAdapter(int layoutResId, List<MPLGoodsListResult.MPLGoodsList> data, boolean isGroupTitle){
		super(layoutResId, data);
		this.groupTitleEnabled =isGroupTitle;
	}

	public void setListener(OnActionListener listener) {
		this.listener = listener;
	}

	public void setGroupTitleEnabled(boolean isGroupTitle) {
		this.groupTitleEnabled = isGroupTitle;
	}

	/**
	 * Shown only when the stock value is non-empty. With the flag set, the text is a
	 * string-resource label, four spaces, then the value, and its first six characters are
	 * highlighted; without it, only the raw value is shown.
	 */
	private void bindStockText(TextView target, boolean hasStock, String stockValue) {
		target.setVisibility(StringUtils.isEmpty(stockValue)?View.GONE:View.VISIBLE);
		if (hasStock) {
			String content = StringUtils.isEmpty(stockValue) ? "" : ""+stockValue;
			content = AppGlobals.appContext.getString(R.string.kucun_csf) + "    " + content;
			target.setText(buildHighlightedText(content));
		} else {
			target.setText(StringUtils.isEmpty(stockValue)?"":""+stockValue);
		}
	}

	/**
	 * Colours the first six characters of the text, so the text should be at least six characters
	 * long.
	 */
	private android.text.SpannableString buildHighlightedText(String content) {
		android.text.SpannableString spannable = new android.text.SpannableString(content);
		spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, 6,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		spannable.setSpan(new BackgroundColorSpan(Color.parseColor("")), 0, 6,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return spannable;
	}

	/**
	 * Scans the tier list in order and returns the price of the first tier whose range holds the
	 * quantity converted to base units; an empty start counts as 0 and an empty end as no upper
	 * limit. Example: 2 in container units with conversion 12 gives 24, which falls in a 20–49
	 * tier and selects that tier's price. With no tiers or no match, the fallback is returned.
	 */
	private String findPriceForQuantity(String fallbackPrice, double quantity,
			MPLGoodsListResult.MPLGoodsList item) {
		String selectedPrice = fallbackPrice;
		if (item.getNumber_price() != null && item.getNumber_price().size() > 0) {
			for (MCartOfflineOptionsModel.NumberPrice number : item.getNumber_price()) {
				double min = StringUtils.isEmpty(number.getStart()) ? 0 : NumberUtils.toDouble(number.getStart());
				double max = StringUtils.isEmpty(number.getEnd()) ? Double.MAX_VALUE : NumberUtils.toDouble(number.getEnd());
				// Conversion factor from the cart unit to base units: the conversion number for
				// container units, the base-to-middle rate for middle units, otherwise 1.
				double base = ("container_units".equals(item.getCart_units()) && StringUtils.isNotEmpty(item.getConversion_number())) ? NumberUtils.toDouble(item.getConversion_number())
						: ("middle_units".equals(item.getCart_units()) && StringUtils.isNotEmpty(item.getBase2middle_unit_rate())) ? NumberUtils.toDouble(item
										.getBase2middle_unit_rate())
								: 1;
				double total = base * quantity;
				if (total >= min && total <= max) {
					selectedPrice = number.getPrice();
					break;
				}
			}
		}
		return selectedPrice;
	}

	protected void bindItem(final BaseViewHolder helper, final MPLGoodsListResult.MPLGoodsList item) {
		// Layout position rather than data index is used, so the title follows whatever row sits
		// at position 1.
		if (groupTitleEnabled && helper.getLayoutPosition() == 1) {
			helper.setVisible(R.id.group_title_layout, true);
		} else {
			helper.setGone(R.id.group_title_layout, false);
		}

		TextView tv_name = helper.getView(R.id.tv_name);

		String name = item.getGoods_name();
		// A flagged item gets a string-resource prefix before its name, whose first four
		// characters are highlighted by buildOffShelfText.
		if (item.isPutAway()) {
			tv_name.setText(buildOffShelfText(AppGlobals.appContext.getString(R.string.xiajia_fex) + name));
		} else {
			tv_name.setText(name);
		}

		SimpleDraweeView sdv = helper.getView(R.id.sdv_img);
		if (item.isHasPicture()) {
			sdv.setVisibility(View.VISIBLE);
			// A row that should have a picture but has no URL shows a placeholder drawable instead
			// of leaving the view empty.
			if (item.getGoods_picture() != null) {
				sdv.setImageURI(Uri.parse(item.getGoods_picture()));
			} else {
				sdv.setImageResource(R.drawable.invalid2);
			}
		} else {
			sdv.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(item.getGoods_num())) {
			helper.setText(R.id.tv_code, AppGlobals.appContext.getString(R.string.bianhao_stq) + item.getGoods_num());
			helper.setVisible(R.id.tv_code, true);
		} else {
			helper.setVisible(R.id.tv_code, false);
		}
		
		// Hidden here, but the later bindStockText call resets the visibility from the stock
		// value.
		helper.setVisible(R.id.tv_tips, false);

		String orderUnit = item.getBase_units();
		// Starts from the base unit name, so an order unit other than the three known types keeps
		// the base unit.
		switch (item.getOrder_units()) {
			case "base_units":
				orderUnit = item.getBase_units();
				break;
			case "middle_units":
				orderUnit = item.getMiddle_units();
				break;
			case "container_units":
				orderUnit = item.getContainer_units();
				break;
		}
		//起订量 + 下单单位 + 起订/倍数说明
		helper.setText(R.id.tv_odmin, item.getMin_order() + orderUnit + ("1".equals(item.getIs_double_sell()) ? AppGlobals.appContext.getString(R.string.double_at_least_buy)
				: AppGlobals.appContext.getString(R.string.qiding_zli)));

		// A null cart number is turned into an empty string before conversion, and the wholesale
		// price is the fallback when no tier matches.
		String price = findPriceForQuantity(item.getWhole_price(), NumberUtils.toDouble(item.getCart_num() == null ? "" : item
				.getCart_num()), item);
		// A stored cart price always wins over the tiered price.
		if (StringUtils.isNotEmpty(item.getCart_price())) {
			price = item.getCart_price();
		}

		// The price is per base unit; for container and middle units it is multiplied by the
		// conversion factor. When an offer price exists and there are no tiers, the offer is
		// subtracted: price 5, conversion 12, offer 6 gives 54.
		if ("base_units".equals(item.getCart_units())) {
			price = DateUtils.formatPrice(NumberUtils.toDouble(price));
		} else if ("container_units".equals(item.getCart_units())) {
			if (StringUtils.isNotEmpty(item.getOffer_price()) && (item.getNumber_price() == null || item.getNumber_price().size() == 0)) {
				price = (StringUtils.isNotEmpty(price) ? NumberUtils.toDouble(price) * NumberUtils.toDouble(item.getConversion_number())
						- NumberUtils.toDouble(item.getOffer_price()) : 0.0) + "";
			} else {
				price = DateUtils.formatPrice(NumberUtils.toDouble(price) * NumberUtils.toDouble(item.getConversion_number()));
			}
		} else if ("middle_units".equals(item.getCart_units())) {
			if (StringUtils.isNotEmpty(item.getMiddle_offer_price()) && (item.getNumber_price() == null || item.getNumber_price().size() == 0)) {
				price = (StringUtils.isNotEmpty(price) ? NumberUtils.toDouble(price) * NumberUtils.toDouble(item.getBase2middle_unit_rate())
						- NumberUtils.toDouble(item.getMiddle_offer_price()) : 0.0) + "";
			} else {
				price = DateUtils.formatPrice(NumberUtils.toDouble(price) * NumberUtils.toDouble(item.getBase2middle_unit_rate()));
			}
		}

		// When a wave price is present a string-resource suffix is appended, and the text is sized
		// with a dimension resource.
		helper.setText(R.id.tv_price, DateUtils.getSizedText(
				StringUtils.isEmpty(item.getWave_Price()) ? price : price + AppGlobals.appContext.getString(R.string.qi_qwj),
				R.dimen.dimen_22_dip));

		String priceUnit = item.getBase_units();
		if (!StringUtils.isEmpty(item.getCart_units())) {
			switch (item.getCart_units()) {
				case "base_units":
					priceUnit = item.getBase_units();
					break;
				case "middle_units":
					priceUnit = item.getMiddle_units();
					break;
				case "container_units":
					priceUnit = item.getContainer_units();
					break;
			}
		}

		helper.setText(R.id.tv_unit, " /" + priceUnit);

		// Rows with options use only the add button, which shows the cart count (capped as "999+"
		// above 999) and a different background once the count is positive.
		if (item.isHasOptions()) {
			helper.setVisible(R.id.single_layout, false);
			helper.setVisible(R.id.tv_add, true);
			if (item.getCart_num() != null && StringUtils.toDouble(item.getCart_num()) > 0) {
				double itemNum = NumberUtils.toDouble(item.getCart_num());
				if (itemNum > 999) {
					helper.setText(R.id.tv_add, "999+");
				} else {
					helper.setText(R.id.tv_add, DateUtils.formatNumber(itemNum + ""));
				}
				helper.setBackgroundRes(R.id.tv_add, R.drawable.buy2);
			} else {
				helper.setText(R.id.tv_add, "");
				helper.setBackgroundRes(R.id.tv_add, R.drawable.buy1);
			}
			final TextView tv_add = helper.getView(R.id.tv_add);
			// The position at bind time is stored as the tag and read back on click, so the click
			// reports the row it was bound for.
			tv_add.setTag(helper.getLayoutPosition());
			tv_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onAction(ACTION_ADD,(Integer) v.getTag(),item,null);
					}
				}
			});
		} else {
			helper.setVisible(R.id.single_layout, true);
			helper.setVisible(R.id.tv_add, false);
			final MultiUnitButton quantity_unit_btn = helper.getView(R.id.q_unit);
			final TextView tv_price = helper.getView(R.id.tv_price);
			final TextView tv_unit = helper.getView(R.id.tv_unit);

			final InputView inputView = helper.getView(R.id.input);
			inputView.setFlag(2);
			// Without a stock value, a very large number is used so the input is effectively
			// uncapped.
			double dialog_stock = StringUtils.isNotEmpty(item.getStock()) ? NumberUtils.toDouble(item.getStock()) : 9.9999999E07;
			inputView.setDialogStock(dialog_stock);

			if (StringUtils.isEmpty(item.getCart_num())) {
				inputView.setNum("0");
			} else {
				inputView.setNum(item.getCart_num());
			}

			inputView.setTag(helper.getLayoutPosition());
			//数据载入回调
			inputView.setLoadCallback(new InputView.LoadCallback() {
				@Override
				public void onLoad() {
					// The edit item is built at load time, so it reflects the unit button and
					// input as they are when the dialog opens.
					inputView.showEditDialog(buildEditItem(item,helper), new int[0]);
					if (listener != null) {
						listener.onAction(ACTION_LOAD,helper.getLayoutPosition(),item,null);
					}
				}
			});
			//购物车数量改变回调
			inputView.setValueChanged(new InputView.ValueChangedListener() {

				@Override
				public void onValueChanged(String num, String numzs, String cartPrice) {
					if (StringUtils.isEmpty(num)) {
						num = "";
					}
					double cart_num = StringUtils.isNotEmpty(item.getCart_num()) ? NumberUtils.toDouble(item.getCart_num()) : 0;
					if (cart_num != NumberUtils.toDouble(num)) {
						item.setCart_num(num);
						String unit = getSelectedUnit(quantity_unit_btn, item);

						item.setCart_units(unit);
						inputView.setNum(num);
					}

					// A cart price equal to the wholesale price is cleared to null, so binding
					// falls back to the tiered price; only a different price is stored.
					if (StringUtils.isNotEmpty(cartPrice)) {
						Double price = NumberUtils.toDouble(cartPrice);

						if (price != StringUtils.toDouble(item.getWhole_price())) {
							item.setCart_price(price+"");
						} else {
							item.setCart_price(null);
						}
					}

					double zs = StringUtils.isNotEmpty(item.getZs_num()) ? NumberUtils.toDouble(item.getZs_num()) : 0;
					if (NumberUtils.toDouble(numzs) != zs) {
						item.setZs_num(numzs);
					}
					listener.onAction(ACTION_QUANTITY,helper.getLayoutPosition(),item,null);
				}
			});
			
			// The unit button starts on the cart unit if one is set, otherwise on the order unit,
			// and its tag carries the unit type for later lookups.
			if (item.getCart_units() != null) {
				switch (item.getCart_units()) {
					case "base_units":
						quantity_unit_btn.setText(item.getBase_units());
						quantity_unit_btn.setTag("base_units");
						break;
					case "middle_units":
						quantity_unit_btn.setText(item.getMiddle_units());
						quantity_unit_btn.setTag("middle_units");
						break;
					case "container_units":
						quantity_unit_btn.setText(item.getContainer_units());
						quantity_unit_btn.setTag("container_units");
						break;
				}
			} else {
				switch (item.getOrder_units()) {
					case "base_units":
						quantity_unit_btn.setText(item.getBase_units());
						quantity_unit_btn.setTag("base_units");
						break;
					case "middle_units":
						quantity_unit_btn.setText(item.getMiddle_units());
						quantity_unit_btn.setTag("middle_units");
						break;
					case "container_units":
						quantity_unit_btn.setText(item.getContainer_units());
						quantity_unit_btn.setTag("container_units");
						break;
				}
			}
			
			quantity_unit_btn.setUnits(item.getUnits_list(), item.getBase_units());
			
			quantity_unit_btn.setType(1);
			
			// With a unit list, switching is offered only when it has more than one entry; without
			// a list, only when a container unit exists and ordering is not already in container
			// units.
			boolean showUnitBtn = false;
			if (item.getUnits_list() != null) {
				showUnitBtn = item.getUnits_list().size() > 1;
			} else {
				showUnitBtn = !StringUtils.isEmpty(item.getContainer_units()) && !item.getOrder_units().equals("container_units");
			}
			
			if (showUnitBtn) {
				quantity_unit_btn.setVisibility(View.VISIBLE);
				quantity_unit_btn.setBackgroundProxy(R.drawable.btn_rect_blue_round);
				quantity_unit_btn.setChangeListener(new MultiUnitButton.UnitSelectedListener() {
					@Override
					public void onUnitSelected(MultiUnitButton mbtn, String type) {
						// Unit changes are ignored when the order unit is the container unit.
						if (!item.getOrder_units().equals("container_units")) {
							String selectedUnit = applyUnitToButton(mbtn, item, type);
							item.setCart_units(selectedUnit);
							String num = inputView.getNum();

							// For double-sell goods in their order unit, the number is rounded
							// down to a multiple of the minimum order: 7 with a minimum of 3
							// leaves remainder 1 and becomes 6.
							if ("1".equals(item.getIs_double_sell()) && item.getOrder_units().equals(type)) {
								if ((NumberUtils.remainder(NumberUtils.toDouble(num), NumberUtils.toDouble(item.getMin_order())) != 0)) {
									num = NumberUtils.toDouble(num)
											- NumberUtils.remainder(NumberUtils.toDouble(num), NumberUtils.toDouble(item.getMin_order())) + "";
								}
							}

							inputView.setNum(num);
							item.setCart_num(num);
							// Recomputes the shown price and unit for the new cart unit and then
							// reports ACTION_QUANTITY.
							refreshPriceAndUnit(tv_price, tv_unit, item,helper.getLayoutPosition());
						}
					}
				});
			} else {
				// Without switching, the button stays as a plain label unless the order unit is
				// the base unit, where it is hidden.
				quantity_unit_btn.setBackgroundProxy(null);
				if (item.getOrder_units().equals("base_units")) {
					quantity_unit_btn.setVisibility(View.GONE);
				} else {
					quantity_unit_btn.setVisibility(View.VISIBLE);
				}
			}
		}
		// The highlighted label form is used when the out-of-stock field equals the empty string.
		bindStockText(helper.getView(R.id.tv_tips), "".equals(item.getIs_out_of_stock()), item.getStock());
	}

	/**
	 * A view with no tag is treated as showing the base unit.
	 */
	private String getUnitTag(View view) {
		return view.getTag() != null ? view.getTag().toString() : "base_units";
	}

	/**
	 * Receives the action code, the row position and the bound goods item; every call made here
	 * passes null as the anchor.
	 */
	public interface OnActionListener {
		void onAction(int action, int pos, Object param, View anchor);
	}

	public Spannable buildOffShelfText(String value) {
		Spannable span = Spannable.Factory.getInstance().newSpannable(value);
		span.setSpan(new BackgroundColorSpan(Color.parseColor("")), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		span.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return span;
	}

	/**
	 * Sets the button's text to the unit name and its tag to the unit type; an unknown type leaves
	 * the button unchanged.
	 */
	private String applyUnitToButton(MultiUnitButton button, MPLGoodsListResult.MPLGoodsList source, String unit) {
		String numValue = "";
		switch (unit) {
			case "base_units":
				button.setText(source.getBase_units());
				button.setTag("base_units");
				break;
			case "middle_units":
				button.setText(source.getMiddle_units());
				button.setTag("middle_units");
				break;
			case "container_units":
				button.setText(source.getContainer_units());
				button.setTag("container_units");
				break;
		}
		return numValue;
	}

	/**
	 * The button's tag is used only when the button is visible and has text; otherwise the order
	 * unit is returned.
	 */
	private String getSelectedUnit(MultiUnitButton button, MPLGoodsListResult.MPLGoodsList source) {
		return button.getVisibility() == View.VISIBLE && button.getText() != null ? getUnitTag(button) : source.getOrder_units();
	}

	/**
	 * Collects limits, prices, unit data and the current input into the object passed to the
	 * input's edit dialog.
	 */
	private SimpleEditItem buildEditItem(MPLGoodsListResult.MPLGoodsList parent, BaseViewHolder helper) {
		SimpleEditItem edit = new SimpleEditItem();

		// Stock caps the input unless translation equals 2 or stock is empty, in which case the
		// large default is used; the minimum order defaults to 1.
		double maxStock = StringUtils.isNotEmpty(parent.getStock()) && NumberUtils.toDouble(parent.getTranslation()) != 2 ? NumberUtils.toDouble(parent
				.getStock()) : 9.9999999E07;
		double min = StringUtils.isNotEmpty(parent.getMin_order()) ? NumberUtils.toDouble(parent.getMin_order()) : 1;

		MultiUnitButton qUnit = helper.getView(R.id.q_unit);
		InputView inputView = helper.getView(R.id.input);

		String chosenUnit = "";
		String unit = parent.getBase_units();
		// isShown also requires the button's ancestors to be visible; otherwise no unit is chosen
		// and the base unit name is used.
		if (qUnit.isShown()) {
			chosenUnit = qUnit.getTag().toString();
			unit = qUnit.getText().toString();
		}
		MultiUnitsBean bean = findUnitsBean(parent, chosenUnit);

		String orderUnit = parent.getBase_units();
		switch (parent.getOrder_units()) {
			case "base_units":
				orderUnit = parent.getBase_units();
				break;
			case "middle_units":
				orderUnit = parent.getMiddle_units();
				break;
			case "container_units":
				orderUnit = parent.getContainer_units();
				break;
		}
		String info;
		info = parent.getMin_order() + orderUnit + ("1".equals(parent.getIs_double_sell()) ? AppGlobals.appContext.getString(R.string.double_at_least_buy)
				: AppGlobals.appContext.getString(R.string.qiding_zli));
		
		// For a non-base unit entry, the info text gains a conversion note in the form "1" + unit
		// name + "=" + rate + base unit.
		if(bean != null && !"base_units".equals(bean.getUnits_type())){
			info += "        " + (1 + bean.getUnits_name() + "="
					+ bean.getRate_number() + parent.getBase_units());
		}
		if (!StringUtils.isEmpty(parent.getAvailable_number())) {
			info += AppGlobals.appContext.getString(R.string._ha3) + parent.getAvailable_number();
		}

		edit.maxStock = maxStock;
		edit.minOrder = min;
		edit.limitNumber = maxStock;
		// Uses the rate of the matched unit entry, falling back to the item's conversion number.
		edit.cvsNumber = NumberUtils.toDouble(bean!=null?bean.getRate_number():parent.getConversion_number());
		edit.orderUnit = parent.getOrder_units();
		edit.chosenUnit = chosenUnit;
		edit.baseUnit = parent.getBase_units();
		edit.info = info;
		edit.inputNumber = inputView.getNum();
		edit.unit = unit;
		edit.numberPrice = parent.getNumber_price();
		edit.isSaleLimit = false;
		// The middle offer price is used only when the chosen unit is middle units; any other
		// choice, including none, uses the container offer price.
		edit.offerPrice = chosenUnit.equals("middle_units") ? parent.getMiddle_offer_price() : parent.getOffer_price();
		// Without a cart price the default price is the wholesale price and the special price is
		// -1.
		edit.dfPrice = StringUtils.isEmpty(parent.getCart_price()) ? StringUtils.toDouble(parent.getWhole_price()) : NumberUtils
				.toDouble(parent.getCart_price());
		edit.specialPrice = StringUtils.isEmpty(parent.getCart_price()) ? -1 : NumberUtils.toDouble(parent.getCart_price());
		edit.oldPrice = NumberUtils.toDouble(parent.getWhole_price());
		edit.zsNumber = parent.getZs_num();
		edit.zsUnit = parent.getBase_units();
		edit.translation = NumberUtils.toDouble(parent.getTranslation()).intValue();

		edit.priceId = parent.getPrice_id();
		edit.is_double_sell = parent.getIs_double_sell();
		return edit;
	}

	/**
	 * Repeats the price calculation from bindItem for the current cart unit, but clamps negative
	 * results to 0 and always formats them; for base units the price is left unscaled.
	 */
	private void refreshPriceAndUnit(TextView tv_price, TextView tv_unit, MPLGoodsListResult.MPLGoodsList source, int position) {
		String unit = source.getBase_units();
		String price = findPriceForQuantity(source.getWhole_price(),  NumberUtils.toDouble(source.getCart_num() == null ? "" : source.getCart_num()), source);
		if (StringUtils.isNotEmpty(source.getCart_price())) {
			price = source.getCart_price();
		}
		if ("container_units".equals(source.getCart_units())) {
			double dprice = 0;
			if (StringUtils.isNotEmpty(source.getOffer_price()) && (source.getNumber_price() == null || source.getNumber_price().size() == 0)) {
				dprice = NumberUtils.toDouble(price) * NumberUtils.toDouble(source.getConversion_number()) - NumberUtils.toDouble(source
						.getOffer_price());
			} else {
				dprice = NumberUtils.toDouble(price) * NumberUtils.toDouble(source.getConversion_number());
			}

			price = DateUtils.formatPrice(dprice > 0 ? dprice : 0);
			unit = source.getContainer_units();
		} else if ("middle_units".equals(source.getCart_units())) {
			double dprice = 0;
			if (StringUtils.isNotEmpty(source.getMiddle_offer_price()) && (source.getNumber_price() == null || source.getNumber_price().size() == 0)) {
				dprice = NumberUtils.toDouble(price) * NumberUtils.toDouble(source.getBase2middle_unit_rate()) - NumberUtils.toDouble(source
						.getMiddle_offer_price());
			} else {
				dprice = NumberUtils.toDouble(price) * NumberUtils.toDouble(source.getBase2middle_unit_rate());
			}

			price = DateUtils.formatPrice(dprice > 0 ? dprice : 0);
			unit = source.getMiddle_units();
		}
		
		CharSequence text = 
				DateUtils.getSizedText(StringUtils.isEmpty(source.getWave_Price()) ? price : price
				+ AppGlobals.appContext.getString(R.string.qi_qwj), R.dimen.dimen_22_dip);
		tv_price.setText(text);
		
		tv_unit.setText(" /" + unit);
		listener.onAction(ACTION_QUANTITY,position,source,null);
	}

	/** The units entry of the unit chosen on the row's unit button, else of the cart's or the order's unit. */
	private MultiUnitsBean findUnitsBean(MPLGoodsListResult.MPLGoodsList source, String chosenUnit) {
		MultiUnitsBean bean = null;
		if (source != null && source.getUnits_list() != null && source.getUnits_list().size() != 0) {
			for (MultiUnitsBean unitsBean : source.getUnits_list()) {
				// The unit chosen on the button takes precedence; otherwise the cart unit, or the
				// order unit when the cart unit is null, is matched against each entry's units
				// type.
				if (unitsBean.getUnits_type().equals(StringUtils.isNotEmpty(chosenUnit) ? chosenUnit
						: source.getCart_units() == null ? source.getOrder_units() : source.getCart_units())) {
					bean = unitsBean;
					break;
				}
			}
		}
		return bean;
	}
}
