/*
 * Renders one list row per option of a single offline-cart goods item. Each row shows the price,
 * unit, stock and validation tips, lets the user edit the quantity through an InputView dialog,
 * and lets the user delete the option. getView inflates a row and wires its listeners once per new
 * view; recycled views reuse the holder. The listeners find the option they act on through the tag
 * on odUnitV, which is rebound on every call. A quantity change updates the option's count and
 * price, then validateQuantity reports the values to cartCallback, sets the tip text and flags,
 * and adjusts the static unmetCount, which every instance shares. A deletion removes the option
 * from the goods' own list and notifies GoodsChangeListener and cartCallback.
 */
package rs.dhb.manager.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ValueChangeListener;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.DateUtils;
import com.rs.dhb.view.DHBConfirmDialog;
import com.rs.dhb.view.InputView;
import com.rsung.dhbplugin.number.NumberUtils;
import com.rsung.dhbplugin.text.StringUtils;

import java.util.List;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

class MCartSubAdapter extends BaseAdapter {
    private Context context;
    /**
     * Goods whose options are listed; its unit names, conversion rates, is_double_sell and isGift
     * drive pricing, labels and validation.
     */
    private MCartOfflineGoodsModel goods;
    /**
     * Same list object as goods.optionsList, so removing an option here also removes it from the
     * goods model.
     */
    private List<MCartOfflineOptionsModel> optionsList;
    /**
     * Stored on each input as tag_group and sent as the fourth element of every adapterViewClicked
     * array.
     */
    private int groupIndex;
    private ValueChangeListener cartCallback;

    private GoodsChangeListener changeListener;

    /**
     * Static, so one counter is shared by all adapter instances; validateQuantity increments it on
     * the min-order or no-input failures and decrements it on a pass or for gifts.
     */
    public static int unmetCount = 0;

    public MCartSubAdapter(MCartOfflineGoodsModel goods, Context context, ValueChangeListener cartCallback, int groupIndex) {
        this.groupIndex = groupIndex;

        this.optionsList = goods.optionsList;
        this.goods = goods;
        this.context = context;
        this.cartCallback = cartCallback;
    }

    @Override
    public int getCount() {
        // Counts every option, including rows later collapsed because their quantity is zero.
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
        final MCartSubAdapter.ViewHolder holder;
        final MCartOfflineOptionsModel option = optionsList.get(position);
        // Everything in this branch runs once per inflated view, so values set here stay with the
        // view when it is recycled for another position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_m_spc_sub_layout, parent, false);
            // Temporary tag; replaced by the holder before the branch ends.
            convertView.setTag(position);

            holder = new MCartSubAdapter.ViewHolder(convertView);

            holder.inputV.setFlag(2);

            // Row and input backgrounds are white for single-option goods and light gray when the
            // goods has several options.
            if (!goods.isMultiOptions) {
                holder.layout2.setBackgroundColor(DateUtils.getColor(R.color.white));
                holder.inputV.setEditBackground(DateUtils.getColor(R.color.white));
            } else {
                holder.layout2.setBackgroundColor(DateUtils.getColor(R.color.com_gray_light1));
                holder.inputV.setEditBackground(DateUtils.getColor(R.color.com_gray_light1));
            }
            // showEditDialog receives these tag ids so the dialog can tell which group and child
            // it edits.
            holder.inputV.setTag(R.id.tag_group, groupIndex);
            holder.inputV.setTag(R.id.tag_child, position);
            //设置库存
            holder.inputV.setDialogStock(StringUtils.isNotEmpty(option.available_number) ?//当限制库存即 !"".equals(available_number)时 才改变库存
                    NumberUtils.toDouble(option.available_number) : 99999999);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除回调
                    new DHBConfirmDialog(context, R.style.MyDialog, AppGlobals.appContext.getString(R.string.yaoshanchu_eab),
                            AppGlobals.appContext.getString(R.string.quxiao_yiv), AppGlobals.appContext.getString(R.string.shanchu_dkc), new DHBConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            // Takes the option from odUnitV's tag instead of the captured one,
                            // because a recycled view is rebound to another option.
                            MCartOfflineOptionsModel option = (MCartOfflineOptionsModel) holder.odUnitV.getTag();
                            optionsList.remove(option);
                            notifyDataSetChanged();
                            // An empty list reports the whole goods as removed; otherwise gifts
                            // report onOptionRemoved, and other goods report onGiftOptionRemoved
                            // with "_GIFT" appended to the id.
                            if (optionsList.size() == 0 && changeListener != null) {
                                changeListener.onGoodsRemoved(goods.goods_id);
                            } else if (changeListener != null && goods.isGift) {
                                changeListener.onOptionRemoved(goods.goods_id, option.price_id);
                            } else if (changeListener != null) {
                                changeListener.onGiftOptionRemoved(goods.goods_id + "_GIFT", option.price_id);
                            }
                            // Reports the goods with quantity "0" after the removal.
                            cartCallback.valueChange(0, new String[]{goods.goods_id, "0"});
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });

            //输入框点击回调
            holder.inputV.setLoadCallback(new InputView.LoadCallback() {
                @Override
                public void onLoad() {
                    // the option the row shows now (the row's view may have been recycled)
                    MCartOfflineOptionsModel option = (MCartOfflineOptionsModel) holder.odUnitV.getTag();
                    // 99999999 acts as the no-limit stock when available_number is empty.
                    double stockLimit = 99999999;
                    if (StringUtils.isNotEmpty(option.available_number)) {
                        stockLimit = NumberUtils.toDouble(option.available_number);
                    } else {
                        // The cart is notified only when the option has no stock limit, before the
                        // dialog is built.
                        cartCallback.adapterViewClicked(position, holder.inputV, new String[]{goods.goods_id, option.options_id, option.price_id, String.valueOf(groupIndex)});
                    }

                    SimpleEditItem item = new SimpleEditItem();

                    //最小订货
                    String singleUnit = goods.base_units;
                    // Picks the unit name for the minimum-order text from order_units; an unknown
                    // value keeps base_units.
                    switch (option.order_units) {
                        case "base_units":
                            singleUnit = goods.base_units;
                            break;
                        case "middle_units":
                            singleUnit = goods.middle_units;
                            break;
                        case "container_units":
                            singleUnit = goods.container_units;
                            break;
                    }
                    // For example, min_order "5" with unit "box" gives "5box" followed by the
                    // double-sell or minimum-order suffix string.
                    String minOrder = option.min_order + singleUnit + ("1".equals(goods.is_double_sell) ? AppGlobals.appContext.getString(R.string.double_at_least_buy) : AppGlobals.appContext.getString(R.string.qiding_zli));
                    // Appends a conversion note when the unit is not 1:1. For example,
                    // container_units with conversion_number "12", container "box" and base "pc"
                    // adds "    1box=12pc"; middle_units uses base2middle_unit_rate the same way.
                    if (!"container_units".equals(option.units) || goods.conversion_number == null || NumberUtils.toDouble(goods.conversion_number).doubleValue() == 1) {
                        if ("middle_units".equals(option.units) && goods.base2middle_unit_rate != null) {
                            if (NumberUtils.toDouble(goods.base2middle_unit_rate).doubleValue() != 1) {
                                minOrder += "    1" + goods.middle_units + "=" + goods.base2middle_unit_rate + goods.base_units;
                            }
                        }
                    } else {
                        minOrder += "    1" + goods.container_units + "=" + goods.conversion_number + goods.base_units;
                    }
                    item.info = minOrder;
                    item.minOrder = NumberUtils.toDouble(option.min_order);

                    //订购单位的转化代数
                    switch (option.units) {
                        case "base_units":
                            item.cvsNumber = 1;
                            break;
                        case "middle_units":
                            //中包装
                            item.cvsNumber = NumberUtils.toDouble(goods.base2middle_unit_rate);
                            break;
                        case "container_units":
                            //大包装
                            item.cvsNumber = NumberUtils.toDouble(goods.conversion_number);
                            break;
                    }
                    item.orderUnit = option.order_units;

                    item.baseUnit = goods.base_units;
                    item.inputNumber = holder.inputV.getNum();
                    item.isSaleLimit = false;
                    item.maxStock = stockLimit;
                    // The maximum stock and the limit both take the same value, which is 99999999
                    // when no limit applies.
                    item.limitNumber = stockLimit;//最大库存

                    item.unit = option.unit_cn;
                    item.chosenUnit = option.units;
                    item.offerPrice = option.offer_price;
                    // specialPrice -1 means no manual price was entered, so the dialog defaults to
                    // whole_price.
                    item.dfPrice = option.specialPrice == -1 ?
                            StringUtils.toDouble(option.whole_price) :
                            option.specialPrice;
                    item.numberPrice = option.number_price;
                    item.specialPrice = option.specialPrice;
                    item.oldPrice = NumberUtils.toDouble(option.whole_price);
                    item.zsNumber = option.zsNum;
                    item.zsUnit = option.base_unit;
                    item.is_double_sell = goods.is_double_sell;

                    holder.inputV.showEditDialog(item, R.id.tag_group, R.id.tag_child);
                }
            });

            //输入框改变回调
            holder.inputV.setValueChanged(new InputView.ValueChangedListener() {
                @Override
                public void onValueChanged(String str, String zsNum, String chosenPrice) {
                    MCartOfflineOptionsModel option = (MCartOfflineOptionsModel) holder.odUnitV.getTag();
                    double count;
                    String countText;
                    // The update is skipped only when StringUtils.isNotEmpty rejects str and str
                    // is not the empty string.
                    if (StringUtils.isNotEmpty(str) || "".equals(str)) {
                        count = ("".equals(str)) ? 0 : NumberUtils.toDouble(str).doubleValue();
                        // Zero or negative input clears the field and stores an empty count rather
                        // than "0".
                        if (count <= 0) {
                            holder.inputV.setNum(null);
                            option.options_count = "";
                            countText = null;
                        } else {
                            option.options_count = str;
                            countText = str;
                        }
                        option.zsNum = zsNum;
                        //价格
                        Double price;
                        // A price equal to whole_price resets specialPrice to the -1 sentinel, so
                        // it is not treated as a manual price.
                        if (StringUtils.isNotEmpty(chosenPrice)) {
                            price = NumberUtils.toDouble(chosenPrice);
                            //若输入框的单价与原单价相等，则不算改变过单价
                            if (price.doubleValue() != StringUtils.toDouble(option.whole_price)) {
                                option.specialPrice = price;
                            } else {
                                option.specialPrice = -1;
                            }
                        } else {
                            // Without a chosen price, the tier price is computed from whole_price
                            // and the new count, then converted to Double through a string.
                            price = NumberUtils.toDouble(calculateTierPrice(NumberUtils.toDouble(option.whole_price).doubleValue(), StringUtils.isEmpty(countText) ? 0 : NumberUtils.toDouble(countText).doubleValue(), option) + "");
                        }
                        option.chosen_price = price;
                        holder.priceV.setText(DateUtils.formatPrice(option.getPrice(goods.conversion_number, goods.base2middle_unit_rate)));
                    }

                    // Runs even when the update block above was skipped, then tells the cart which
                    // option's input changed.
                    validateQuantity(str, zsNum, option, holder);
                    cartCallback.adapterViewClicked(position, null, new String[]{goods.goods_id, option.options_id, option.price_id, String.valueOf(groupIndex)});//点击了差异列表规格的输入框
                }
            });
            // The min-order label shows only when the min_order_all setting is non-empty and the
            // goods has more than one option; it is set once per inflated view.
            if (!"".equals(MHomeActivity.systemInfo.getOrder_set().getMin_order_all()) && optionsList.size() > 1) {
                String singleUnit = "";
                switch (option.order_units) {
                    case "base_units":
                        singleUnit = goods.base_units;
                        break;
                    case "middle_units":
                        singleUnit = goods.middle_units;
                        break;
                    case "container_units":
                        singleUnit = goods.container_units;
                        break;
                }
                holder.minOrderV.setText(option.min_order + singleUnit + ("1".equals(goods.is_double_sell) ? AppGlobals.appContext.getString(R.string.double_at_least_buy) : AppGlobals.appContext.getString(R.string.qiding_zli)));
            } else {
                holder.minOrderV.setVisibility(View.GONE);
            }
            // The holder replaces the temporary position tag, and the else branch reads it back
            // from recycled views.
            convertView.setTag(holder);
        } else {
            holder = (MCartSubAdapter.ViewHolder) convertView.getTag();
        }
        // With no option name, the name is removed and the delete icon made invisible, so the icon
        // still keeps its space.
        if (StringUtils.isEmpty(option.options_name)) {
            holder.nameV.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.nameV.setText(option.options_name);
            holder.ivDelete.setVisibility(View.VISIBLE);
        }

        // chosen_price is recomputed from the tier table on every bind, using the stored count; an
        // empty count counts as 0.
        option.chosen_price = calculateTierPrice(NumberUtils.toDouble(option.whole_price).doubleValue(), StringUtils.isEmpty(option.options_count) ? 0 : NumberUtils.toDouble(option.options_count).doubleValue(), option);
        holder.priceV.setText(DateUtils.formatPrice(option.getPrice(goods.conversion_number, goods.base2middle_unit_rate)));
        holder.unitV.setText("/" + option.unit_cn);

        //商品购买数量的订货单位
        holder.odUnitV.setText(option.unit_cn);//显示单位
        // Rebinding this tag is what lets the listeners above act on the option this view shows
        // now.
        holder.odUnitV.setTag(option);//保存记录
        holder.inputV.setNum(option.options_count);//数量

        // Validation runs on every bind, so each bind also calls cartCallback.valueChange and
        // adjusts unmetCount.
        validateQuantity(option.options_count, option.zsNum, option, holder);

        if (!StringUtils.isNotEmpty(option.available_number)) {
            holder.stockV.setText("");
        } else {
            holder.stockV.setText(AppGlobals.appContext.getString(R.string.kucun_tx2) + DateUtils.formatNumber(option.available_number));
        }

        // Gift rows hide the tips and the input, and the unit label shows the gift quantity with
        // the base unit.
        if (goods.isGift) {
            //赠品
            holder.tipsLayout.setVisibility(View.GONE);
            holder.inputV.setVisibility(View.GONE);
            holder.odUnitV.setText("" + option.zsNum + goods.base_units);
        } else {
            holder.tipsLayout.setVisibility(View.VISIBLE);
            holder.inputV.setVisibility(View.VISIBLE);
        }

        if (goods.isGift) {
            holder.rootLayout.setVisibility(View.VISIBLE);
        } else {
            //非赠品的shownum为0时
            if (NumberUtils.toDouble(option.options_count).doubleValue() == 0) {
                holder.rootLayout.setVisibility(View.GONE);
            } else {
                holder.rootLayout.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * 动态计算阶梯价格的方法
     *
     * @param unitPrice 基本单位的单价
     * @param count     数量
     */
    private double calculateTierPrice(double unitPrice, double count, MCartOfflineOptionsModel optionGoodsModel) {
        // Walks the tiers in list order, and the first whose start..end range holds the count in
        // base units wins; an empty start means 0 and an empty end means no upper bound. Example:
        // middle_units with rate "6" and count 3 gives 18, which falls in the tier "10".."20"
        // priced "4.5", so 4.5 is returned. With no match, unitPrice comes back unchanged.
        if (optionGoodsModel.number_price != null && optionGoodsModel.number_price.size() > 0) {
            for (MCartOfflineOptionsModel.NumberPrice numberPrice : optionGoodsModel.number_price) {
                double start = StringUtils.isEmpty(numberPrice.getStart()) ? 0 : NumberUtils.toDouble(numberPrice.getStart()).doubleValue();
                double end = StringUtils.isEmpty(numberPrice.getEnd()) ? Double.MAX_VALUE : NumberUtils.toDouble(numberPrice.getEnd()).doubleValue();
                double numberUnitRate = 1;
                // The count is scaled by the container or middle conversion rate, chosen by the
                // option's units; otherwise the rate stays 1.
                if ("container_units".equals(optionGoodsModel.units) && StringUtils.isNotEmpty(goods.conversion_number)) {
                    numberUnitRate = NumberUtils.toDouble(goods.conversion_number);
                } else if ("middle_units".equals(optionGoodsModel.units) && StringUtils.isNotEmpty(goods.base2middle_unit_rate)) {
                    numberUnitRate = NumberUtils.toDouble(goods.base2middle_unit_rate);
                }
                if (count * numberUnitRate >= start && count * numberUnitRate <= end) {
                    unitPrice = NumberUtils.toDouble(numberPrice.getPrice());
                    break;
                }
            }
        }
        return unitPrice;
    }

    /**
     * PS:综合了所有的条件验证
     *
     * @param str          订货数量
     * @param zsNumber     赠送数量
     * @param options      单项model
     * @param holder       对应的viewHolder
     */
    private void validateQuantity(String str, String zsNumber, MCartOfflineOptionsModel options, MCartSubAdapter.ViewHolder holder) {

        // The cart always receives the goods id, the raw quantity, the formatted manual price (or
        // null when specialPrice is -1) and the gift quantity, before any check.
        cartCallback.valueChange(0, new String[]{options.goods_id, str, options.specialPrice == -1 ? null : DateUtils.formatPrice(options.specialPrice), zsNumber});

        if (StringUtils.isNotEmpty(str)) {
            double shownumD = NumberUtils.toDouble(str);///订货单位
            double minOrderD = NumberUtils.toDouble(options.min_order);

            // Integer.MAX_VALUE marks no stock limit; a limit applies only when available_number
            // is non-null and the inventory_control setting is non-empty.
            double maxStockD = Integer.MAX_VALUE;
            if (options.available_number != null && !"".equals(MHomeActivity.systemInfo.getInventory_set().getInventory_control())) {
                maxStockD = NumberUtils.toDouble(options.available_number);
            }
            double conversionD = NumberUtils.toDouble(StringUtils.isNotEmpty(goods.conversion_number) ? goods.conversion_number : "");
            double middleUnitRateD = NumberUtils.toDouble(StringUtils.isNotEmpty(goods.base2middle_unit_rate) ? goods.base2middle_unit_rate : "");
            double zsNum = NumberUtils.toDouble(options.zsNum);
            // Quantity and stock are both converted to base units. For example, container
            // conversion "12", input "2" and stock "5" give 24 against 60.
            if ("container_units".equals(options.units)) {
                //大包装
                shownumD = shownumD * conversionD;
                if (maxStockD != Integer.MAX_VALUE)
                    maxStockD = maxStockD * conversionD;
            } else if ("middle_units".equals(options.units)) {
                //中包装
                shownumD = shownumD * middleUnitRateD;
                if (maxStockD != Integer.MAX_VALUE)
                    maxStockD = maxStockD * middleUnitRateD;
            }

            if (shownumD <= maxStockD) {
                //验证通过
                options.available_ok = "";
            }

            // The remainder check applies only when the chosen unit equals the order unit.
            // Example: min_order 6 and a base quantity of 14 leave remainder 2, so the flag is
            // set.
            if ("1".equals(goods.is_double_sell)) {//只有倍数购买的时候，才会去判断是否在输入框变化的时候去判断
                if (options.units.equals(options.order_units) && NumberUtils.remainder(shownumD, minOrderD) != 0) {
                    options.not_double_sell_ok = true;
                } else {
                    options.not_double_sell_ok = false;
                }
            } else {
                options.not_double_sell_ok = false;
            }

            // The first matching case sets the tip, in this order: below the minimum, quantity
            // plus gifts over stock, available_ok empty, not a multiple, then pass. Only the first
            // case and the pass case change unmetCount.
            if (shownumD < minOrderD && !"".equals(MHomeActivity.systemInfo.getOrder_set().getMin_order_all())) {

                //强制最小订货且小于最小订货
                holder.tipsV.setText(AppGlobals.appContext.getString(R.string.qidingbuzu_o5d));
                holder.tipsV.setVisibility(View.VISIBLE);
                options.min_ok = "";
                unmetCount++;

            } else if (shownumD + zsNum > maxStockD) {
                //若输入的数量 + 赠送数量超过库存
                holder.tipsV.setVisibility(View.VISIBLE);
                holder.tipsV.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));

            } else if ("".equals(options.available_ok)) {
                holder.tipsV.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));
                holder.tipsV.setVisibility(View.VISIBLE);

            } else if (options.not_double_sell_ok) {
                // The required multiple is shown as min_order parsed to a double, e.g. "6.0".
                holder.tipsV.setText(AppGlobals.appContext.getString(R.string.goods_need_double_num, NumberUtils.toDouble(options.min_order) + ""));
                holder.tipsV.setVisibility(View.VISIBLE);

            } else {//符合条件
                unmetCount--;
                holder.tipsV.setText(null);
                holder.tipsV.setVisibility(View.GONE);
                options.min_ok = "";
            }
        } else {
            //未输入
            holder.tipsV.setText(AppGlobals.appContext.getString(R.string.qidingbuzu_o5d));
            unmetCount++;
            holder.tipsV.setVisibility(View.VISIBLE);
            options.min_ok = "";
        }

        // A zero count resets the flags after the tip has been chosen, so the tip text stays as
        // set.
        if (NumberUtils.toDouble(options.options_count).doubleValue() == 0) {
            options.min_ok = "";
            options.available_ok = "";
            options.not_double_sell_ok = false;
        }
        // Gifts override every result above: the tip is hidden, the flags are cleared and
        // unmetCount is decremented.
        if (goods.isGift) {
            unmetCount--;
            holder.tipsV.setText(null);
            holder.tipsV.setVisibility(View.GONE);
            options.min_ok = "";
            options.available_ok = "";
            options.not_double_sell_ok = false;
        }

    }

    /**
     * Fields are bound by ButterKnife to the ids in list_m_spc_sub_layout when the holder is
     * built.
     */
    public class ViewHolder {
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.layout2)
        LinearLayout layout2;
        @BindView(R.id.name_v)
        TextView nameV;
        @BindView(R.id.priceV)
        TextView priceV;
        @BindView(R.id.unitV)
        TextView unitV;
        @BindView(R.id.n_goods_l_num_unit_l_et)
        InputView inputV;
        @BindView(R.id.min_order_tv)
        TextView minOrderV;
        @BindView(R.id.goods_num_unit)
        TextView odUnitV;
        @BindView(R.id.tips)
        LinearLayout tipsLayout;
        @BindView(R.id.stock_v)
        TextView stockV;
        @BindView(R.id.tips_v)
        TextView tipsV;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Optional: the delete handler checks for null before each notification.
     */
    public void setChangeListener(GoodsChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Receives removals from the delete dialog: the whole goods when its last option goes,
     * otherwise the goods or gift id with the removed option's price_id.
     */
    public interface GoodsChangeListener {
        void onGoodsRemoved(String goodsId);

        void onOptionRemoved(String goodsId, String priceId);

        void onGiftOptionRemoved(String giftId, String priceId);
    }
}
