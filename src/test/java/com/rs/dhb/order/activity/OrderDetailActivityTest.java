/*
 * Opens the order detail for order "2" as the buyer against ApiServer and reaches its goods and
 * attachment fragments through their containers. The attachment tests feed the file picker's
 * result back with receiveResult, which leads to an upload. The outcome shows as the list
 * reloading or as a toast. count tells a list with no adapter yet (-1) apart from an empty one
 * (0).
 */
package com.rs.dhb.order.activity;

import static com.rs.dhb.Screens.rows;
import static com.rs.dhb.Screens.texts;
import static com.rs.dhb.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.rs.dhb.R;
import com.rs.dhb.Screens;
import com.rs.dhb.config.C;
import com.rsung.dhbplugin.file.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stub.api.ApiServer;

/** The buyer's order detail: its goods from the detail's list, its attachments and their upload. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private OrderDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        Screens.startServer("skey-demo-buyer");
        // setup runs the activity to resumed; the answers arrive later on the main looper, hence
        // the waits below.
        activity = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra(C.ORDERID, "2")).setup().get();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    private OrderGoodsFragment goods() {
        return (OrderGoodsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.od_goods_container);
    }

    private OrderExtraFileFragment files() {
        return (OrderExtraFileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.od_file_container);
    }

    private static int count(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    @Test
    public void orderGoodsAreShownFromTheDetailsListWithTheirAmounts() throws Exception {
        waitUntil(() -> goods() != null && goods().pullLV.getAdapter() != null);
        // Rows are joined by newlines and each row's texts by "|"; the amounts trace as 1.30 × 24
        // = 31.20 and 2.80 × 10 = 28.00.
        assertEquals("纯净水 550ml|单瓶|¥1.30/瓶|X 24瓶|¥31.20|\n绿茶 500ml|原味|¥2.80/瓶|X 10瓶|¥28.00|\n",
                rows(goods().pullLV));
        assertEquals("再次订购", goods().button.getText().toString());
    }

    @Test
    public void attachmentsAreListedAnUploadIsListedAndASixthIsRefused() throws Exception {
        // Four attachments load for this order before any upload.
        waitUntil(() -> files() != null && count(files().pullLV) == 4);
        assertTrue(files().addV.isEnabled());
        assertEquals("合同.pdf|下载||", texts(files().pullLV.getAdapter().getView(0, null, files().pullLV)));

        files().addV.performClick();
        // The add tap starts a pick for result, and its intent is kept so the result can be fed
        // back to the same request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(activity.getCacheDir(), "报价单.xlsx");
        // A three-byte file in the cache dir is returned as the picked document through a file
        // Uri.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Intent picked = new Intent().setData(Uri.fromFile(file));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        // The upload succeeds, and the reloaded list shows five.
        waitUntil(() -> count(files().pullLV) == 5);
        assertEquals("报价单.xlsx|下载|", texts(files().pullLV.getAdapter().getView(4, null, files().pullLV)));
        // five is the limit: the add button is greyed, and the server refuses a sixth
        assertFalse(files().addV.isEnabled());
        assertEquals("新增附件（最多5个）", files().addV.getText().toString());
        // Feeds the same pick in again to try a sixth upload, even though the button is now
        // disabled.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        waitUntil(() -> "每个订单最多上传5个附件".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the server's store directly to check its attachment count after the refusal.
        assertEquals(6, ApiServer.store().list("attachments").size());
    }

    @Test
    public void attachmentsNotLoadedYetStillTakeAnAddTapAndADownloadBroadcast() throws Exception {
        // With the server gone, the new fragment's load cannot succeed, so it stays without an
        // adapter.
        ApiServer.stop();
        OrderExtraFileFragment fragment = OrderExtraFileFragment.newInstance("2", false);
        // commitNow attaches the fragment at once, so addV exists for the tap below.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.od_file_container, fragment).commitNow();
        fragment.addV.performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // A downloaded-file broadcast arrives while the list has no adapter, and no adapter is
        // expected to appear.
        activity.sendBroadcast(new Intent(FileUtil.ACTION_DOWNLOADED).putExtra("download_url", "/attachments/2/a.pdf"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment.pullLV.getAdapter());
    }
}
