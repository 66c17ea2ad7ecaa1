/*
 * Serializable model for a valet order's goods list. The nested MPLGoodsList holds one goods item
 * with its units, prices, stock and option, and what the cart already holds of it. The outer class
 * only groups it. Because both classes are Serializable, rows can be passed whole through intents
 * or bundles. That only works while every field type is serializable too, including NumberPrice
 * and MultiUnitsBean; otherwise serialization fails at runtime.
 */
package rs.dhb.manager.placeod.model;

import com.rs.dhb.goods.model.MultiUnitsBean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods list of a valet order: one row per goods item, with what the cart holds of it.
 */
public class MPLGoodsListResult implements Serializable {

    /**
     * Numeric values such as prices, stock and quantities are kept as text, as they are stored, so
     * callers must parse them and handle empty or non-numeric strings.
     */
    public static class MPLGoodsList implements Serializable {
        private String goods_id;
        private String goods_name;
        private String goods_picture;
        private String goods_num;
        private String order_units;
        /**
         * The three unit names and the conversion fields below them describe one goods item's unit
         * set; they are stored independently, and nothing here checks that they agree.
         */
        private String base_units;
        private String middle_units;
        private String container_units;
        private String min_order;
        private String is_double_sell;
        private String whole_price;
        private String conversion_number;
        private String base2middle_unit_rate;
        private String offer_price;
        private String middle_offer_price;
        private String wave_Price;
        private String stock;
        private String is_out_of_stock;
        private String translation;
        private String available_number;
        /**
         * price_id, options_id and options_name identify the option this row stands for; they stay
         * null for a row whose fields were never set.
         */
        private String price_id;
        private String options_id;
        private String options_name;
        /**
         * cart_num, cart_price and cart_units carry what the cart already holds of this row, kept
         * as strings like the other amounts.
         */
        private String cart_num;
        private String cart_price;
        private String cart_units;
        private String zs_num;
        /** Off the shelf (shown with the off-shelf mark). */
        private boolean putAway;
        /**
         * Both flags default to false until set, so a row built without them reads as having no
         * picture and no options.
         */
        private boolean hasPicture;
        private boolean hasOptions;
        /**
         * Reuses the NumberPrice type of the cart's option model, so a change to that type changes
         * what these rows carry too.
         */
        private List<MCartOfflineOptionsModel.NumberPrice> number_price;
        private List<MultiUnitsBean> units_list;

        /**
         * Setters store and getters return the given objects themselves; for the two lists this
         * means changes made by the caller after setting show through this row.
         */
        public String getGoods_id() { return goods_id; }
        public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
        public String getGoods_name() { return goods_name; }
        public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
        public String getGoods_picture() { return goods_picture; }
        public void setGoods_picture(String goods_picture) { this.goods_picture = goods_picture; }
        public String getGoods_num() { return goods_num; }
        public void setGoods_num(String goods_num) { this.goods_num = goods_num; }
        public String getOrder_units() { return order_units; }
        public void setOrder_units(String order_units) { this.order_units = order_units; }
        public String getBase_units() { return base_units; }
        public void setBase_units(String base_units) { this.base_units = base_units; }
        public String getMiddle_units() { return middle_units; }
        public void setMiddle_units(String middle_units) { this.middle_units = middle_units; }
        public String getContainer_units() { return container_units; }
        public void setContainer_units(String container_units) { this.container_units = container_units; }
        public String getMin_order() { return min_order; }
        public void setMin_order(String min_order) { this.min_order = min_order; }
        public String getIs_double_sell() { return is_double_sell; }
        public void setIs_double_sell(String is_double_sell) { this.is_double_sell = is_double_sell; }
        public String getWhole_price() { return whole_price; }
        public void setWhole_price(String whole_price) { this.whole_price = whole_price; }
        public String getConversion_number() { return conversion_number; }
        public void setConversion_number(String conversion_number) { this.conversion_number = conversion_number; }
        public String getBase2middle_unit_rate() { return base2middle_unit_rate; }
        public void setBase2middle_unit_rate(String base2middle_unit_rate) { this.base2middle_unit_rate = base2middle_unit_rate; }
        public String getOffer_price() { return offer_price; }
        public void setOffer_price(String offer_price) { this.offer_price = offer_price; }
        public String getMiddle_offer_price() { return middle_offer_price; }
        public void setMiddle_offer_price(String middle_offer_price) { this.middle_offer_price = middle_offer_price; }
        public String getWave_Price() { return wave_Price; }
        public String getStock() { return stock; }
        public void setStock(String stock) { this.stock = stock; }
        public String getIs_out_of_stock() { return is_out_of_stock; }
        public String getTranslation() { return translation; }
        public void setTranslation(String translation) { this.translation = translation; }
        public String getAvailable_number() { return available_number; }
        public void setAvailable_number(String available_number) { this.available_number = available_number; }
        public String getPrice_id() { return price_id; }
        public void setPrice_id(String price_id) { this.price_id = price_id; }
        public String getOptions_id() { return options_id; }
        public void setOptions_id(String options_id) { this.options_id = options_id; }
        public String getOptions_name() { return options_name; }
        public void setOptions_name(String options_name) { this.options_name = options_name; }
        public String getCart_num() { return cart_num; }
        public void setCart_num(String cart_num) { this.cart_num = cart_num; }
        public String getCart_price() { return cart_price; }
        public void setCart_price(String cart_price) { this.cart_price = cart_price; }
        public String getCart_units() { return cart_units; }
        public void setCart_units(String cart_units) { this.cart_units = cart_units; }
        public String getZs_num() { return zs_num; }
        public void setZs_num(String zs_num) { this.zs_num = zs_num; }
        public boolean isPutAway() { return putAway; }
        public void setPutAway(boolean putAway) { this.putAway = putAway; }
        public boolean isHasPicture() { return hasPicture; }
        public void setHasPicture(boolean hasPicture) { this.hasPicture = hasPicture; }
        public boolean isHasOptions() { return hasOptions; }
        public void setHasOptions(boolean hasOptions) { this.hasOptions = hasOptions; }
        public List<MCartOfflineOptionsModel.NumberPrice> getNumber_price() { return number_price; }
        /**
         * The list passed in is kept by reference, not copied.
         */
        public void setNumber_price(List<MCartOfflineOptionsModel.NumberPrice> number_price) { this.number_price = number_price; }
        public List<MultiUnitsBean> getUnits_list() { return units_list; }
        public void setUnits_list(List<MultiUnitsBean> units_list) { this.units_list = units_list; }
    }
}
