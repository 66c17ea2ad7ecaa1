/*
 * Holds one receiving address as Gson reads it from the address list answer; being Serializable
 * lets it travel in the "addressmodel" intent extra.
 */
package com.rs.dhb.me.bean;

import java.io.Serializable;

/** A receiving address of the buyer, as the address list hands a chosen one back. */
public class AddressModel implements Serializable {
    /**
     * Gson fills fields by name, so each must match its JSON key; a field whose key is absent
     * stays null.
     */
    private String address_id;
    private String city_id;
    private String address;
    private String address_detail;
    private String consignee;
    private String contact;
    private String phone;

    public String getAddress_id() {
        return address_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }
}
