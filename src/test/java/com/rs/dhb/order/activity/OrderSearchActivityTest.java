/*
 * Seeds ods_history directly and opens the screen with open, whose onCreate throws partway. The
 * test then drives the search button and reads the table back in insertion order after each
 * search. tearDown closes the helper so the next test gets a fresh helper instance.
 */
package com.rs.dhb.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rsung.dhbplugin.db.RSungDBHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The order search history through RSungDBHelper. The screen's onCreate stops at the blank text
 * colour (Color.parseColor("")) after it has loaded the history and set its listeners, which
 * are used here as the code leaves them.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchActivityTest {

    @After
    public void tearDown() {
        RSungDBHelper.closeInstance();
    }

    /**
     * create must throw StringIndexOutOfBoundsException; finishing cleanly fails the test, and the
     * half-built activity is returned.
     */
    private static OrderSearchActivity open() {
        ActivityController<OrderSearchActivity> controller = Robolectric.buildActivity(OrderSearchActivity.class);
        try {
            controller.create();
            throw new AssertionError("onCreate passed the blank colour");
        } catch (StringIndexOutOfBoundsException e) {
            return controller.get();
        }
    }

    /**
     * Terms are ordered by _id, with the oldest stored first, and joined by spaces.
     */
    private static String history(SQLiteDatabase db) {
        StringBuilder all = new StringBuilder();
        Cursor c = db.rawQuery("select s_content from ods_history order by _id", null);
        while (c.moveToNext()) {
            all.append(c.getString(0)).append(' ');
        }
        c.close();
        return all.toString().trim();
    }

    @Test
    public void historyKeepsTheTenNewestWithoutRepeatsAndReturnsTheTerm() {
        SQLiteDatabase db = RSungDBHelper.getInstance(RuntimeEnvironment.getApplication()).getDatabase();
        // Eleven terms, with k1 the oldest, one more than the ten that are kept.
        for (int i = 1; i <= 11; i++) {
            ContentValues cv = new ContentValues();
            cv.put("s_content", "k" + i);
            db.insert("ods_history", null, cv);
        }
        OrderSearchActivity activity = open();
        // The list starts with the newest term.
        assertEquals("k11", activity.history_lv.getAdapter().getItem(0));

        activity.search.performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // An empty term only shows a warning and keeps the screen open.
        assertFalse(activity.isFinishing());

        // a repeated term is not stored again; the oldest beyond ten are dropped first
        activity.searchInput.setText("k5");
        activity.search.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chosen term goes back to the caller under "search".
        assertEquals("k5", shadowOf(activity).getResultIntent().getStringExtra("search"));
        // k1, the oldest of eleven, is gone, and k5 stays once in its first place, leaving ten.
        assertEquals("k2 k3 k4 k5 k6 k7 k8 k9 k10 k11", history(db));

        // A second screen over the same database.
        OrderSearchActivity again = open();
        again.searchInput.setText("新单");
        again.search.performClick();
        // The table held ten before this search, so nothing was dropped and the new term makes
        // eleven.
        assertEquals("k2 k3 k4 k5 k6 k7 k8 k9 k10 k11 新单", history(db));
    }
}
