package com.rs.dhb.goods.model;

import java.util.List;
import java.util.Map;

/**
 * A cart-change event posted on the event bus: the changed cart lines, where the change came from
 * (typeFrom), what kind of change it is (typeControl) and the goods it concerns.
 */
public class EventIMData {
    /**
     * Each map is one cart line as key-value text.
     */
    private List<Map<String, String>> data;
    private int typeFrom;
    private int typeControl;
    private String goodsId;

    /**
     * typeFrom and typeControl stay 0 and goodsId null unless set.
     */
    public EventIMData(List<Map<String, String>> data) {
        this.data = data;
    }

    public void setTypeFrom(int typeFrom) {
        this.typeFrom = typeFrom;
    }

    public void setTypeControl(int typeControl) {
        this.typeControl = typeControl;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
