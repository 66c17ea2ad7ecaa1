/*
 * Carries one goods item's ordering rules (GoodsOrder) and its options (NOptions), each option
 * with its own units, prices, stock and quantity bands. The data is read from server JSON and then
 * changed through the setters. Every value except two booleans is a string, so whatever uses it
 * parses numbers and has to handle null or empty fields. All classes are Serializable, so the
 * whole result can travel between screens in an Intent. Its NumberPrice is a separate class from
 * CartGoodsResult.NumberPrice and MCartOfflineOptionsModel.NumberPrice, and has an extra
 * unit_price.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * The options of one goods item with its ordering rules (units, minimum order), as the
 * multi-option add list shows them.
 */
public class NOptionsResult implements Serializable {

    /**
     * Null when the JSON has no goods_order object.
     */
    private GoodsOrder goods_order;
    /**
     * The options in the order the answer lists them. The setter stores the given list itself, not
     * a copy.
     */
    private List<NOptions> options;

    public GoodsOrder getGoods_order() { return goods_order; }
    public void setGoods_order(GoodsOrder goods_order) { this.goods_order = goods_order; }
    public List<NOptions> getOptions() { return options; }
    public void setOptions(List<NOptions> options) { this.options = options; }

    /** The goods item's ordering rules. */
    public static class GoodsOrder implements Serializable {
        private String goods_id;
        /**
         * These three unit names line up with the units_type values base_units, middle_units and
         * container_units used by MultiUnitsBean.
         */
        private String base_units;
        private String middle_units;
        private String container_units;
        private String order_units;
        private String conversion_number;
        /**
         * Kept as text. Double.parseDouble throws on an empty value and on null, so check before
         * converting.
         */
        private String base2middle_unit_rate;
        private String is_double_sell;
        private String min_order;
        private String translation;
        private String inventory_control;
        /**
         * The only non-string rule. It is false when the JSON leaves it out, and it has no setter,
         * so only deserialization sets it.
         */
        private boolean ignore_available;

        public String getGoods_id() { return goods_id; }
        public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
        public String getBase_units() { return base_units; }
        public void setBase_units(String base_units) { this.base_units = base_units; }
        public String getMiddle_units() { return middle_units; }
        public void setMiddle_units(String middle_units) { this.middle_units = middle_units; }
        public String getContainer_units() { return container_units; }
        public void setContainer_units(String container_units) { this.container_units = container_units; }
        public String getOrder_units() { return order_units; }
        public void setOrder_units(String order_units) { this.order_units = order_units; }
        public String getConversion_number() { return conversion_number; }
        public void setConversion_number(String conversion_number) { this.conversion_number = conversion_number; }
        public String getBase2middle_unit_rate() { return base2middle_unit_rate; }
        public void setBase2middle_unit_rate(String base2middle_unit_rate) { this.base2middle_unit_rate = base2middle_unit_rate; }
        public String getIs_double_sell() { return is_double_sell; }
        public void setIs_double_sell(String is_double_sell) { this.is_double_sell = is_double_sell; }
        public String getMin_order() { return min_order; }
        public void setMin_order(String min_order) { this.min_order = min_order; }
        public String getTranslation() { return translation; }
        public void setTranslation(String translation) { this.translation = translation; }
        public String getInventory_control() { return inventory_control; }
        public void setInventory_control(String inventory_control) { this.inventory_control = inventory_control; }
        public boolean isIgnore_available() { return ignore_available; }
    }

    /** One option with what the user has entered for it. */
    public static class NOptions implements Serializable {
        private String options_id;
        private String options_name;
        /**
         * show_number and unit_price have getters only, so nothing in this class changes them
         * after they are read.
         */
        private String show_number;
        private String unit_price;
        private String units;
        private String order_units;
        /**
         * One MultiUnitsBean per sale unit offered for this option, each giving how many base
         * units it holds.
         */
        private List<MultiUnitsBean> units_list;
        private String is_out_of_stock;
        private String available_number;
        /**
         * The fields from here to min_order have setters, so values entered for an option can be
         * written back onto the same object the list shows.
         */
        private String car_num;
        private String cart_price;
        private String zsNum;
        private String offer_whole_price;
        private String offer_price;
        private String middle_offer_price;
        private String whole_price;
        private String min_order;
        private String price_id;
        private String base2middle_unit_rate;
        private String middle_units;
        /**
         * These are NOptionsResult.NumberPrice bands, the class defined below, not the cart's tier
         * class.
         */
        private List<NumberPrice> number_price;
        /**
         * The one boolean of an option. It defaults to false and changes only through setNotOK.
         */
        private boolean notOK;

        public String getOptions_id() { return options_id; }
        public void setOptions_id(String options_id) { this.options_id = options_id; }
        public String getOptions_name() { return options_name; }
        public void setOptions_name(String options_name) { this.options_name = options_name; }
        public String getShow_number() { return show_number; }
        public String getUnit_price() { return unit_price; }
        public String getUnits() { return units; }
        public void setUnits(String units) { this.units = units; }
        public String getOrder_units() { return order_units; }
        public void setOrder_units(String order_units) { this.order_units = order_units; }
        public List<MultiUnitsBean> getUnits_list() { return units_list; }
        public void setUnits_list(List<MultiUnitsBean> units_list) { this.units_list = units_list; }
        public String getIs_out_of_stock() { return is_out_of_stock; }
        public void setIs_out_of_stock(String is_out_of_stock) { this.is_out_of_stock = is_out_of_stock; }
        public String getAvailable_number() { return available_number; }
        public void setAvailable_number(String available_number) { this.available_number = available_number; }
        public String getCar_num() { return car_num; }
        public void setCar_num(String car_num) { this.car_num = car_num; }
        public String getCart_price() { return cart_price; }
        public void setCart_price(String cart_price) { this.cart_price = cart_price; }
        public String getZsNum() { return zsNum; }
        public void setZsNum(String zsNum) { this.zsNum = zsNum; }
        public String getOffer_whole_price() { return offer_whole_price; }
        public void setOffer_whole_price(String offer_whole_price) { this.offer_whole_price = offer_whole_price; }
        public String getOffer_price() { return offer_price; }
        public void setOffer_price(String offer_price) { this.offer_price = offer_price; }
        public String getMiddle_offer_price() { return middle_offer_price; }
        public void setMiddle_offer_price(String middle_offer_price) { this.middle_offer_price = middle_offer_price; }
        public String getWhole_price() { return whole_price; }
        public void setWhole_price(String whole_price) { this.whole_price = whole_price; }
        public String getMin_order() { return min_order; }
        public void setMin_order(String min_order) { this.min_order = min_order; }
        public String getPrice_id() { return price_id; }
        public void setPrice_id(String price_id) { this.price_id = price_id; }
        public String getBase2middle_unit_rate() { return base2middle_unit_rate; }
        public void setBase2middle_unit_rate(String base2middle_unit_rate) { this.base2middle_unit_rate = base2middle_unit_rate; }
        public String getMiddle_units() { return middle_units; }
        public void setMiddle_units(String middle_units) { this.middle_units = middle_units; }
        public List<NumberPrice> getNumber_price() { return number_price; }
        public void setNumber_price(List<NumberPrice> number_price) { this.number_price = number_price; }
        public boolean isNotOK() { return notOK; }
        public void setNotOK(boolean notOK) { this.notOK = notOK; }
    }

    /** A quantity band (in base units) with its price. */
    public static class NumberPrice implements Serializable {
        /**
         * Start, end and price are strings; converting them to numbers is left to the caller,
         * which has to allow for empty values.
         */
        private String start;
        private String end;
        private String price;
        /**
         * Unlike the other three band fields, unit_price has no setter, so it keeps whatever
         * deserialization put there.
         */
        private String unit_price;

        public String getStart() { return start; }
        public void setStart(String start) { this.start = start; }
        public String getEnd() { return end; }
        public void setEnd(String end) { this.end = end; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getUnit_price() { return unit_price; }
    }
}
