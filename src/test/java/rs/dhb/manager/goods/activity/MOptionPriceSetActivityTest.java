/*
 * Drives the manager's screen that sets the prices and barcode of option 11, against the local API
 * server, with unit data passed in the intent. Because multi_unit_diff_price is F, prices in the
 * middle and big units follow the base price through the rates 6 and 24, with decimals taken from
 * MHomeActivity.systemInfo as set in setUp. Saved values are checked by opening the screen again,
 * which reloads them from the server. The scanner is driven through its own form, and its result
 * is handed back.
 */
package rs.dhb.manager.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.rs.dhb.Screens.click;
import static com.rs.dhb.Screens.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.google.gson.Gson;
import com.rs.dhb.R;
import com.rs.dhb.Screens;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.sm.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rs.dhb.manager.goods.model.MModifyResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import stub.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MOptionPriceSetActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.startServer("mskey-demo-manager");
        // Two decimals for prices and whole numbers for quantities; one test sets this to null to
        // check the screen without settings.
        MHomeActivity.systemInfo = JsonUtils.fromJson("{\"data\":{\"goods_set\":{\"goods_price_type\":\"whole_price\","
                + "\"price_accuracy\":\"2\",\"quantitative_accuracy\":\"0\"}}}", ManagerSystemInfoResult.class).getData();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** Option 11 of goods 1 (base 瓶, middle 包 = 6, big 箱 = 24, one price for all units). */
    private MOptionPriceSetActivity open() throws InterruptedException {
        // The base price field fills only after the option's prices arrive, so tests wait for it
        // before reading.
        final MOptionPriceSetActivity activity = open("1");
        waitUntil(() -> text(activity, R.id.edt_order_price).length() > 0);
        return activity;
    }

    private static MOptionPriceSetActivity open(String goodsId) {
        // multi_unit_diff_price F means one price for all units, so the middle and big prices are
        // derived from the base price.
        MUnitSetResult.DataBean units = new Gson().fromJson("{\"middle_units\":\"包\",\"base2middle_unit_rate\":\"6\","
                + "\"container_units\":\"箱\",\"conversion_number\":\"24\",\"multi_unit_diff_price\":\"F\"}", MUnitSetResult.DataBean.class);
        return Robolectric.buildActivity(MOptionPriceSetActivity.class, new Intent()
                .putExtra("goods_id", goodsId).putExtra("options_id", "11").putExtra("option_num", "G0001-1")
                .putExtra("unit_data", units)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void savedPriceIsWhatTheNextLoadShows() throws Exception {
        MOptionPriceSetActivity activity = open();
        assertEquals("1.50", text(activity, R.id.edt_order_price));
        type(activity, R.id.edt_order_price, "2.25");
        // 2.25 × 6 = 13.50 and 2.25 × 24 = 54.00, both with the two decimals set by
        // price_accuracy.
        assertEquals("13.50", text(activity, R.id.edt_middle_order_price));
        assertEquals("54.00", text(activity, R.id.edt_big_order_price));
        type(activity, R.id.edt_code, "6900000000999");
        click(activity, R.id.btn_ok);
        waitUntil(activity::isFinishing);
        // The result hands the options id 11 back to the caller.
        assertEquals("11", shadowOf(activity).getResultIntent().getStringExtra("finish_data"));

        MOptionPriceSetActivity again = open();
        assertEquals("2.25", text(again, R.id.edt_order_price));
        assertEquals("13.50", text(again, R.id.edt_middle_order_price));
        assertEquals("6900000000999", text(again, R.id.edt_code));
    }

    @Test
    public void barcodeOfAnotherOptionIsRefused() throws Exception {
        MOptionPriceSetActivity activity = open();
        // This barcode is held by another option on the server, so the save is refused with a
        // toast.
        type(activity, R.id.edt_code, "690000000021");
        click(activity, R.id.btn_ok);
        waitUntil(() -> activity.getString(R.string.ziguige_yuh).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void autoPriceIsEachTypePercentOfTheBasePrice() throws Exception {
        MOptionPriceSetActivity activity = open();
        // An empty base price stops the auto price with a toast.
        type(activity, R.id.edt_order_price, "");
        click(activity, R.id.price_cal_auto);
        assertEquals(activity.getString(R.string.qingshuru_dx1), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.edt_order_price, "20");
        click(activity, R.id.price_cal_auto);
        ListAdapter rows = ((android.widget.ListView) activity.findViewById(R.id.price_lv)).getAdapter();
        // Each client-type row gets its percent of the base price 20: 18.0 is 90% and 20.0 is
        // 100%. These values are plain double strings, not formatted to the price decimals.
        assertEquals("18.0", ((MModifyResult.MPriceData) rows.getItem(1)).getWhole_price());
        assertEquals("20.0", ((MModifyResult.MPriceData) rows.getItem(2)).getWhole_price());
    }

    @Test
    public void autoPriceWithoutLoadedTypePricesLeavesTheScreenAsItIs() throws Exception {
        // Goods 99 is not on the server, so no type prices load; waiting for the loading dialog to
        // close keeps the test from racing the answer.
        MOptionPriceSetActivity activity = open("99");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(activity, R.id.edt_order_price, "20");
        click(activity, R.id.price_cal_auto);
        // The auto button changes nothing here, while the middle price still follows the base
        // price: 20 × 6 = 120.00.
        assertEquals("120.00", text(activity, R.id.edt_middle_order_price));
    }

    @Test
    public void opensAndFollowsTheBasePriceWithoutLoadedSettings() throws Exception {
        // Without systemInfo, the derived prices are not padded to two decimals: 2.5 × 6 = 15 and
        // 2.5 × 24 = 60.
        MHomeActivity.systemInfo = null;
        MOptionPriceSetActivity activity = open();
        assertEquals("1.50", text(activity, R.id.edt_order_price));
        type(activity, R.id.edt_order_price, "2.5");
        assertEquals("15", text(activity, R.id.edt_middle_order_price));
        assertEquals("60", text(activity, R.id.edt_big_order_price));
    }

    @Test
    public void scanFillsTheBarcodeAfterItsPrefix() throws Exception {
        MOptionPriceSetActivity activity = open();
        // Both a type prefix ending in a colon and a leading word before the digits are dropped
        // from the scanned text.
        assertEquals("6901234567892", scan(activity, "EAN_13:6901234567892"));
        assertEquals("6901234567893", scan(activity, "barcode6901234567893"));
    }

    private static String scan(MOptionPriceSetActivity activity, String code) {
        // The scanner's form holds a text field at child 0 and a confirm button at child 1; the
        // typed text replaces a camera scan, and the scanner's result is handed back as RESULT_OK.
        click(activity, R.id.code_btn);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        form.getChildAt(1).performClick();
        shadow.receiveResult(started.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        return text(activity, R.id.edt_code);
    }
}
