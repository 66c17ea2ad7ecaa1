package com.rs.dhb.shoppingcar.model;

/** What the free-shipping threshold counts: the order amount, the goods count or the weight (kg). */
public enum FreightType {
    PRICE("price"),
    COUNT("count"),
    WEIGHT("weight");

    /**
     * desc is lower case, so name() never matches the type text; compare against getDesc().
     */
    private final String desc;

    FreightType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
