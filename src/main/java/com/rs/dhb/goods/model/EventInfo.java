package com.rs.dhb.goods.model;

/** An event-bus notice that the cart changed, with an optional message. */
public class EventInfo {
    private String info;

    /**
     * info may be null when there is nothing to tell.
     */
    public EventInfo(String info) {
        this.info = info;
    }
}
