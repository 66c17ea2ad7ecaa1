/*
 * Drives the manager's home screen under Robolectric against the local API server. It covers
 * start-up settings, the expiry notice, rights on the order tab, the offline add button, loading
 * an order into the offline cart, syncing the offline tables and client screening. launch() starts
 * the screen with the session key as a login does, then waits until the start-up answers are
 * stored in preferences. setUp clears the static systemInfo and offlineGoods and
 * AppGlobals.companyVar so that no test inherits them. Several tests change the server's data
 * through ApiServer.store() before launching.
 */
package rs.dhb.manager.home.activity;

import static com.rs.dhb.Screens.click;
import static com.rs.dhb.Screens.texts;
import static com.rs.dhb.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.rs.dhb.R;
import com.rs.dhb.Screens;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.view.NoticeDialog;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.prefs.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.CommonAddress;
import data.dhb.db.MCartitem;
import rs.dhb.manager.custom.activity.MCustomScreenningActivity;
import rs.dhb.manager.custom.activity.MCustomerFragment;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.order.activity.MOrderContainerFragment;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.support.CartCache;
import rs.dhb.manager.support.SyncCacheCleaner;
import stub.api.ApiServer;

/** The manager's home screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MHomeActivityTest {

    static final String SKEY = "mskey-demo-manager";

    @Before
    public void setUp() throws Exception {
        // The server starts with no session key here; launch() gives SKEY to the screen through
        // the f_m_skey extra.
        Screens.startServer(null);
        AppGlobals.companyVar = null;
        MHomeActivity.systemInfo = null;
        // offlineGoods is static, so it is emptied before each test.
        MHomeActivity.offlineGoods.clear();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** Starts the home screen as a login does (the session key in f_m_skey) and lets the start-up answers arrive. */
    static MHomeActivity launch() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MHomeActivity.class).putExtra("f_m_skey", SKEY);
        final MHomeActivity activity = Robolectric.buildActivity(MHomeActivity.class, intent).setup().get();
        // Both preferences are written from start-up answers; after that, 30 rounds of a 10 ms
        // sleep followed by a main-looper idle let later answers post and run.
        waitUntil(() -> PreferenceUtils.getString(activity, "systemSet") != null
                && PreferenceUtils.getString(activity, "global_right") != null);
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void startUpShowsSystemNameStoresSettingsAndNoNoticeWhileExpiryIsFar() throws Exception {
        MHomeActivity activity = launch();
        assertEquals("示例订货", ((TextView) activity.findViewById(R.id.home_title)).getText().toString());
        assertTrue(PreferenceUtils.getString(activity, "systemSet").contains("示例订货"));
        assertEquals("T", MHomeActivity.systemInfo.getOrder_set().getOrder_rights());
        assertTrue(PreferenceUtils.getString(activity, "global_right").contains("order"));
        // The company's expiry date in the server data is far off, so no NoticeDialog is among the
        // shown dialogs.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof NoticeDialog));
    }

    @Test
    public void expiryNoticeShowsTheDaysLeftWhenExpiryIsNear() throws Exception {
        // An expiry date five days ahead brings up the notice with five days left.
        ApiServer.store().company().addProperty("expire_date", LocalDate.now().plusDays(5).toString());
        launch();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        String shown = texts(notice.getWindow().getDecorView());
        assertTrue(shown, shown.contains("到期提醒") && shown.contains("您还有5天的使用期"));
    }

    @Test
    public void orderTabOpensValetOrderOnlyWithRights() throws Exception {
        MHomeActivity activity = launch();
        click(activity, R.id.home_order);
        // The order fragment counts if it is either the container's current fragment or one of the
        // visible fragments.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.home_framel) instanceof MOrderContainerFragment
                || activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MOrderContainerFragment && f.isVisible()));
        click(activity, R.id.home_right2);
        assertEquals(MOrderValetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With both order rights and returns rights off, a fresh launch reads them, and the add
        // button only shows a toast that the right is missing.
        ApiServer.store().company().getAsJsonObject("settings").getAsJsonObject("order_set").addProperty("order_rights", "F");
        ApiServer.store().company().getAsJsonObject("settings").getAsJsonObject("order_set").addProperty("returns_rights", "F");
        activity = launch();
        click(activity, R.id.home_order);
        click(activity, R.id.home_right2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("暂无该权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addButtonOfflineWithoutStoredSettingsSaysTheyAreMissing() throws Exception {
        // With no active network and no stored settings, the add button shows exactly one toast,
        // saying the settings are missing, and opens nothing.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        MHomeActivity activity = Robolectric.buildActivity(MHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MHomeActivity.class).putExtra("f_m_skey", SKEY)).setup().get();
        click(activity, R.id.home_order);
        int toasts = ShadowToast.shownToastCount();
        click(activity, R.id.home_right2);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.xitongpei_udw), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loadCartFromOrderConvertsUnitsPicksTierPricesAndClearCartEmptiesIt() {
        // Whole-number quantities and no inventory control for the conversion below.
        MHomeActivity.systemInfo = JsonUtils.fromJson("{\"data\":{\"goods_set\":{\"quantitative_accuracy\":\"0\"},"
                + "\"inventory_set\":{\"inventory_control\":\"F\"}}}", ManagerSystemInfoResult.class).getData();
        // Goods 1 was ordered in boxes of 24, as 48 bottles; goods 2 was ordered in bottles, 5 of
        // them.
        String order = "{\"data\":{\"list\":["
                + "{\"goods_id\":\"1\",\"order_units\":\"container_units\",\"multi_id\":\"0\",\"conversion_number\":\"24\","
                + "\"base_units\":\"瓶\",\"container_units\":\"箱\",\"option_data\":[{\"price_id\":\"1\",\"number\":\"48\","
                + "\"units\":\"base_units\",\"whole_price\":\"1.50\",\"available_number\":\"100\",\"number_price\":"
                + "[{\"start\":\"1\",\"end\":\"23\",\"price\":\"1.50\"},{\"start\":\"24\",\"end\":\"\",\"price\":\"1.30\"}]}]},"
                + "{\"goods_id\":\"2\",\"order_units\":\"base_units\",\"multi_id\":\"0\",\"conversion_number\":\"15\","
                + "\"base_units\":\"瓶\",\"option_data\":[{\"price_id\":\"2\",\"number\":\"5\",\"units\":\"base_units\","
                + "\"whole_price\":\"3.00\",\"available_number\":\"7\",\"number_price\":"
                + "[{\"start\":\"1\",\"end\":\"9\",\"price\":\"2.80\"},{\"start\":\"10\",\"end\":\"\",\"price\":\"2.50\"}]}]}]}}";
        List<MSubmitReturnModel.DataBean.ListBean> lines = JsonUtils.fromJson(order, MSubmitReturnModel.class).getData().getList();

        MHomeActivity.loadCartFromOrder(lines, true);

        // The map's keys come out in the order of the order's lines.
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(MHomeActivity.offlineGoods.keySet().toArray()));
        MCartOfflineGoodsModel boxes = MHomeActivity.offlineGoods.get("1");
        // 48 base units ÷ 24 per box = 2 boxes, and 48 reaches the tier that starts at 24, hence
        // 1.30; 148.0 equals the 100 available plus the 48 already on the order.
        assertEquals("2", boxes.optionsList.get(0).options_count);
        assertEquals("container_units", boxes.optionsList.get(0).units);
        assertEquals("箱", boxes.optionsList.get(0).unit_cn);
        assertEquals(1.30, boxes.optionsList.get(0).chosen_price, 1e-9);
        assertEquals("148.0", boxes.optionsList.get(0).available_number);
        MCartOfflineGoodsModel bottles = MHomeActivity.offlineGoods.get("2");
        // 5 bottles fall in the 1–9 tier, priced 2.80.
        assertEquals("5", bottles.optionsList.get(0).options_count);
        assertEquals(2.80, bottles.optionsList.get(0).chosen_price, 1e-9);
        // The database rows keep base units: 48 bottles, not 2 boxes.
        List<MCartitem> rows = SugarRecord.listAll(MCartitem.class);
        assertEquals(2, rows.size());
        assertEquals("48", rows.get(0).number);
        assertEquals("base_units", rows.get(0).unit);

        // clearCart empties both the static map and the MCartitem table.
        CartCache.clearCart(RuntimeEnvironment.getApplication());
        assertTrue(MHomeActivity.offlineGoods.isEmpty());
        assertEquals(0, SugarRecord.count(MCartitem.class));
    }

    @Test
    public void syncFillsTheOfflineTablesAndClearSyncCacheEmptiesThem() throws Exception {
        MHomeActivity activity = launch();
        // The sync-time preference checked below is keyed by this login name followed by
        // lastest_synchronized_time.
        PreferenceUtils.putString(activity, "login_name", "manager");
        click(activity, R.id.iv_sync);
        waitUntil(() -> PreferenceUtils.getString(activity, "managerlastest_synchronized_time") != null);
        // The counts match the server's data: 2 goods, 3 prices, 2 clients and 1 address; a
        // finished sync shows a dialog reading 同步完成 (sync finished).
        assertEquals(2, SugarRecord.count(BaseGoods.class));
        assertEquals(3, SugarRecord.count(BaseGoodsPrice.class));
        assertEquals(2, SugarRecord.count(BaseClient.class));
        assertEquals(1, SugarRecord.count(CommonAddress.class));
        assertEquals("纯净水 550ml", SugarRecord.find(BaseGoods.class, "goods_id = ?", "1").get(0).getGoods_name());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("同步完成"));

        // clearSyncCache drops the offline tables and the sync preferences together.
        SyncCacheCleaner.clearSyncCache(activity);
        assertEquals(0, SugarRecord.count(BaseGoods.class));
        assertEquals(0, SugarRecord.count(BaseGoodsPrice.class));
        assertNull(PreferenceUtils.getString(activity, "synBaseGoods"));
        assertNull(PreferenceUtils.getString(activity, "managerlastest_synchronized_time"));
    }

    @Test
    public void clientScreeningWordReachesTheClientTabAndIsShownAgain() throws Exception {
        MHomeActivity activity = launch();
        click(activity, R.id.home_custom);
        // The right-hand button on the client tab opens the screening screen for a result.
        click(activity, R.id.home_right1);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(MCustomScreenningActivity.class, started.intent).setup().get();
        ((EditText) screen.findViewById(R.id.screen_search)).setText("城东");
        click(screen, R.id.screen_ok);
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        MCustomerFragment clients = (MCustomerFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MCustomerFragment).findFirst().get();
        // The screening word reaches the client fragment and appears in its views.
        assertTrue(texts(clients.getView()).contains("城东"));

        click(activity, R.id.home_right1);
        // Opened again, the screening screen is filled with the word used before.
        screen = Robolectric.buildActivity(MCustomScreenningActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("城东", ((EditText) screen.findViewById(R.id.screen_search)).getText().toString());
    }
}
