/*
 * CheckItem is the root that the confirm-order flow passes between screens as a Serializable
 * intent extra. For that reason every nested type it holds (Goods, Client, CheckAddress,
 * CommonSet, CouponListBean) implements Serializable too. Apart from a few setters, the fields are
 * only read, and they are filled by reflection as a JSON parser does. A screen changes the item in
 * place, as the invoice choice does with Client.invoiceType, and hands the whole item back so the
 * caller gets the new state.
 */
package com.rs.dhb.shoppingcar.model;

import java.io.Serializable;
import java.util.List;

/**
 * The cart check before an order: the goods, prices, client (invoice and addresses), delivery
 * options and coupons that the confirm-order screen is started with.
 */
public class CheckResult {

    /**
     * Any field added here must be of a Serializable type, or writing the item into an intent
     * extra fails.
     */
    public static class CheckItem implements Serializable {
        private Goods goods;
        /**
         * Prices stay as the answer's text; only the coupon amount is a number that screens can
         * change.
         */
        private String total_price;
        private String sale_price;
        /**
         * The coupon amount in force, which setCoupon can replace; it is the same kind of double
         * that CouponListBean.getValue gives.
         */
        private double coupon;
        private int grant_coupon_id;
        /**
         * The coupons on offer; each has an int grant_coupon_id of the same type as this item's
         * field.
         */
        private List<CouponListBean> coupon_list;
        private Client client;
        private CommonSet common_set;
        private String delivery_date;
        private String delivery_default;
        private List<String> delivery;

        public Goods getGoods() {
            return goods;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public double getCoupon() {
            return coupon;
        }

        public void setCoupon(double coupon) {
            this.coupon = coupon;
        }

        public int getGrant_coupon_id() {
            return grant_coupon_id;
        }

        /** The coupon picked, as the id text ("-1" for none). */
        public void setGrant_coupon_id(String grant_coupon_id) {
            // Integer.parseInt turns "-1" into -1 and "12" into 12. Null, empty or non-numeric
            // text throws NumberFormatException, so pass only digits with an optional minus sign.
            this.grant_coupon_id = Integer.parseInt(grant_coupon_id);
        }

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public Client getClient() {
            return client;
        }

        /**
         * Replaces the client object as a whole, including its address list and invoice fields.
         */
        public void setClient(Client client) {
            this.client = client;
        }

        public CommonSet getCommon_set() {
            return common_set;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public String getDelivery_default() {
            return delivery_default;
        }

        public List<String> getDelivery() {
            return delivery;
        }
    }

    public static class Goods implements Serializable {
        private String type_count;
        private String total_count;
        /**
         * Only each line's picture is held for the goods list; the counts stay as text.
         */
        private List<ListBean> goodsList;

        public String getType_count() {
            return type_count;
        }

        public String getTotal_count() {
            return total_count;
        }

        public List<ListBean> getGoodsList() {
            return goodsList;
        }

        public static class ListBean implements Serializable {
            private String goods_picture;

            public String getGoods_picture() {
                return goods_picture;
            }
        }
    }

    /** The buyer: invoice choice and details, and the receiving addresses. */
    public static class Client implements Serializable {
        /**
         * InvoiceChoiceActivity sets this to "F", "P" or "Z" for list position 0, 1 or 2: no
         * invoice, plain invoice or added-tax invoice.
         */
        private String invoiceType;
        /**
         * The invoice details from here on have no setters; only invoiceType and address can be
         * changed on a Client.
         */
        private String invoice_title;
        private String invoiceContent;
        private String bank;
        private String bank_account;
        private String account_name;
        private String taxpayer_number;
        private String register_address;
        private String register_tel;
        private List<CheckAddress> address;

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public String getInvoiceContent() {
            return invoiceContent;
        }

        public String getBank() {
            return bank;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getTaxpayer_number() {
            return taxpayer_number;
        }

        public String getRegister_address() {
            return register_address;
        }

        public String getRegister_tel() {
            return register_tel;
        }

        public List<CheckAddress> getAddress() {
            return address;
        }

        /**
         * Swaps in a new list object in place of the old one.
         */
        public void setAddress(List<CheckAddress> address) {
            this.address = address;
        }
    }

    public static class CheckAddress implements Serializable {
        /**
         * Unlike the rest of the check answer, every field here has a setter, so an address can be
         * filled in or changed field by field.
         */
        private String address_id;
        private String city_id;
        private String address;
        private String address_detail;
        private String consignee;
        private String contact;
        private String phone;
        /**
         * Kept as the answer's text; compare it as a string rather than parsing it.
         */
        private String is_default;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }

    /** The company's invoice points (percent) and whether freight is charged ("T"). */
    public static class CommonSet implements Serializable {
        /**
         * The points stay as text, so convert them before using them in any sum; for example "6"
         * means 6 percent.
         */
        private String plain_invoice_point;
        private String added_tax_invoice_point;
        private String freight_set;

        public String getPlain_invoice_point() {
            return plain_invoice_point;
        }

        public String getAdded_tax_invoice_point() {
            return added_tax_invoice_point;
        }

        public String getFreight_set() {
            return freight_set;
        }
    }

    public static class CouponListBean implements Serializable {
        /**
         * Same int type as CheckItem.grant_coupon_id, so the picked coupon can be found here by id
         * and its value read.
         */
        private int grant_coupon_id;
        private double value;

        public int getGrant_coupon_id() {
            return grant_coupon_id;
        }

        public double getValue() {
            return value;
        }
    }
}
