/*
 * Opens the manager's order detail and shipment detail screens on seeded orders from a local
 * ApiServer and checks the goods lists their fragments build. Each test waits until the fragment
 * exists and its pull list has an adapter, which marks the answer as shown. It then compares rows
 * flattened by Screens.rows (cells ending in "|", one row per line) and footer text from
 * Screens.texts. One test feeds networkSuccess an answer directly to reach the case with no gift
 * or package lists.
 */
package rs.dhb.manager.order.activity;

import static com.rs.dhb.Screens.rows;
import static com.rs.dhb.Screens.texts;
import static com.rs.dhb.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.rs.dhb.R;
import com.rs.dhb.Screens;
import com.rs.dhb.config.C;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;

/** The manager's order goods and shipment goods, through their host screens and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MOrderGoodsFragmentTest {

    /**
     * Every test uses the seed manager's session; tearDown stops the server again.
     */
    @Before
    public void setUp() throws Exception {
        Screens.startServer("mskey-demo-manager");
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /**
     * The union flag decides which list action the detail screen uses for the order.
     */
    private MOrderDetailActivity openOrder(String id, boolean union) {
        return Robolectric.buildActivity(MOrderDetailActivity.class,
                new Intent().putExtra(C.INTENTORDERID, id).putExtra(C.IsUnion, union)).setup().get();
    }

    private static MOrderGoodsFragment fragment(MOrderDetailActivity activity) {
        // Null until the activity has added the fragment, which is why every wait checks for null
        // first.
        return (MOrderGoodsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.m_od_container);
    }

    @Test
    public void orderShowsItsLinesPromotionPackageGiftAndTheServerTotal() throws Exception {
        final MOrderDetailActivity activity = openOrder("2", false);
        waitUntil(() -> fragment(activity) != null && fragment(activity).pullLV.getAdapter() != null);
        MOrderGoodsFragment fragment = fragment(activity);
        // Each row is name|option|unit price|quantity|line total, for example 24 x 1.30 = 31.20
        // and 10 x 2.80 = 28.00.
        assertEquals("纯净水 550ml|单瓶|¥1.30/瓶|X 24瓶|¥31.20|\n绿茶 500ml|原味|¥2.80/瓶|X 10瓶|¥28.00|\n",
                rows(fragment.pullLV));
        String footer = texts(fragment.footerLayout);
        assertTrue(footer, footer.contains("特价 ") && footer.contains("纯净水整箱特价"));
        assertTrue(footer, footer.contains("套餐 ") && footer.contains("饮品组合装"));
        assertTrue(footer, footer.contains("【赠品】 绿茶 500ml（低糖）|¥3.00/瓶|X 2瓶|"));
        // tvPrice shows the server's orders_total (69.20), not a sum of the rows shown.
        assertEquals("69.20", fragment.tvPrice.getText().toString());
        assertEquals("2", fragment.tvGoodsNum.getText().toString());
        // reloadKey takes the answer's goods_count, as the next test also shows ("5").
        assertEquals("2", activity.reloadKey);
        assertEquals(View.VISIBLE, activity.btn2.getVisibility());
    }

    @Test
    public void promotionsWithoutGiftOrPackageListsStillShowTheTotals() throws Exception {
        final MOrderDetailActivity activity = openOrder("1", false);
        waitUntil(() -> fragment(activity) != null && fragment(activity).pullLV.getAdapter() != null);
        MOrderGoodsFragment fragment = fragment(activity);
        // Code 100 with an empty orderslist and a single special promotion that has no gift or
        // package list; the footer and totals must still be filled.
        fragment.networkSuccess(503, "{\"code\":\"100\",\"data\":{\"orderslist\":[],\"promotion_list\":"
                + "[{\"promotion_type\":\"special\",\"promotion_name\":\"整箱特价\"}],\"goods_count\":\"5\",\"orders_total\":\"9.90\"}}");
        assertTrue(texts(fragment.footerLayout).contains("整箱特价"));
        assertEquals("9.90", fragment.tvPrice.getText().toString());
        assertEquals("5", activity.reloadKey);
    }

    @Test
    public void unionOrderIsListedByTheUnionActionAndRefusedByThePlainOne() throws Exception {
        final MOrderDetailActivity union = openOrder("3", true);
        waitUntil(() -> fragment(union) != null && fragment(union).pullLV.getAdapter() != null);
        assertEquals("纯净水 550ml|单瓶|¥1.50/瓶|X 12瓶|¥18.00|\n", rows(fragment(union).pullLV));
        assertEquals(View.GONE, union.btn2.getVisibility());

        // the plain action refuses it: the list stays empty, the header keeps the order's own total
        final MOrderDetailActivity plain = openOrder("3", false);
        // Waiting for the loading dialog to close marks the refused answer as handled.
        waitUntil(() -> fragment(plain) != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("¥18.00", fragment(plain).tvPrice.getText().toString());
        // A refused answer binds no adapter and leaves reloadKey unset.
        assertNull(fragment(plain).pullLV.getAdapter());
        assertNull(plain.reloadKey);
    }

    @Test
    public void shipmentShowsTheShippedGoodsAndNumbersGiftIncluded() throws Exception {
        final MShipsDetailActivity activity = Robolectric.buildActivity(MShipsDetailActivity.class,
                new Intent().putExtra(C.INTENTORDERID, "2").putExtra(C.ShipsId, "1")).setup().get();
        final MOrderOutGoodsFragment fragment = (MOrderOutGoodsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.m_ships_container);
        waitUntil(() -> fragment.pullLV.getAdapter() != null);
        // The count includes the gift line, so the two goods make three kinds: the water and two
        // tea options.
        assertEquals("共3种商品", fragment.orderNumV.getText().toString());
        assertEquals("纯净水 550ml|单瓶|X 12瓶|\n绿茶 500ml|原味|X 10瓶|\n绿茶 500ml|低糖|X 2瓶|\n", rows(fragment.pullLV));
    }
}
