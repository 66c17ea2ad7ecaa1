/*
 * A plain holder: each field is text with a getter and a setter that store and return it
 * unchanged, with no checks or defaults, so any field not set stays null. Its names pair with the
 * fields of CheckResult's Client and CheckAddress (the invoice details and a receiving address),
 * which lets a caller copy them across one by one.
 */
package com.rs.dhb.shoppingcar.model;

/** The values of an order being submitted from the confirm-order screen. */
public class SubmitItem {
    /**
     * Text like Client.invoiceType, which the invoice choice sets to "F", "P" or "Z"; nothing here
     * checks the value.
     */
    private String invoice_type;
    private String delivery_date;
    /**
     * These four mirror CheckAddress's consignee, contact, phone and address fields but hold their
     * own references to the text, so replacing a field on the address object later does not reach
     * them.
     */
    private String consignee;
    private String consignee_contact;
    private String consignee_phone;
    private String consignee_address;
    private String remark;
    /**
     * Shipping kind and remark are free text as far as this class goes.
     */
    private String ships_type;
    /**
     * The invoice title and content and the bank and tax fields mirror the Client fields of the
     * same names, with Client's invoiceContent written here as invoice_content.
     */
    private String invoice_title;
    private String invoice_content;
    private String bank;
    private String bank_account;
    private String account_name;
    private String taxpayer_number;
    private String register_address;
    private String register_tel;
    /**
     * Mirrors CheckAddress.city_id and is text like the rest.
     */
    private String city_id;

    /**
     * Each getter returns exactly what the matching setter last stored, or null if nothing was
     * stored.
     */
    public String getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsignee_contact() {
        return consignee_contact;
    }

    public void setConsignee_contact(String consignee_contact) {
        this.consignee_contact = consignee_contact;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShips_type() {
        return ships_type;
    }

    public void setShips_type(String ships_type) {
        this.ships_type = ships_type;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getInvoice_content() {
        return invoice_content;
    }

    public void setInvoice_content(String invoice_content) {
        this.invoice_content = invoice_content;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getTaxpayer_number() {
        return taxpayer_number;
    }

    public void setTaxpayer_number(String taxpayer_number) {
        this.taxpayer_number = taxpayer_number;
    }

    public String getRegister_address() {
        return register_address;
    }

    public void setRegister_address(String register_address) {
        this.register_address = register_address;
    }

    public String getRegister_tel() {
        return register_tel;
    }

    public void setRegister_tel(String register_tel) {
        this.register_tel = register_tel;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
