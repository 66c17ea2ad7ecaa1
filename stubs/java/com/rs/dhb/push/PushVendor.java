/*
 * Stand-in (stubs/): the push vendor's client SDK, a service that can't be had here. When the
 * vendor receives a custom message for the app, it hands it on as the vendor does: a broadcast to
 * the app's own package with action ACTION_MESSAGE and the message JSON in the extra
 * "custom_message", which the manifest routes to com.rs.dhb.push.activity.DHBPushService.
 */
package com.rs.dhb.push;

import android.content.Context;
import android.content.Intent;

public class PushVendor {

    public static final String ACTION_MESSAGE = "com.rs.dhb.push.MESSAGE";

    /** Delivers one custom message (JSON text) to the app's push receiver. */
    public static void deliver(Context context, String customMessage) {
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("custom_message", customMessage);
        context.sendBroadcast(intent);
    }
}
