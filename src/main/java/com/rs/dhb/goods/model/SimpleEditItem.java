package com.rs.dhb.goods.model;

import java.util.List;

import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

/**
 * What the quantity edit dialog shows and checks for one line: units, minimum order, stock,
 * prices and gift count.
 */
public class SimpleEditItem {
    /**
     * Public fields filled by whoever opens the dialog. Numbers left unset stay 0.
     */
    public boolean isSaleLimit;
    public String info;
    public String unit;
    public String inputNumber;
    public String baseUnit;
    public String orderUnit;
    public String chosenUnit;
    public String containerUnit;
    public String offerPrice;
    public String zsNumber;
    public String zsUnit;
    public String priceId;
    public String is_double_sell;
    /**
     * maxStock and minOrder are plain doubles, so 0 stands both for zero and for not set.
     */
    public double maxStock;
    public double minOrder;
    public double cvsNumber;
    public double dfPrice;
    /** -1: no special price. */
    public double specialPrice = -1;
    public double oldPrice;
    public double limitNumber;
    public int translation;
    /**
     * Uses the offline cart model's band type, not the one from the goods models.
     */
    public List<MCartOfflineOptionsModel.NumberPrice> numberPrice;
}
