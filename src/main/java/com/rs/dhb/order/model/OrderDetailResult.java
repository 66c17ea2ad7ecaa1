/*
 * Gives the shape Gson needs to read an order detail answer: data holds orderslist, and each entry
 * is a goods line with its goods. OrderDetailActivity passes the orderslist to OrderGoodsFragment,
 * and ShipsContent reuses OrderList for its ordered and gift lines. Every value is kept as text,
 * so a caller parses numbers itself.
 */
package com.rs.dhb.order.model;

import com.rs.dhb.goods.model.MultiOptionsResult;

import java.io.Serializable;
import java.util.List;

/**
 * An order's detail (DingHuo/ordersContent): its head and goods lines.
 */
public class OrderDetailResult implements Serializable {
    /**
     * Null when the answer has no data object; OrderDetailActivity checks this before building
     * fragments.
     */
    private OrderDetailData data;

    public OrderDetailData getData() {
        return data;
    }

    public static class OrderDetailData implements Serializable {
        private List<OrderList> orderslist;

        public List<OrderList> getOrderslist() {
            return orderslist;
        }
    }

    /** One goods line: price and number in the line's units, amount = price x number. */
    public static class OrderList implements Serializable {
        /**
         * Field names must match the JSON keys; an absent key leaves its field null.
         */
        private String orders_price;
        private String orders_number;
        private String units;
        private String amount;
        private OrderGoods goods;

        public String getOrders_price() {
            return orders_price;
        }

        public String getOrders_number() {
            return orders_number;
        }

        public String getUnits() {
            return units;
        }

        public String getAmount() {
            return amount;
        }

        public OrderGoods getGoods() {
            return goods;
        }
    }

    public static class OrderGoods implements Serializable {
        /**
         * Like the outer types, this one is Serializable, which Java serialization of any object
         * holding it requires.
         */
        private String goods_id;
        private String goods_name;
        private String goods_num;
        private String base_units;
        private List<MultiOptionsResult.MultiOptions> multi_data;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getBase_units() {
            return base_units;
        }

        public List<MultiOptionsResult.MultiOptions> getMulti_data() {
            return multi_data;
        }
    }
}
