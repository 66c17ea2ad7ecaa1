/*
 * Holds the answer to an order submit as it arrives from JSON. ReturnData carries the order's id,
 * number and total as text, plus the cart lines left after ordering. Only ReturnData and its lines
 * are Serializable, so only they can travel in an intent. No setter or constructor fills any
 * field, so each one stays null unless it is set by reflection, as a JSON parser does.
 */
package com.rs.dhb.shoppingcar.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The answer to an order submit: the order to pay for and the buyer's cart as it stands after
 * the order (the lines not ordered).
 */
public class CartRerurnBackResult {
    /**
     * Null when the answer had no data object, so check it before reading the order.
     */
    private ReturnData data;

    public ReturnData getData() {
        return data;
    }

    /** Handed to the payment screen as "payData". */
    public static class ReturnData implements Serializable {
        private String orders_id;
        private String orders_num;
        private String orders_total;
        /**
         * Sent inside a Serializable extra, so this list and every map inside its lines must
         * themselves be serializable implementations.
         */
        private List<ReturnCartData> cart;

        public String getOrders_id() {
            return orders_id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public String getOrders_total() {
            return orders_total;
        }

        public List<ReturnCartData> getCart() {
            return cart;
        }

        public static class ReturnCartData implements Serializable {
            private String goods_id;
            private String options_id;
            private String price_id;
            /**
             * Counts, prices and flags are kept as the server's text, so parse them where numbers
             * are needed.
             */
            private String number;
            private String units;
            private String whole_price;
            private String is_selected;
            private String is_invalid;
            private String conversion_number;
            private List<Map<String, String>> number_price;

            public String getGoods_id() {
                return goods_id;
            }

            public String getOptions_id() {
                return options_id;
            }

            public String getPrice_id() {
                return price_id;
            }

            public String getNumber() {
                return number;
            }

            public String getUnits() {
                return units;
            }

            public String getWhole_price() {
                return whole_price;
            }

            public String getIs_selected() {
                return is_selected;
            }

            public String getIs_invalid() {
                return is_invalid;
            }

            public String getConversion_number() {
                return conversion_number;
            }

            public List<Map<String, String>> getNumber_price() {
                return number_price;
            }
        }
    }
}
