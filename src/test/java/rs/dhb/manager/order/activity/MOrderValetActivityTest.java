/*
 * Walks the valet ordering flow from the home screen to a submitted or locally saved order. setUp
 * logs MHomeActivity in with the seed manager key, runs a sync, presses the add button, builds the
 * MOrderValetActivity it started, picks the first entry of its alert dialog and waits for the
 * goods list. Tests fill the static MHomeActivity.offlineGoods through the rows' quantity dialogs
 * and the tea's options dialog. They then open MCartActivity and check unit prices, totals and
 * what reaches the ApiServer store or the local Sugar table. offlineGoods outlives activities, so
 * setUp clears it before each test.
 */
package rs.dhb.manager.order.activity;

import static com.rs.dhb.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orm.SugarRecord;
import com.rs.dhb.R;
import com.rs.dhb.Screens;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rsung.dhbplugin.prefs.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import data.dhb.db.MOrderLocalBean;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.activity.MCartActivity;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.view.MEditTextDialog;
import stub.api.ApiServer;

/** The valet order from the home screen's add button through the goods list and cart to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MOrderValetActivityTest {

    private MOrderValetActivity valet;

    @Before
    public void setUp() throws Exception {
        Screens.startServer(null);
        // A minimum order of 6 on the water (goods 1, row 0): entering 3 is refused, while 6 is
        // accepted.
        ApiServer.store().find("goods", "goods_id", "1").addProperty("min_order", "6");
        MHomeActivity.offlineGoods.clear();
        Intent login = new Intent(RuntimeEnvironment.getApplication(), MHomeActivity.class).putExtra("f_m_skey", "mskey-demo-manager");
        final MHomeActivity home = Robolectric.buildActivity(MHomeActivity.class, login).setup().get();
        // The sync needs systemInfo loaded first.
        waitUntil(() -> MHomeActivity.systemInfo != null);
        home.findViewById(R.id.iv_sync).performClick();
        // The sync stores its time under the login name followed by "lastest_synchronized_time";
        // once that preference exists, the offline goods data is in place.
        waitUntil(() -> PreferenceUtils.getString(home, PreferenceUtils.getString(home, "login_name") + "lastest_synchronized_time") != null);
        home.findViewById(R.id.home_add).performClick();
        valet = Robolectric.buildActivity(MOrderValetActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Picks the first entry the valet screen offers, which later shows as the cart's client
        // with client_id 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Waiting for row 1 makes sure both goods rows are bound, not just the first.
        waitUntil(() -> goodsRow(1) != null);
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /**
     * RecyclerView has no children until it is measured and laid out; the raw ints act as
     * MeasureSpecs in UNSPECIFIED mode (top bits zero). Returns null if fewer rows exist.
     */
    private android.view.View goodsRow(int index) {
        RecyclerView list = valet.findViewById(R.id.goods_list);
        list.measure(480, 2000);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(index);
    }

    /** Types the quantity into the edit dialog the row's quantity box opens and confirms it. */
    private Dialog enterQuantity(int row, String quantity) throws InterruptedException {
        // dialog_textViewID1 confirms the quantity, and idling afterwards runs the work the
        // confirmation posts.
        goodsRow(row).findViewById(R.id.input).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(quantity);
        dialog.findViewById(R.id.dialog_textViewID1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** 2 boxes of the water (48 bottles: the 24+ tier, 1.30) and 5 of the tea's first option (2.80). */
    private void fillCart() throws InterruptedException {
        // Unit item 2 is the box (container_units): 2 boxes cost 2 x 31.20 = 62.40, plus the tea
        // at 5 x 2.80 = 14.00, for 76.40 in all.
        goodsRow(0).findViewById(R.id.q_unit).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
        enterQuantity(0, "2");
        goodsRow(1).findViewById(R.id.tv_add).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.options_list) != null);
        Dialog options = ShadowDialog.getLatestDialog();
        ListView list = options.findViewById(R.id.options_list);
        // the option rows' edit dialog can't confirm (MNewAdd2SPCAdapter leaves the unit blank), so the
        // quantity is set on the option as that dialog would
        ((NOptionsResult.NOptions) list.getAdapter().getItem(0)).setCar_num("5");
        options.findViewById(R.id.btn_ok).performClick();
        // The wait needs both goods in offlineGoods and the valet total updated, since the two can
        // arrive separately.
        waitUntil(() -> MHomeActivity.offlineGoods.size() == 2
                && "76.40".equals(((TextView) valet.findViewById(R.id.tv_cart_total)).getText().toString()));
    }

    /**
     * The cart is built from the intent the valet screen started and is returned only once it
     * shows the expected total.
     */
    private MCartActivity cart(String total) throws InterruptedException {
        valet.findViewById(R.id.btn_cart).performClick();
        final MCartActivity cart = Robolectric.buildActivity(MCartActivity.class, shadowOf(valet).getNextStartedActivity()).setup().get();
        waitUntil(() -> total.equals(((TextView) cart.findViewById(R.id.tv_total)).getText().toString()));
        return cart;
    }

    private MCartActivity openCart() throws InterruptedException {
        final MCartActivity cart = cart("76.40");
        cart.findViewById(R.id.btn_settle).performClick();
        // Settling loads the client and the order total asynchronously, so the wait covers all
        // three views.
        waitUntil(() -> cart.findViewById(R.id.tv_client_name) != null
                && "城东超市".equals(((TextView) cart.findViewById(R.id.tv_client_name)).getText().toString())
                && ((TextView) cart.findViewById(R.id.addod_all_price_price)).getText().length() > 0);
        return cart;
    }

    @Test
    public void cartLinesFollowTiersAndUnitsAndSubmittingCreatesTheOrder() throws Exception {
        fillCart();
        // The water is held in boxes but priced per bottle at the 24+ tier.
        MCartOfflineOptionsModel water = MHomeActivity.offlineGoods.get("1").optionsList.get(0);
        assertEquals("container_units", water.units);
        assertEquals(1.30, water.chosen_price, 0.001);
        assertEquals("2", MHomeActivity.offlineGoods.get("2").optionsList.get(0).price_id);

        MCartActivity cart = openCart();
        ListView cartList = cart.findViewById(R.id.cart_list);
        cartList.measure(480, 2000);
        cartList.layout(0, 0, 480, 2000);
        // A box line shows the box price, 24 x 1.30 = 31.20.
        assertEquals("31.20 /箱", ((TextView) cartList.getChildAt(0).findViewById(R.id.priceV)).getText() + " "
                + ((TextView) cartList.getChildAt(0).findViewById(R.id.unitV)).getText());
        assertEquals("76.40", ((TextView) cart.findViewById(R.id.addod_all_price_price)).getText().toString());
        // Counting orders first keeps the check independent of how many orders are seeded.
        int before = ApiServer.store().list("orders").size();
        cart.findViewById(R.id.addBtn).performClick();
        waitUntil(() -> ApiServer.store().list("orders").size() == before + 1);
        JsonObject order = ApiServer.store().list("orders").get(before).getAsJsonObject();
        assertEquals("1", order.get("client_id").getAsString());
        assertEquals("76.40", order.get("orders_total").getAsString());
        JsonArray lines = order.getAsJsonArray("list");
        // The sent line carries the quantity in boxes (2) but the price per bottle (1.30).
        assertEquals("container_units 2 1.30", line(lines, 0));
        assertEquals("base_units 5 2.80", line(lines, 1));
        // Once the order is accepted, the offline cart is emptied.
        waitUntil(() -> MHomeActivity.offlineGoods.isEmpty());
    }

    private static String line(JsonArray lines, int i) {
        JsonObject line = lines.get(i).getAsJsonObject();
        return line.get("units").getAsString() + " " + line.get("number").getAsString() + " " + line.get("price").getAsString();
    }

    @Test
    public void editDialogTotalInMiddleUnitsAgreesWithTheCartLine() throws Exception {
        // Unit item 1 is the middle unit: 5 x 7.80 = 39.00, and the edit dialog and cart line must
        // show the same price.
        goodsRow(0).findViewById(R.id.q_unit).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        Dialog dialog = enterQuantity(0, "5");
        assertEquals("39.00", ((TextView) dialog.findViewById(R.id.input_total_price)).getText().toString());
        ListView cartList = cart("39.00").findViewById(R.id.cart_list);
        cartList.measure(480, 2000);
        cartList.layout(0, 0, 480, 2000);
        assertEquals("7.80 /包", ((TextView) cartList.getChildAt(0).findViewById(R.id.priceV)).getText() + " "
                + ((TextView) cartList.getChildAt(0).findViewById(R.id.unitV)).getText());
    }

    @Test
    public void quantityBelowMinimumOrderIsRefused() throws Exception {
        // 3 is under the minimum of 6 set in setUp, so the dialog stays open and nothing is added.
        Dialog dialog = enterQuantity(0, "3");
        assertEquals("起订量不足", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(MHomeActivity.offlineGoods.isEmpty());
    }

    @Test
    public void savingOfflineKeepsALocalOrderAndSendsNothing() throws Exception {
        fillCart();
        MCartActivity cart = openCart();
        int before = ApiServer.store().list("orders").size();
        // Saving locally writes one MOrderLocalBean whose params hold synOrders, and sends nothing
        // to the server.
        cart.findViewById(R.id.addLocalBtn).performClick();
        waitUntil(() -> SugarRecord.count(MOrderLocalBean.class) == 1);
        MOrderLocalBean saved = SugarRecord.first(MOrderLocalBean.class);
        assertEquals("城东超市", saved.getClientName());
        assertTrue(saved.getParams().contains("synOrders"));
        assertEquals("2", saved.getOrderGoodsCount());
        assertEquals(before, ApiServer.store().list("orders").size());
    }

    /** Opens the tea's options dialog (two options, 2.80 and 3.00). */
    private Dialog teaOptions() throws InterruptedException {
        goodsRow(1).findViewById(R.id.tv_add).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.options_list) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aRecycledCartRowShowsEditsAndDeletesItsOwnGoods() throws Exception {
        // 6 exactly meets the water's minimum; the 32.00 cart total includes the tea at 5 x 2.80 +
        // 3 x 3.00 = 23.00.
        enterQuantity(0, "6");
        Dialog options = teaOptions();
        ListAdapter teas = ((ListView) options.findViewById(R.id.options_list)).getAdapter();
        ((NOptionsResult.NOptions) teas.getItem(0)).setCar_num("5");
        ((NOptionsResult.NOptions) teas.getItem(1)).setCar_num("3");
        options.findViewById(R.id.btn_ok).performClick();
        ListView cartList = cart("32.00").findViewById(R.id.cart_list);
        cartList.measure(480, 2000);
        cartList.layout(0, 0, 480, 2000);
        // Each cart row holds a nested list of that goods' options.
        ListView teaList = cartList.getChildAt(1).findViewById(R.id.list_sub_v);
        // the water row's view bound to the tea (two options: no minimum order line)
        View goodsRow = cartList.getAdapter().getView(1, cartList.getChildAt(0), cartList);
        // An empty minimum-order line shows that the recycled view reflects the tea, not the water
        // it was first bound to.
        assertEquals("", ((TextView) goodsRow.findViewById(R.id.od_gds_l_unit1)).getText().toString());

        // the first option's view bound to the second option: edit its quantity, then delete it
        View row = teaList.getAdapter().getView(1, teaList.getChildAt(0), teaList);
        row.findViewById(R.id.n_goods_l_num_unit_l_et).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.input)).setText("4");
        edit.findViewById(R.id.dialog_textViewID1).performClick();
        MCartOfflineOptionsModel lowSugar = MHomeActivity.offlineGoods.get("2").optionsList.get(1);
        // The edit is stored on the second option itself, which has no special price (-1) and
        // keeps its own 3.00.
        assertEquals("4", lowSugar.options_count);
        assertEquals(-1, lowSugar.specialPrice, 0);
        assertEquals("3.00", ((TextView) row.findViewById(R.id.priceV)).getText().toString());
        row.findViewById(R.id.iv_delete).performClick();
        // Deleting asks for confirmation and removes only the second option, leaving the option
        // with price_id 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals(1, MHomeActivity.offlineGoods.get("2").optionsList.size());
        assertEquals("2", MHomeActivity.offlineGoods.get("2").optionsList.get(0).price_id);
    }

    @Test
    public void anOptionSetBackToZeroAfterAShortQuantityCanBeConfirmed() throws Exception {
        Dialog options = teaOptions();
        ListView list = options.findViewById(R.id.options_list);
        NOptionsResult.NOptions tea = (NOptionsResult.NOptions) list.getAdapter().getItem(0);
        // a stock-kept option with a minimum of 3 (the synced tables carry neither)
        tea.setMin_order("3");
        tea.setAvailable_number("100");
        // 1 is below the minimum of 3, so the option is marked not OK.
        tea.setCar_num("1");
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(tea.isNotOK());
        tea.setCar_num("0");
        // Rebinding the same row after setting 0 must hide the tip, since 0 means the option isn't
        // ordered and the dialog can then be confirmed.
        list.getAdapter().getView(0, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.tips_v).getVisibility());
        options.findViewById(R.id.btn_ok).performClick();
        assertFalse(options.isShowing());
    }

    @Test
    public void editDialogShowsWithoutAnItemAndKeepsALockedQuantity() throws Exception {
        // A dialog built without an item must still show and accept typing.
        MEditTextDialog bare = new MEditTextDialog(valet);
        bare.show();
        ((EditText) bare.findViewById(R.id.input)).setText("2");
        assertTrue(bare.isShowing());

        SimpleEditItem item = new SimpleEditItem();
        item.info = "1瓶起订";
        item.unit = "瓶";
        item.baseUnit = "瓶";
        item.orderUnit = "base_units";
        item.chosenUnit = "base_units";
        item.inputNumber = "2";
        MEditTextDialog locked = new MEditTextDialog(valet, R.style.MyDialog, item, null);
        // With editing turned off, the input stays disabled even though the item carries a
        // quantity of 2.
        locked.setEditable(false);
        locked.show();
        assertFalse(locked.findViewById(R.id.input).isEnabled());
    }
}
