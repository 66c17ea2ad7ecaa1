/*
 * Gives the shape Gson reads for goods answers. Under data come the ordered lines, gift lines,
 * promotions and packages, plus the goods count and order total as text. Ordered and gift lines
 * both use OrderDetailResult.OrderList, so both carry price, number, units, amount and goods.
 */
package com.rs.dhb.order.model;

import com.rs.dhb.goods.model.NGoodsDetailResult;

import java.io.Serializable;
import java.util.List;

/**
 * The goods of an order or a shipment (ordersGoodsList, shipsContent and their union forms).
 */
public class ShipsContent implements Serializable {
    /**
     * Null when the answer has no data. Within it, any list the answer leaves out is null, not
     * empty.
     */
    private ShipsContentData data;

    public ShipsContentData getData() {
        return data;
    }

    public static class ShipsContentData implements Serializable {
        private List<OrderDetailResult.OrderList> orderslist;
        private List<NGoodsDetailResult.Promotion> promotion_list;
        private List<OrderDetailResult.OrderList> giftlist;
        private List<NGoodsDetailResult.PackageList> package_list;
        private String goods_count;
        private String orders_total;

        public List<OrderDetailResult.OrderList> getOrderslist() {
            return orderslist;
        }

        public List<NGoodsDetailResult.Promotion> getPromotion_list() {
            return promotion_list;
        }

        public List<OrderDetailResult.OrderList> getGiftlist() {
            return giftlist;
        }

        public List<NGoodsDetailResult.PackageList> getPackage_list() {
            return package_list;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public String getOrders_total() {
            return orders_total;
        }
    }
}
