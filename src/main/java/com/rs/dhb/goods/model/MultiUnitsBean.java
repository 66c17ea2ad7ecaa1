package com.rs.dhb.goods.model;

import java.io.Serializable;

/**
 * One sale unit of a goods item or option: its type (base_units, middle_units, container_units),
 * name, how many base units it holds, and its prices.
 */
public class MultiUnitsBean implements Serializable {

    private String units_type;
    private String units_name;
    /**
     * As text, e.g. "12" for a unit holding 12 base units.
     */
    private String rate_number;
    private String whole_price;
    private String discount_price;

    public MultiUnitsBean() {
    }

    /**
     * Builds a unit without prices; whole_price and discount_price stay null.
     */
    public MultiUnitsBean(String units_type, String units_name, String rate_number) {
        this.units_type = units_type;
        this.units_name = units_name;
        this.rate_number = rate_number;
    }

    public String getUnits_type() {
        return units_type;
    }

    public String getUnits_name() {
        return units_name;
    }

    public String getRate_number() {
        return rate_number;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }
}
