package com.rs.dhb.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts app events on the default EventBus.
 */
public class EventBusHelper {

    /**
     * Only subscribers registered on EventBus.getDefault() receive the event.
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
