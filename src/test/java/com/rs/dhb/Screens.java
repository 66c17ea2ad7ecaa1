package com.rs.dhb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.api.ApiServer;

/** Shared by the screen tests: the stand-in server, waiting for its answers, clicks and shown texts. */
public final class Screens {

    /** Starts the stand-in server with fresh seed data, points C.BaseUrl at it and sets the session key. */
    public static void startServer(String skey) throws IOException {
        // Port 0 lets the server take a free port, and the port it returns goes into the URL.
        C.BaseUrl = "http://127.0.0.1:" + ApiServer.start(0) + "/";
        AppGlobals.skey = skey;
    }

    /** Runs the main looper until the condition holds (answers arrive on it). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds, then the assertion fails with "timed
        // out".
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Runs whatever was posted to the main looper, where the answers are delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Clicks the view and lets the click's posted work run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** All texts of the shown views of a tree, joined by "|". */
    public static String texts(View view) {
        // A view that is not VISIBLE yields nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // An empty text still yields its "|", which is why expected strings can end in "||".
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The rows of the list (footers apart), as texts. */
    public static String rows(ListView list) {
        // A list with headers or footers wraps its adapter, so unwrap it to render only the data
        // rows.
        ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh (null convertView), one line per row.
            all.append(texts(adapter.getView(i, null, list))).append("\n");
        }
        return all.toString();
    }

    private Screens() {
    }
}
