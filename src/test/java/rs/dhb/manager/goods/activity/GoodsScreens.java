package rs.dhb.manager.goods.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;

import java.util.function.BooleanSupplier;

import stub.api.ApiServer;

/** Test helpers for the goods screens: the stand-in server, clicks and waiting for answers. */
final class GoodsScreens {

    static void startServer() throws Exception {
        C.BaseUrl = "http://127.0.0.1:" + ApiServer.start(0) + "/";
        AppGlobals.skey = "mskey-demo-manager";
    }

    /** Runs the main looper until the condition holds (answers arrive on it). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Clicks a view and lets the click's posted work run. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GoodsScreens() {
    }
}
