/*
 * Holds the server's cart answer as data.cart: a list of CartGoods lines, each with ids, quantity,
 * unit, prices and optional quantity tier prices. Every value stays a string as received, so
 * callers parse numbers themselves and must expect null for fields the answer left out. Every
 * class is Serializable, so the answer can be put into an Intent or Bundle.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * The buyer's cart on the server (DingHuo/CartDataGoods).
 */
public class CartGoodsResult implements Serializable {
    /**
     * Null when the answer has no data object, so check getData before calling getCart.
     */
    private CartData data;

    public CartData getData() {
        return data;
    }

    public static class CartData implements Serializable {
        private List<CartGoods> cart;

        public List<CartGoods> getCart() {
            return cart;
        }
    }

    /**
     * There are no setters or constructor, so these fields are only filled by reflection-based
     * JSON reading.
     */
    public static class CartGoods implements Serializable {
        private String goods_id;
        private String options_id;
        private String price_id;
        private String number;
        private String units;
        private String whole_price;
        private String conversion_number;
        /**
         * Uses CartGoodsResult.NumberPrice, a different class from the same-named ones in
         * NOptionsResult and MCartOfflineOptionsModel; they cannot stand in for one another.
         */
        private List<NumberPrice> number_price;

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

        public String getConversion_number() {
            return conversion_number;
        }

        public List<NumberPrice> getNumber_price() {
            return number_price;
        }
    }

    /** A quantity tier price: from start to end (empty: no end) the price applies. */
    public static class NumberPrice implements Serializable {
        private String start;
        private String end;
        private String price;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getPrice() {
            return price;
        }
    }
}
