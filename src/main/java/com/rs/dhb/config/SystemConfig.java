package com.rs.dhb.config;

/**
 * The buyer side's app-wide settings (DhbApplication.config): the company's order settings as
 * the system settings answer carries them, and the number of lines in the cart.
 */
public class SystemConfig {
    /**
     * Null when the settings answer has no order_set; callers must check.
     */
    private OrderSet order_set;
    /**
     * Kept as text, as the server sends it. The setter lets the app update the count locally.
     */
    private String cart_count;

    public OrderSet getOrder_set() {
        return order_set;
    }

    public String getCart_count() {
        return cart_count;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
    }

    /** delivery_date "T" asks for a delivery date; delivery_date_option "optional" lets it be left out. */
    public static class OrderSet {
        private String delivery_date;
        private String delivery_date_option;

        public String getDelivery_date() {
            return delivery_date;
        }

        public String getDelivery_date_option() {
            return delivery_date_option;
        }
    }
}
