/*
 * Hands push JSON to PushVendor.deliver, idles the main looper and reads every notification posted
 * so far from the NotificationManager's shadow. budgetSent looks for a "com.home.msg.budget"
 * broadcast among all those sent. Order pushes should open OrderDetailActivity with the id as
 * orderid and send that broadcast. Finance pushes should post without it, and a push without an
 * audio field should post nothing.
 */
package com.rs.dhb.push.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.push.PushVendor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Pushes sent through the push vendor's stand-in, as Android hands them to the receiver. */
@RunWith(RobolectricTestRunner.class)
public class DHBPushServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> push(String json) {
        PushVendor.deliver(app, json);
        shadowOf(Looper.getMainLooper()).idle();
        // Lists all notifications posted in this test, not only those from this push.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private boolean budgetSent() {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.home.msg.budget".equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void orderPushOpensTheOrderWithItsId() {
        List<Notification> posted = push("{\"model\":\"order\",\"id\":\"1\",\"audio\":0,\"title\":\"新订单\",\"content\":\"DD20240501001\"}");
        assertEquals(1, posted.size());
        assertEquals("新订单", shadowOf(posted.get(0)).getContentTitle().toString());
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // The push's id arrives as the orderid extra.
        assertEquals("1", open.getStringExtra("orderid"));
        assertTrue(budgetSent());
    }

    @Test
    public void eachOfManyOrderPushesOpensItsOwnOrder() {
        // forty notifications at once: enough that two of them would draw the same small number
        String order = "{\"model\":\"order\",\"id\":\"%d\",\"audio\":0,\"title\":\"新订单\",\"content\":\"%d\"}";
        // Thirty-nine pushes are delivered without idling; the fortieth goes through push, which
        // idles once and returns all those posted.
        for (int i = 1; i < 40; i++) {
            PushVendor.deliver(app, String.format(order, i, i));
        }
        for (Notification notification : push(String.format(order, 40, 40))) {
            // Each push's content is its own id, so every notification's text must equal its
            // intent's orderid.
            assertEquals(shadowOf(notification).getContentText().toString(),
                    shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("orderid"));
        }
    }

    @Test
    public void financePushSendsNoBudgetBroadcast() {
        // A finance push still posts one notification.
        assertEquals(1, push("{\"model\":\"finance\",\"id\":\"9\",\"audio\":0,\"title\":\"到账\",\"content\":\"100.00\"}").size());
        assertFalse(budgetSent());
    }

    @Test
    public void pushWithoutAudioPostsNothing() {
        // There is no audio key here, so nothing is posted and no broadcast goes out.
        assertEquals(0, push("{\"model\":\"order\",\"id\":\"1\",\"title\":\"新订单\",\"content\":\"x\"}").size());
        assertFalse(budgetSent());
    }
}
