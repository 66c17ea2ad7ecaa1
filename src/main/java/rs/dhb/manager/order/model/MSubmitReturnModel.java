/*
 * Holds a parsed submit answer: message, result flags, order number and discount, and per goods
 * its option lines with quantities, units, prices and tiers. Values are only read here, since no
 * setters exist, and any part the answer leaves out stays null.
 */
package rs.dhb.manager.order.model;

import com.rs.dhb.goods.model.MultiUnitsBean;

import java.util.List;

import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

/**
 * Answer to a valet order submit; its list holds the order's goods lines (also the lines a cart
 * is loaded from, MHomeActivity.loadCartFromOrder).
 */
public class MSubmitReturnModel {

    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Read through is_success(), while is_enough is read through isEnough(); callers must use
         * these exact names.
         */
        private boolean is_success;
        private boolean is_enough;
        private String orders_num;
        private String discount_total;
        /**
         * Null when the answer has no list, so callers walking the goods must check it.
         */
        private List<ListBean> list;

        public boolean is_success() {
            return is_success;
        }

        public boolean isEnough() {
            return is_enough;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One goods of the order with its option lines. */
        public static class ListBean {
            private String goods_id;
            private String goods_name;
            private String goods_num;
            private String goods_picture;
            private String base_barcode;
            /** "T" when the goods has several options. */
            private String options;
            private String multi_id;
            private String order_units;
            private String min_order;
            private String base_units;
            private String middle_units;
            private String container_units;
            private String conversion_number;
            private String base2middle_unit_rate;
            /**
             * The goods' option lines; a single-option goods can still have its line here.
             */
            private List<OptionDataBean> option_data;

            public String getGoods_id() { return goods_id; }
            public String getGoods_name() { return goods_name; }
            public String getGoods_num() { return goods_num; }
            public String getGoods_picture() { return goods_picture; }
            public String getBase_barcode() { return base_barcode; }
            public String getOptions() { return options; }
            public String getMulti_id() { return multi_id; }
            public String getOrder_units() { return order_units; }
            public String getMin_order() { return min_order; }
            public String getBase_units() { return base_units; }
            public String getMiddle_units() { return middle_units; }
            public String getContainer_units() { return container_units; }
            public String getConversion_number() { return conversion_number; }
            public String getBase2middle_unit_rate() { return base2middle_unit_rate; }
            public List<OptionDataBean> getOption_data() { return option_data; }

            /** One option line: quantity, unit, prices and stock. */
            public static class OptionDataBean {
                private String price_id;
                private String options_name;
                /**
                 * The ordered quantity as text, in the unit given by units.
                 */
                private String number;
                private String units;
                private String whole_price;
                private String offer_whole_price;
                private String min_ok;
                private String available_number;
                private String available_ok;
                /**
                 * The gift quantity, kept apart from number.
                 */
                private String gift_number;
                private List<MultiUnitsBean> units_list;
                /**
                 * Tiers use the cart's own tier type, so they can go into a cart line without
                 * conversion.
                 */
                private List<MCartOfflineOptionsModel.NumberPrice> number_price;

                public String getPrice_id() { return price_id; }
                public String getOptions_name() { return options_name; }
                public String getNumber() { return number; }
                public String getUnits() { return units; }
                public String getWhole_price() { return whole_price; }
                public String getOffer_whole_price() { return offer_whole_price; }
                public String getMin_ok() { return min_ok; }
                public String getAvailable_number() { return available_number; }
                public String getAvailable_ok() { return available_ok; }
                public String getGift_number() { return gift_number; }
                public List<MultiUnitsBean> getUnits_list() { return units_list; }
                public List<MCartOfflineOptionsModel.NumberPrice> getNumber_price() { return number_price; }
            }
        }
    }
}
