/*
 * Turns the option variants of one goods order into list rows. Each row shows a name, stock,
 * either one price or up to five quantity-tier prices, a unit button and a quantity input. getView
 * fills a recycled Holder, writes the chosen unit back into the option and wires the InputView.
 * Its edits store the cart number, gift number and price on the option, then re-run
 * updateStockTips. That check converts the quantity to base units and tests minimum order, stock
 * and double-sell multiples, setting the option's notOK flag. buildEditItem turns the same data
 * into a SimpleEditItem for the edit dialog, and UnitChangeListener reprices a row after a unit
 * switch. Options are mutated in place, so their state outlives recycled views.
 */
package rs.dhb.manager.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.ValueChangeListener;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.DateUtils;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.rsung.dhbplugin.collection.ListUtils;
import com.rsung.dhbplugin.number.NumberUtils;
import com.rsung.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

public class MNewAdd2SPCAdapter extends BaseAdapter {
    /**
     * Order-level data shared by every row: unit labels, unit conversion rates, minimum order, the
     * double-sell flag and inventory settings.
     */
    private NOptionsResult.GoodsOrder goodsOrder;
    /**
     * Backing rows. Each element is mutated in place by binding and by listeners (units, car_num,
     * zsNum, cart_price, offer_whole_price, notOK), so it is the lasting state of a row.
     */
    private List<NOptionsResult.NOptions> optionsList;
    /**
     * May be null. Called with (-1, null) only at the end of updateStockTips, and only when that
     * method does not return early.
     */
    private ValueChangeListener changeListener;

    /**
     * Stores the given list, order and listener references as they are, so later changes to the
     * caller's list show up on the next getView.
     */
    public MNewAdd2SPCAdapter(List<NOptionsResult.NOptions> list, NOptionsResult.GoodsOrder order, ValueChangeListener changeListener) {
        this.optionsList = list;
        this.goodsOrder = order;
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        return optionsList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        final NOptionsResult.NOptions options = this.optionsList.get(position);
        // Inflates only when there is no recycled view. The Holder is kept as the view's tag so a
        // recycled row skips the ButterKnife binding.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_multi_options_layout, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.optionsNameV.setText(options.getOptions_name());
        // Stock text is the stock prefix string plus show_number, or blank when show_number is
        // empty.
        if (StringUtils.isEmpty(options.getShow_number())) {
            holder.storeNumV.setText("");
        } else {
            holder.storeNumV.setText(AppGlobals.appContext.getString(R.string.kucun_tx2) + options.getShow_number());
        }
        // Without quantity tiers the single-price block is shown and filled by updatePriceViews.
        // With tiers the tier block is shown instead and filled from the list size, so the two
        // layouts are never visible together.
        if (options.getNumber_price() == null || options.getNumber_price().isEmpty()) {
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.stagePriceLayout.setVisibility(View.GONE);
            updatePriceViews(holder.priceV, holder.oldPriceV, holder.unitV, options, goodsOrder);
            // The tag shows only when the option carries a unit_price, which updatePriceViews also
            // renders as the struck-through old price.
            if (StringUtils.isEmpty(options.getUnit_price())) {
                holder.tagV.setVisibility(View.GONE);
            } else {
                holder.tagV.setVisibility(View.VISIBLE);
            }
        } else {
            holder.priceLayout.setVisibility(View.GONE);
            holder.stagePriceLayout.setVisibility(View.VISIBLE);
            updateStagePrices(options.getNumber_price() == null ? 0 : options.getNumber_price().size(), options.getNumber_price(), goodsOrder.getBase_units(), holder);
        }
        // A unit already stored on the option, from an earlier bind or a unit switch, wins.
        // Otherwise order_units is displayed and copied into units, so later price and stock code
        // always sees a unit key when order_units matches one of the three cases.
        if (options.getUnits() != null) {
            switch (options.getUnits()) {
                case "base_units":
                    holder.orderUnitV.setText(goodsOrder.getBase_units());
                    break;
                case "middle_units":
                    holder.orderUnitV.setText(goodsOrder.getMiddle_units());
                    break;
                case "container_units":
                    holder.orderUnitV.setText(goodsOrder.getContainer_units());
                    break;
                default:
                    break;
            }
        } else {
            // order_units must be non-null here, because a switch on a null String throws
            // NullPointerException.
            switch (options.getOrder_units()) {
                case "base_units":
                    holder.orderUnitV.setText(goodsOrder.getBase_units());
                    options.setUnits("base_units");
                    break;
                case "middle_units":
                    holder.orderUnitV.setText(goodsOrder.getMiddle_units());
                    options.setUnits("middle_units");
                    break;
                case "container_units":
                    holder.orderUnitV.setText(goodsOrder.getContainer_units());
                    options.setUnits("container_units");
                    break;
                default:
                    break;
            }
        }
        holder.orderUnitV.setUnits(options.getUnits_list(), goodsOrder.getBase_units());
        holder.orderUnitV.setType(1);
        // The button gets the blue style and a change listener only when more than one unit can be
        // chosen. With no unit list, it is switchable when the order has a container unit and does
        // not already order in container units.
        if (options.getUnits_list() != null) {
            if (options.getUnits_list().size() > 1) {
                holder.orderUnitV.setBackgroundProxy(R.drawable.btn_rect_blue_round);
                holder.orderUnitV.setChangeListener(new UnitChangeListener(options, holder));
            } else {
                holder.orderUnitV.setBackgroundProxy(null);
            }
        } else if (!StringUtils.isEmpty(goodsOrder.getContainer_units()) && !goodsOrder.getOrder_units().equals("container_units")) {
            holder.orderUnitV.setBackgroundProxy(R.drawable.btn_rect_blue_round);
            holder.orderUnitV.setChangeListener(new UnitChangeListener(options, holder));
        } else {
            holder.orderUnitV.setBackgroundProxy(null);
        }
        // The input row, tip and stock label share one state, and the no-goods label takes the
        // opposite state.
        if (options.getIs_out_of_stock().equals("")) {
            holder.inputLayout.setVisibility(View.GONE);
            holder.tipsV.setVisibility(View.GONE);
            holder.storeNumV.setVisibility(View.GONE);
            holder.noGoodsV.setVisibility(View.VISIBLE);
        } else {
            holder.inputLayout.setVisibility(View.VISIBLE);
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.storeNumV.setVisibility(View.VISIBLE);
            holder.noGoodsV.setVisibility(View.GONE);
        }

        holder.inputV.setTag(position);

        holder.inputV.setFlag(2);
        // Ceiling handed to the input dialog: available_number when it is numeric, else MAX_STOCK.
        // For example "12.5" gives 12.5 and an empty value gives 99999999.
        double dialogStock = StringUtils.isNumeric(options.getAvailable_number()) ? NumberUtils.toDouble(options.getAvailable_number()).doubleValue() : MAX_STOCK;
        holder.inputV.setDialogStock(dialogStock);
        // Restores the stored quantity, or shows "0" when none is stored. updateStockTips then
        // runs either way, so binding each row also ends in a changeListener call unless that
        // method returns early.
        if (StringUtils.isEmpty(options.getCar_num())) {
            Log.e("" + position, "Null");
            holder.inputV.setNum("0");
            updateStockTips(null, options, holder);
        } else {
            Log.e("" + position, "UnNull");
            holder.inputV.setNum(options.getCar_num());
            updateStockTips(options.getCar_num(), options, holder);
        }
        // The edit item is built when the dialog loads rather than at bind time. It therefore
        // reflects the unit and price stored on the option at that moment and the input's current
        // number.
        holder.inputV.setLoadCallback(new InputView.LoadCallback() {
            @Override
            public void onLoad() {
                holder.inputV.showEditDialog(buildEditItem(options, holder.inputV.getNum()));
            }
        });
        holder.inputV.setValueChanged(new InputView.ValueChangedListener() {
            @Override
            public void onValueChanged(String number, String zsNum, String price) {
                if (StringUtils.isEmpty(number)) number = "";
                // Non-numeric stored values count as 0, so a first entry of any non-zero number,
                // price or gift count differs and is recorded.
                double old_number = StringUtils.isNumeric(options.getCar_num()) ? NumberUtils.toDouble(options.getCar_num()).doubleValue() : 0;
                double old_price = StringUtils.isNumeric(options.getCart_price()) ? NumberUtils.toDouble(options.getCart_price()).doubleValue() : 0;
                double old_zsNum = StringUtils.isNumeric(options.getZsNum()) ? NumberUtils.toDouble(options.getZsNum()).doubleValue() : 0;
                // Writes back only when the number, price or gift count actually changed. This
                // avoids redundant repricing and revalidation when the input reports the same
                // values again.
                if (old_number != NumberUtils.toDouble(number).doubleValue() || old_price != NumberUtils.toDouble(price).doubleValue() || old_zsNum != NumberUtils.toDouble(zsNum).doubleValue()) {
                    options.setCar_num(number);
                    options.setZsNum(zsNum);
                    String offerWholePrice = options.getOffer_whole_price();
                    String displayPrice;
                    // In container units with a numeric offer, the displayed price is price ×
                    // conversion − offer. For example 5 × 12 − 6 = 54. Middle units do the same
                    // with the base-to-middle rate and middle_offer_price.
                    if ("container_units".equals(options.getUnits()) && StringUtils.isNumeric(options.getOffer_price())) {
                        offerWholePrice = String.valueOf(NumberUtils.toDouble(price).doubleValue() * NumberUtils.toDouble(goodsOrder.getConversion_number()).doubleValue() - NumberUtils.toDouble(options.getOffer_price()).doubleValue());
                        displayPrice = offerWholePrice;
                    } else if ("middle_units".equals(options.getUnits()) && StringUtils.isNumeric(options.getMiddle_offer_price())) {
                        offerWholePrice = String.valueOf(NumberUtils.toDouble(price).doubleValue() * NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate()).doubleValue() - NumberUtils.toDouble(options.getMiddle_offer_price()).doubleValue());
                        displayPrice = offerWholePrice;
                    } else {
                        displayPrice = price;
                    }
                    // Written as a negated >= so that a negative result and NaN both blank the
                    // price.
                    if (!(NumberUtils.toDouble(displayPrice) >= 0)) {
                        displayPrice = "";
                    }
                    // cart_price is kept only when it differs from whole_price. A price equal to
                    // whole_price clears it to null, so later reads fall back to whole_price. A
                    // non-numeric price leaves cart_price untouched.
                    if (StringUtils.isNumeric(price) && NumberUtils.toDouble(options.getWhole_price()).doubleValue() != NumberUtils.toDouble(price).doubleValue()) {
                        options.setCart_price(price);
                    } else if (StringUtils.isNumeric(price)) {
                        options.setCart_price(null);
                    }
                    // Stored even when no offer branch ran, in which case it is the option's
                    // previous value unchanged.
                    options.setOffer_whole_price(offerWholePrice);
                    holder.priceV.setText(DateUtils.getSizedText(displayPrice, R.dimen.dimen_22_dip));
                    if (changeListener != null) {
                    }
                    // Revalidates against the new number, which also refreshes the tip and the
                    // notOK flag for this option.
                    updateStockTips(number, options, holder);
                }
            }
        });
        // The static skipMinOrder flag on SingleOptionsDialog turns off both this label and the
        // minimum-order check in updateStockTips.
        if (!SingleOptionsDialog.skipMinOrder) {
            String minUnit = "";
            // With no middle unit, the label is the base unit when the order is in base units,
            // else the container unit. For example min_order "10" and base label "pcs" give
            // "10pcs" plus the suffix. When a middle unit exists, the option's own order_units
            // picks the label.
            if (goodsOrder.getMiddle_units() == null) {
                minUnit = goodsOrder.getOrder_units().equals("base_units") ? goodsOrder.getBase_units() : goodsOrder.getContainer_units();
            } else {
                switch (options.getOrder_units()) {
                    case "base_units":
                        minUnit = goodsOrder.getBase_units();
                        break;
                    case "middle_units":
                        minUnit = goodsOrder.getMiddle_units();
                        break;
                    case "container_units":
                        minUnit = goodsOrder.getContainer_units();
                        break;
                }
            }
            // The suffix string depends on whether the order is double-sell ("1").
            holder.minOrderV.setText(options.getMin_order() +
                    minUnit + ("1".equals(goodsOrder.getIs_double_sell()) ? AppGlobals.appContext.getString(R.string.double_at_least_buy) : AppGlobals.appContext.getString(R.string.qiding_zli)));
        }
        // The option is kept on the unit button as its tag.
        holder.orderUnitV.setTag(options);

        // Hides the tip again when no text was set, since the stock branch above made it visible.
        if (holder.tipsV.getText() != null && StringUtils.isEmpty(holder.tipsV.getText().toString())) {
            holder.tipsV.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Ceiling used when available_number is not numeric. It also feeds limitNumber in the edit
     * item.
     */
    private static final double MAX_STOCK = 99999999;

    /**
     * Builds the dialog model. maxStock is the numeric available_number unless translation equals
     * 2. minOrder is the order's min_order, defaulting to 1. unit is the label of the option's
     * current unit. info joins the minimum-order text, a conversion note and available stock. The
     * price is cart_price when numeric, else whole_price.
     */
    private SimpleEditItem buildEditItem(NOptionsResult.NOptions options, String inputNum) {
        double maxStock = MAX_STOCK;
        if (StringUtils.isNumeric(options.getAvailable_number()) && NumberUtils.toDouble(goodsOrder.getTranslation()).doubleValue() != 2) {
            maxStock = NumberUtils.toDouble(options.getAvailable_number());
        }
        double minOrder = StringUtils.isNumeric(goodsOrder.getMin_order()) ? NumberUtils.toDouble(goodsOrder.getMin_order()).doubleValue() : 1;
        String chosenUnit = "";
        String unit = goodsOrder.getBase_units();
        if ("container_units".equals(options.getUnits())) {
            chosenUnit = "";
            unit = goodsOrder.getContainer_units();
        } else if ("middle_units".equals(options.getUnits())) {
            chosenUnit = "";
            unit = goodsOrder.getMiddle_units();
        }

        String orderUnit = goodsOrder.getBase_units();
        // Unlike the row's unit, this label follows the order-level order_units. A null
        // order_units throws here, as in getView.
        switch (goodsOrder.getOrder_units()) {
            case "base_units":
                orderUnit = goodsOrder.getBase_units();
                break;
            case "middle_units":
                orderUnit = goodsOrder.getMiddle_units();
                break;
            case "container_units":
                orderUnit = goodsOrder.getContainer_units();
                break;
        }
        String minOrderInfo = goodsOrder.getMin_order() + orderUnit + ("1".equals(goodsOrder.getIs_double_sell()) ? AppGlobals.appContext.getString(R.string.double_at_least_buy) : AppGlobals.appContext.getString(R.string.qiding_zli));
        // Units are matched by label text, not by key. If two unit labels are equal, the container
        // note wins. For example a conversion of "12" appends "    1box=12pcs"; a rate of 1 adds
        // no note.
        if (unit.equals(goodsOrder.getContainer_units()) && goodsOrder.getConversion_number() != null && NumberUtils.toDouble(goodsOrder.getConversion_number()).doubleValue() != 1) {
            minOrderInfo += "    1" + goodsOrder.getContainer_units() + "=" + goodsOrder.getConversion_number() + goodsOrder.getBase_units();
        } else if (unit.equals(goodsOrder.getMiddle_units()) && goodsOrder.getBase2middle_unit_rate() != null && NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate()).doubleValue() != 1) {
            minOrderInfo += "    1" + goodsOrder.getMiddle_units() + "=" + goodsOrder.getBase2middle_unit_rate() + goodsOrder.getBase_units();
        }
        // Appends the stock separator string and the raw available_number when one is present.
        if(!StringUtils.isEmpty(options.getAvailable_number())) {
            minOrderInfo += AppGlobals.appContext.getString(R.string._ha3) + options.getAvailable_number();
        }

        SimpleEditItem item = new SimpleEditItem();
        item.maxStock = maxStock;
        item.minOrder = minOrder;
        item.limitNumber = maxStock;

        switch (chosenUnit) {
            case "base_units":
                item.cvsNumber = 1;
                break;
            case "middle_units":
                item.cvsNumber = NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate());
                break;
            case "container_units":
                item.cvsNumber = NumberUtils.toDouble(goodsOrder.getConversion_number());
                break;
        }

        item.orderUnit = options.getOrder_units();
        item.chosenUnit = chosenUnit;
        item.baseUnit = goodsOrder.getBase_units();
        item.info = minOrderInfo;
        item.inputNumber = inputNum;
        item.unit = unit;

        // Tiers are copied field by field into the offline-cart NumberPrice type that
        // SimpleEditItem takes. The list stays null when the option has no tiers.
        List<MCartOfflineOptionsModel.NumberPrice> numberPrice = null;
        if(!ListUtils.isEmpty(options.getNumber_price())) {
            numberPrice = new ArrayList<>();
            for(NOptionsResult.NumberPrice np : options.getNumber_price()) {
                MCartOfflineOptionsModel.NumberPrice p = new MCartOfflineOptionsModel.NumberPrice();
                p.setStart(np.getStart());
                p.setPrice(np.getPrice());
                p.setEnd(np.getEnd());
                numberPrice.add(p);
            }
        }

        item.numberPrice = numberPrice;
        String priceText = options.getWhole_price();
        // A numeric cart_price becomes both the default price and specialPrice. oldPrice always
        // stays whole_price.
        if (StringUtils.isNumeric(options.getCart_price())) {
            priceText = options.getCart_price();
            item.specialPrice = NumberUtils.toDouble(options.getCart_price());
        }

        item.dfPrice = NumberUtils.toDouble(priceText);
        item.oldPrice = NumberUtils.toDouble(options.getWhole_price());
        // The offer amount follows the current unit: middle units use middle_offer_price, and base
        // and container units both use offer_price.
        item.offerPrice = "middle_units".equals(options.getUnits()) ? options.getMiddle_offer_price() : options.getOffer_price();
        item.zsUnit = goodsOrder.getBase_units();
        item.zsNumber = options.getZsNum();
        // translation is truncated to an int, so for example "2.0" becomes 2.
        item.translation = NumberUtils.toDouble(goodsOrder.getTranslation()).intValue();
        item.priceId = options.getPrice_id();
        item.is_double_sell = goodsOrder.getIs_double_sell();
        return item;
    }

    /**
     * Price is cart_price when numeric, else whole_price, shown per base unit unless the option is
     * in container or middle units. Container: price × conversion − offer_price when numeric.
     * Middle: price × the option's base-to-middle rate − middle_offer_price, with the offer taken
     * off only when there are no tiers. For example 2.5 × 6 − 1 = 14. Results at or below zero, or
     * NaN, show as 0.
     */
    private void updatePriceViews(TextView priceView, TextView oldPriceView, TextView units, NOptionsResult.NOptions options, NOptionsResult.GoodsOrder goodsOrder) {
        String unit = goodsOrder.getBase_units();
        String price = options.getWhole_price();
        if (StringUtils.isNumeric(options.getCart_price())) {
            price = options.getCart_price();
        }
        String oldPrice = options.getUnit_price();
        if ("container_units".equals(options.getUnits())) {
            double total;
            if (StringUtils.isNumeric(options.getOffer_price())) {
                total = NumberUtils.toDouble(price) * NumberUtils.toDouble(goodsOrder.getConversion_number()) - NumberUtils.toDouble(options.getOffer_price());
            } else {
                total = NumberUtils.toDouble(price) * NumberUtils.toDouble(goodsOrder.getConversion_number());
            }
            if (!(total > 0)) {
                total = 0;
            }
            unit = goodsOrder.getContainer_units();
            price = DateUtils.formatPrice(total);
            if (StringUtils.isNumeric(oldPrice)) {
                // The old price is scaled by the same conversion, but no offer is taken off it.
                oldPrice = DateUtils.formatPrice(NumberUtils.toDouble(oldPrice) * NumberUtils.toDouble(goodsOrder.getConversion_number()).doubleValue());
            }
        } else if ("middle_units".equals(options.getUnits())) {
            double total;
            if(StringUtils.isNumeric(options.getMiddle_offer_price()) && (options.getNumber_price() == null || options.getNumber_price().size() == 0)) {
                total = NumberUtils.toDouble(price) * NumberUtils.toDouble(options.getBase2middle_unit_rate()) - NumberUtils.toDouble(options.getMiddle_offer_price());
            }else{
                total = NumberUtils.toDouble(price) * NumberUtils.toDouble(options.getBase2middle_unit_rate());
            }
            if (!(total > 0)) {
                total = 0;
            }
            unit = options.getMiddle_units();
            price = DateUtils.formatPrice(total);
            if (StringUtils.isNumeric(oldPrice)) {
                // The middle total uses the option's rate while this old price uses the order's
                // rate, so both must be set for the two figures to agree.
                oldPrice = DateUtils.formatPrice(NumberUtils.toDouble(oldPrice) * NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate()).doubleValue());
            }
        }
        priceView.setText(DateUtils.getSizedText(price, R.dimen.dimen_22_dip));
        // setPaintFlags replaces all paint flags with strike-through alone, dropping any others on
        // the view.
        oldPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceView.setText(oldPrice);
        units.setText(" /" + unit);
    }

    /**
     * num is the tier count and is expected to equal prices.size(). The tag follows the first
     * tier's unit_price. Zero tiers hide every tier row. Unused rows up to five are INVISIBLE, not
     * GONE, so the filled ones keep their positions. With more than five tiers no branch runs, and
     * the rows keep whatever the recycled view last showed.
     */
    private void updateStagePrices(int num, List<NOptionsResult.NumberPrice> prices, String unit, Holder holder) {
        if (num > 0) {
            if (StringUtils.isEmpty(prices.get(0).getUnit_price())) {
                holder.tagV.setVisibility(View.GONE);
            } else {
                holder.tagV.setVisibility(View.VISIBLE);
            }
        }
        if (num == 0) {
            holder.stageLayout1.setVisibility(View.GONE);
            holder.stageLayout2.setVisibility(View.GONE);
            holder.stageLayout3.setVisibility(View.GONE);
            holder.stageLayout4.setVisibility(View.GONE);
            holder.stageLayout5.setVisibility(View.GONE);
        } else if (num == 1) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.INVISIBLE);
            holder.stageLayout3.setVisibility(View.INVISIBLE);
            holder.stageLayout4.setVisibility(View.INVISIBLE);
            holder.stageLayout5.setVisibility(View.INVISIBLE);
            NOptionsResult.NumberPrice numberPrice = prices.get(0);
            holder.stage1V.setText(numberPrice.getStart() + "");
            holder.stage1PriceV.setText(numberPrice.getPrice());
            holder.stage1UnitsV.setText(" /" + unit);
            holder.stage1OldPriceV.setText(numberPrice.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (num == 2) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.INVISIBLE);
            holder.stageLayout4.setVisibility(View.INVISIBLE);
            holder.stageLayout5.setVisibility(View.INVISIBLE);
            NOptionsResult.NumberPrice numberPrice = prices.get(0);
            holder.stage1V.setText(numberPrice.getStart() + "");
            holder.stage1PriceV.setText(numberPrice.getPrice());
            holder.stage1UnitsV.setText(" /" + unit);
            holder.stage1OldPriceV.setText(numberPrice.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Index 1 is safe because num equals the list size passed in from getView.
            NOptionsResult.NumberPrice numberPrice2 = prices.get(1);
            holder.stage2V.setText(numberPrice2.getStart() + "");
            holder.stage2PriceV.setText(numberPrice2.getPrice());
            holder.stage2UnitsV.setText(" /" + unit);
            holder.stage2OldPriceV.setText(numberPrice2.getUnit_price());
            holder.stage2OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (num == 3) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.VISIBLE);
            holder.stageLayout4.setVisibility(View.INVISIBLE);
            holder.stageLayout5.setVisibility(View.INVISIBLE);
            NOptionsResult.NumberPrice numberPrice = prices.get(0);
            holder.stage1V.setText(numberPrice.getStart() + "");
            holder.stage1PriceV.setText(numberPrice.getPrice());
            holder.stage1UnitsV.setText(" /" + unit);
            holder.stage1OldPriceV.setText(numberPrice.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice2 = prices.get(1);
            holder.stage2V.setText(numberPrice2.getStart() + "");
            holder.stage2PriceV.setText(numberPrice2.getPrice());
            holder.stage2UnitsV.setText(" /" + unit);
            holder.stage2OldPriceV.setText(numberPrice2.getUnit_price());
            holder.stage2OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice3 = prices.get(2);
            holder.stage3V.setText(numberPrice3.getStart() + "");
            holder.stage3PriceV.setText(numberPrice3.getPrice());
            holder.stage3UnitsV.setText(" /" + unit);
            holder.stage3OldPriceV.setText(numberPrice3.getUnit_price());
            holder.stage3OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (num == 4) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.VISIBLE);
            holder.stageLayout4.setVisibility(View.VISIBLE);
            holder.stageLayout5.setVisibility(View.INVISIBLE);
            NOptionsResult.NumberPrice numberPrice = prices.get(0);
            holder.stage1V.setText(numberPrice.getStart() + "");
            holder.stage1PriceV.setText(numberPrice.getPrice());
            holder.stage1UnitsV.setText(" /" + unit);
            holder.stage1OldPriceV.setText(numberPrice.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice2 = prices.get(1);
            holder.stage2V.setText(numberPrice2.getStart() + "");
            holder.stage2PriceV.setText(numberPrice2.getPrice());
            holder.stage2UnitsV.setText(" /" + unit);
            holder.stage2OldPriceV.setText(numberPrice2.getUnit_price());
            holder.stage2OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice3 = prices.get(2);
            holder.stage3V.setText(numberPrice3.getStart() + "");
            holder.stage3PriceV.setText(numberPrice3.getPrice());
            holder.stage3UnitsV.setText(" /" + unit);
            holder.stage3OldPriceV.setText(numberPrice3.getUnit_price());
            holder.stage3OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice4 = prices.get(3);
            holder.stage4V.setText(numberPrice4.getStart() + "");
            holder.stage4PriceV.setText(numberPrice4.getPrice());
            holder.stage4UnitsV.setText(" /" + unit);
            holder.stage4OldPriceV.setText(numberPrice4.getUnit_price());
            holder.stage4OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (num == 5) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.VISIBLE);
            holder.stageLayout4.setVisibility(View.VISIBLE);
            holder.stageLayout5.setVisibility(View.VISIBLE);
            NOptionsResult.NumberPrice numberPrice = prices.get(0);
            holder.stage1V.setText(numberPrice.getStart() + "");
            holder.stage1PriceV.setText(numberPrice.getPrice());
            holder.stage1UnitsV.setText(" /" + unit);
            holder.stage1OldPriceV.setText(numberPrice.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice2 = prices.get(1);
            holder.stage2V.setText(numberPrice2.getStart() + "");
            holder.stage2PriceV.setText(numberPrice2.getPrice());
            holder.stage2UnitsV.setText(" /" + unit);
            holder.stage2OldPriceV.setText(numberPrice2.getUnit_price());
            holder.stage2OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice3 = prices.get(2);
            holder.stage3V.setText(numberPrice3.getStart() + "");
            holder.stage3PriceV.setText(numberPrice3.getPrice());
            holder.stage3UnitsV.setText(" /" + unit);
            holder.stage3OldPriceV.setText(numberPrice3.getUnit_price());
            holder.stage3OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice4 = prices.get(3);
            holder.stage4V.setText(numberPrice4.getStart() + "");
            holder.stage4PriceV.setText(numberPrice4.getPrice());
            holder.stage4UnitsV.setText(" /" + unit);
            holder.stage4OldPriceV.setText(numberPrice4.getUnit_price());
            holder.stage4OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // The fifth tier reads index 4, the last one this method can show.
            NOptionsResult.NumberPrice numberPrice5 = prices.get(4);
            holder.stage5V.setText(numberPrice5.getStart() + "");
            holder.stage5PriceV.setText(numberPrice5.getPrice());
            holder.stage5UnitsV.setText(" /" + unit);
            holder.stage5OldPriceV.setText(numberPrice5.getUnit_price());
            holder.stage5OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    //判断库存与起订量
    private void updateStockTips(String value, NOptionsResult.NOptions options, Holder holder) {
        holder.minOrderV.setVisibility(View.VISIBLE);
        if (!StringUtils.isNumeric(value) || StringUtils.isEmpty(value) || value.equals("0")) {
            holder.tipsV.setVisibility(View.GONE);
            options.setNotOK(false);
        } else {
            double inputNum = NumberUtils.toDouble(value);
            double minOrder = NumberUtils.toDouble(options.getMin_order());
            double contain2base = NumberUtils.toDouble(goodsOrder.getConversion_number());
            double base2middle = NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate());
            // With no available_number the method returns at once. The tip, the flag and
            // changeListener are all left as they were.
            if (StringUtils.isEmpty(options.getAvailable_number())) return;
            double maxStock = NumberUtils.toDouble(options.getAvailable_number());
            double zsNum = NumberUtils.toDouble(options.getZsNum());
            // The input's unit is read from the button's label text. Container multiplies by
            // conversion_number and middle by base2middle_unit_rate. For example 2 boxes at 12
            // make 24. The button text must therefore be set before this runs.
            if (!StringUtils.isEmpty(goodsOrder.getContainer_units()) && holder.orderUnitV.getText().toString().equals(goodsOrder.getContainer_units())) {
                inputNum *= contain2base;
            } else if(!StringUtils.isEmpty(goodsOrder.getMiddle_units()) && holder.orderUnitV.getText().toString().equals(goodsOrder.getMiddle_units())) {
                inputNum *= base2middle;
            }
            // The minimum is scaled by the order-level unit. For example min 3 in container units
            // at 12 gives 36, so an input of 24 fails the minimum-order check.
            if (goodsOrder.getOrder_units().equals("middle_units")) {
                minOrder *= base2middle;
            } else if (goodsOrder.getOrder_units().equals("container_units")) {
                minOrder *= contain2base;
            }
            Logger.d(AppGlobals.appContext.getString(R.string.shurude_kvd) + inputNum + AppGlobals.appContext.getString(R.string.qi_f4j) + minOrder);
            if (inputNum < minOrder && inputNum != 0 && !SingleOptionsDialog.skipMinOrder) {
                holder.tipsV.setText(AppGlobals.appContext.getString(R.string.qidingliang_nzs));
                holder.tipsV.setVisibility(View.VISIBLE);
                options.setNotOK(true);//不够购买量
                return;
            } else {
                holder.tipsV.setVisibility(View.GONE);
                options.setNotOK(false);
            }
            //当输入框的值大于可用库存
            if (goodsOrder.isIgnore_available()) {
                holder.tipsV.setVisibility(View.GONE);
                options.setNotOK(false);
            } else if (goodsOrder.getInventory_control().equals("")) {
                // Gift quantity counts against stock. For example 24 entered plus 2 gifts against
                // 25 available gives 26 > 25, which shows the shortage tip.
                if (inputNum + zsNum > maxStock) {
                    holder.tipsV.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));
                    holder.tipsV.setVisibility(View.VISIBLE);
                    options.setNotOK(true);
                    return;
                } else {
                    holder.tipsV.setVisibility(View.GONE);
                    options.setNotOK(false);
                }
            } else if ((goodsOrder.getInventory_control().equals(""))) {
                holder.tipsV.setText("");
                holder.tipsV.setVisibility(View.VISIBLE);
                options.setNotOK(true);
                return;
            } else {
                holder.tipsV.setVisibility(View.GONE);
            }
            // For double-sell orders entered in the option's order unit, the base quantity must be
            // an exact multiple of the scaled minimum. For example min 6 with 10 entered leaves a
            // remainder of 4 and is flagged. options.getUnits() must be non-null here.
            if ("1".equals(goodsOrder.getIs_double_sell()) && options.getUnits().equals(options.getOrder_units()) && NumberUtils.remainder(inputNum, minOrder) != 0) {
                holder.tipsV.setText(AppGlobals.appContext.getString(R.string.goods_need_double_num, NumberUtils.toDouble(options.getMin_order()) + ""));
                holder.tipsV.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the row height while the double-sell tip
                // replaces the minimum-order text.
                holder.minOrderV.setVisibility(View.INVISIBLE);
                options.setNotOK(true);
            } else {
                holder.tipsV.setVisibility(View.GONE);
                options.setNotOK(false);
            }
        }
        // Reached only when no early return fired: after clearing on blank input, or after all
        // checks have set the final flag.
        if (changeListener != null) {
            changeListener.valueChange(-1, null);
        }
    }

    /**
     * Created at each bind with that row's option and holder, so a unit switch always updates the
     * option the button currently shows.
     */
    private class UnitChangeListener implements MultiUnitButton.UnitSelectedListener {
        private NOptionsResult.NOptions options;
        private Holder holder;

        public UnitChangeListener(NOptionsResult.NOptions options, Holder holder) {
            this.options = options;
            this.holder = holder;
        }

        @SuppressLint("")
        @Override
        public void onUnitSelected(MultiUnitButton button, String unit) {
            // Only the goods_num_unit button is handled. Other ids do nothing.
            switch (button.getId()) {
                case R.id.goods_num_unit: {
                    // The label is set before updateStockTips runs, because that method infers the
                    // unit from the button text.
                    if (unit.equals("base_units")) {
                        button.setText(goodsOrder.getBase_units());
                        options.setUnits("base_units");
                    } else if (unit.equals("container_units")) {
                        button.setText(goodsOrder.getContainer_units());
                        options.setUnits("container_units");
                    } else if (unit.equals("middle_units")) {
                        button.setText(goodsOrder.getMiddle_units());
                        options.setUnits("middle_units");
                    }
                    // On switching back to the order unit in double-sell mode, the input is
                    // rounded down to a multiple of min_order. For example 14 with min 6 becomes
                    // 14 − 2, shown as "12.0" because a double is concatenated to a string.
                    if ("1".equals(goodsOrder.getIs_double_sell()) && unit.equals(options.getOrder_units()) && StringUtils.isNumeric(holder.inputV.getNum())) {
                        holder.inputV.setNum((NumberUtils.toDouble(holder.inputV.getNum()) - NumberUtils.remainder(NumberUtils.toDouble(holder.inputV.getNum()), NumberUtils.toDouble(options.getMin_order()))) + "");
                    }
                    // Validation uses the stored car_num, then the price block is redrawn for the
                    // newly stored unit.
                    updateStockTips(options.getCar_num(), options, holder);
                    updatePriceViews(holder.priceV, holder.oldPriceV, holder.unitV, options, goodsOrder);
                }
                break;
            }
        }
    }

    /**
     * Holder for one row. ButterKnife fills the fields from the row's ids, covering the
     * single-price block, five tier rows, the quantity input and the unit button.
     */
    public class Holder {
        @BindView(R.id.goods_no)
        TextView noGoodsV;
        @BindView(R.id.input_layout)
        LinearLayout inputLayout;
        @BindView(R.id.tips_v)
        TextView tipsV;
        @BindView(R.id.tag)
        TextView tagV;
        @BindView(R.id.name_v)
        TextView optionsNameV;
        @BindView(R.id.priceV)
        TextView priceV;
        @BindView(R.id.unitV)
        TextView unitV;
        @BindView(R.id.oldPrice)
        TextView oldPriceV;
        @BindView(R.id.storeNumV)
        TextView storeNumV;
        @BindView(R.id.min_order_tv)
        TextView minOrderV;

        @BindView(R.id.s_price_layout)
        LinearLayout priceLayout;

        @BindView(R.id.m_price_layout)
        LinearLayout stagePriceLayout;
        @BindView(R.id.m1_price_layout)
        LinearLayout stageLayout1;
        @BindView(R.id.m1_num)
        TextView stage1V;
        @BindView(R.id.m1_priceV)
        TextView stage1PriceV;
        @BindView(R.id.m1_unitV)
        TextView stage1UnitsV;
        @BindView(R.id.m1_oldPrice)
        TextView stage1OldPriceV;

        @BindView(R.id.m2_price_layout)
        LinearLayout stageLayout2;
        @BindView(R.id.m2_num)
        TextView stage2V;
        @BindView(R.id.m2_priceV)
        TextView stage2PriceV;
        @BindView(R.id.m2_unitV)
        TextView stage2UnitsV;
        @BindView(R.id.m2_oldPrice)
        TextView stage2OldPriceV;

        @BindView(R.id.m3_price_layout)
        LinearLayout stageLayout3;
        @BindView(R.id.m3_num)
        TextView stage3V;
        @BindView(R.id.m3_priceV)
        TextView stage3PriceV;
        @BindView(R.id.m3_unitV)
        TextView stage3UnitsV;
        @BindView(R.id.m3_oldPrice)
        TextView stage3OldPriceV;

        @BindView(R.id.m4_price_layout)
        LinearLayout stageLayout4;
        @BindView(R.id.m4_num)
        TextView stage4V;
        @BindView(R.id.m4_priceV)
        TextView stage4PriceV;
        @BindView(R.id.m4_unitV)
        TextView stage4UnitsV;
        @BindView(R.id.m4_oldPrice)
        TextView stage4OldPriceV;

        @BindView(R.id.m5_price_layout)
        LinearLayout stageLayout5;
        @BindView(R.id.m5_num)
        TextView stage5V;
        @BindView(R.id.m5_priceV)
        TextView stage5PriceV;
        @BindView(R.id.m5_unitV)
        TextView stage5UnitsV;
        @BindView(R.id.m5_oldPrice)
        TextView stage5OldPriceV;

        @BindView(R.id.n_goods_l_num_unit_l_et)
        InputView inputV;

        @BindView(R.id.goods_num_unit)
        MultiUnitButton orderUnitV;

        /**
         * The fields stay null until this bind runs against the inflated row view.
         */
        public Holder(View v) {
            ButterKnife.bind(this, v);
        }

    }
}
