/*
 * Holds the order head as parsed from JSON; all values stay strings, as sent.
 */
package rs.dhb.manager.order.model;

import java.io.Serializable;

/**
 * An order's head for the manager (OrderManager/ordersContent).
 */
public class MOrderDetailResult implements Serializable {
    /**
     * When this is null, MOrderDetailActivity treats the answer as a failure and shows its
     * message.
     */
    private MOrderDetailData data;

    public MOrderDetailData getData() {
        return data;
    }

    public static class MOrderDetailData implements Serializable {
        private String orders_id;
        private String company_id;
        private String status;
        private String goods_count;
        private String orders_total;

        public String getOrders_id() {
            return orders_id;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getStatus() {
            return status;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public String getOrders_total() {
            return orders_total;
        }
    }
}
