/*
 * Drives the buyer's order confirmation screen under Robolectric against the local API server that
 * setUp starts. The tests check the counts, tax, freight and totals the screen shows, the refusals
 * before a submit, and what a submit leaves on the server, in the local cart and in the next
 * screen's intent. Each test builds the screen through open(), which overwrites top-level fields
 * of ITEM and passes the result as the checkItem extra. Amounts fetched from the server appear
 * only after waitForAmount returns. Screens opened for a result are built from the captured
 * intent, and their result is handed back with receiveResult.
 */
package com.rs.dhb.shoppingcar.activity;

import static com.rs.dhb.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orm.SugarRecord;
import com.rs.dhb.R;
import com.rs.dhb.Screens;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.ReceiveAddrListActivityNew;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.shoppingcar.model.CartRerurnBackResult;
import com.rs.dhb.shoppingcar.model.CheckResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import data.dhb.db.SimpleCartItem;
import rs.dhb.manager.view.DHBDialog;
import stub.api.ApiServer;

/**
 * The buyer's checkout against the stand-in server: account 5's selected cart is goods 1 x24
 * (step price 1.30) and goods 2 x10 (2.80), 59.20 in all; "快递" costs 12.00 below 100 yuan,
 * "物流" 30.00 below 15 kg (the cart weighs 19.12 kg); the client has 100.00 of credit left.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    /**
     * Base CheckItem in lenient JSON (single quotes, unquoted keys) as Gson reads it: two kinds of
     * goods with 34 pieces at 59.20, one coupon of value 5 under grant id 7, one default address,
     * invoice tax points 3 and 6, freight on, and three delivery methods.
     */
    private static final String ITEM = "{goods:{type_count:'2',total_count:'34',goodsList:[{goods_picture:''},{goods_picture:''}]},"
            + "total_price:'59.20',sale_price:'0',coupon:0,grant_coupon_id:-1,coupon_list:[{grant_coupon_id:7,value:5}],"
            + "client:{invoiceType:'F',address:[{address_id:'1',city_id:'310100',address:'上海 浦东',address_detail:'示例路88号',"
            + "consignee:'城东超市',contact:'张三',phone:'13800000001',is_default:'T'}]},"
            + "common_set:{plain_invoice_point:'3',added_tax_invoice_point:'6',freight_set:'T'},delivery:['快递','物流','上门自取']}";

    /**
     * Kept so tests can take the screen through pause, stop and restart around a returned result;
     * open() sets it, so it stays null until a test calls open().
     */
    private ActivityController<ConfirmOrderActivity> controller;
    private ConfirmOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every request the screen makes goes to the server started with this session key;
        // tearDown stops it so that orders and coupons stored in one test do not reach the next.
        Screens.startServer("skey-demo-checkout");
        AppGlobals.accountId = "5";
        AppGlobals.screenWidth = 480;
        // Cleared so no test sees settings loaded by an earlier test; the submit test loads them
        // again by launching the home screen.
        DhbApplication.config = null;
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** Opens the screen as the cart does, with the item changed by the given JSON fields. */
    private void open(String changes) {
        // Each key in changes replaces the whole top-level value of ITEM, with no deep merge, so
        // passing a common_set with two fields drops added_tax_invoice_point. Passing {} keeps
        // ITEM as it is, and ITEM has no delivery_default.
        Gson gson = new Gson();
        JsonObject item = gson.fromJson(ITEM, JsonObject.class);
        for (java.util.Map.Entry<String, JsonElement> e : gson.fromJson(changes, JsonObject.class).entrySet()) {
            item.add(e.getKey(), e.getValue());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("checkItem", gson.fromJson(item, CheckResult.CheckItem.class))
                .putExtra("cart_mark", "cart");
        // setup() runs create, start and resume, so the screen is drawn and its first requests are
        // sent before open() returns.
        controller = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void waitForAmount() throws InterruptedException {
        // The total row becomes visible only once the amount answer is applied; reading totals
        // earlier would see only the values drawn from ITEM.
        waitUntil(() -> activity.findViewById(R.id.addod_all_price_price).getVisibility() == View.VISIBLE);
    }

    @Test
    public void summaryShowsCountsAndTotalAndAPlainInvoiceAddsItsTax() {
        // freight_set F turns the freight lookup off, so the total stays at the goods' 59.20 and
        // there is no answer to wait for.
        open("{common_set:{plain_invoice_point:'3',freight_set:'F'}}");
        assertEquals("2种，共34个商品", text(R.id.tv_list_number));
        assertEquals("59.20", text(R.id.order_total_price));
        assertEquals("59.20", text(R.id.addod_all_price_price));
        assertEquals("不需要", text(R.id.addod_gds_tax));
        assertEquals("张三", text(R.id.addod_rcv_person_name));
        assertEquals(4, ((android.view.ViewGroup) activity.findViewById(R.id.img_container)).getChildCount());

        // The invoice screen picks a plain invoice; back on this screen the tax is added.
        activity.findViewById(R.id.order_invoice).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity invoice = Robolectric.buildActivity(InvoiceChoiceActivity.class, started.intent).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) invoice.findViewById(android.R.id.content)).getChildAt(0);
        // Position 1 picks the row that the asserts below show to be the plain invoice: 3% of
        // 59.20 is 1.776, shown as 1.78, and 59.20 + 1.78 = 60.98.
        list.performItemClick(null, 1, 1);
        // The screen is stopped before the result arrives and restarted afterwards, the order a
        // real return from another screen follows, so the result is applied before the screen
        // resumes.
        controller.pause().stop();
        shadowOf(activity).receiveResult(started.intent, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        controller.restart().start().resume();
        assertEquals("普通发票(3%税点，税费¥1.78)", text(R.id.addod_gds_tax));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_taxes).getVisibility());
        assertEquals("60.98", text(R.id.addod_all_price_price));
    }

    @Test
    public void freightBelowThenAboveTheFreeThreshold() throws Exception {
        // With express delivery preset, the freight is fetched at once: 59.20 is below the 100
        // yuan free threshold, so 12.00 is added, giving 71.20.
        open("{delivery_default:'快递'}");
        waitForAmount();
        assertEquals("12.00", text(R.id.tv_freight));
        assertEquals("满100元免运费", text(R.id.tv_freight_tip));
        assertEquals("71.20", text(R.id.addod_all_price_price));

        // Another method fetches the freight again: by weight the cart is over the threshold.
        activity.findViewById(R.id.order_dispatch).performClick();
        // Position 1 of the method dialog picks logistics; idling the main looper runs the work
        // that the dialog click posts.
        ListView methods = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.method_list);
        methods.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("物流", text(R.id.send_method));
        waitForAmount();
        // The 19.12 kg cart is above the 15 kg threshold for logistics, so the freight drops to
        // 0.00 and the total goes back to 59.20.
        assertEquals("0.00", text(R.id.tv_freight));
        assertEquals("满15kg免运费", text(R.id.tv_freight_tip));
        assertEquals("59.20", text(R.id.addod_all_price_price));
    }

    @Test
    public void submitWithoutADeliveryMethodIsRefused() throws Exception {
        // With no delivery_default, the submit stops on the client with a toast; the order count
        // taken beforehand shows that nothing reached the server.
        open("{}");
        int orders = ApiServer.store().list("orders").size();
        activity.findViewById(R.id.addBtn).performClick();
        assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(orders, ApiServer.store().list("orders").size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void submitCreatesTheOrderRewritesTheLocalCartAndOpensPayment() throws Exception {
        // Turning on delivery dates in the company's order settings makes a date required; the
        // home screen launched next loads these settings into DhbApplication.config, which setUp
        // cleared.
        ApiServer.store().company().getAsJsonObject("settings").getAsJsonObject("order_set").addProperty("delivery_date", "T");
        Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("f_m_skey", "skey-demo-checkout")).setup();
        waitUntil(() -> DhbApplication.config != null);
        // This local row must be replaced: after the submit, the local cart holds only what the
        // server sends back.
        SimpleCartItem stale = new SimpleCartItem();
        stale.setAccountId("5");
        stale.setPriceId("1");
        stale.save();
        open("{delivery_default:'快递',coupon:5,grant_coupon_id:7}");
        waitForAmount();
        // 59.20 for the goods + 12.00 express freight − 5 coupon = 66.20, the same value the
        // stored order must carry.
        assertEquals("66.20", text(R.id.addod_all_price_price));
        ((TextView) activity.findViewById(R.id.extra_info)).setText("上午送");
        activity.findViewById(R.id.addBtn).performClick();
        // The first submit is refused until a delivery date is chosen.
        assertEquals("请选择交货日期", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.order_delivery).performClick();
        // DatePicker months start at 0, so the month value is reduced by one.
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date_picker))
                .updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals(tomorrow.toString(), text(R.id.delivery_time));
        activity.findViewById(R.id.addBtn).performClick();
        // The payment screen starts only after the order answer, so waiting for its intent waits
        // for the whole submit.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        JsonArray orders = ApiServer.store().list("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("5", order.get("accounts_id").getAsString());
        assertEquals(2, order.getAsJsonArray("list").size());
        assertEquals("66.20", order.get("orders_total").getAsString());
        assertEquals("上午送", order.get("remark").getAsString());
        assertEquals(tomorrow.toString(), order.get("delivery_date").getAsString());
        // The coupon applied to the order is marked used in the server's store.
        assertEquals("used", ApiServer.store().find("coupons", "grant_coupon_id", "7").get("status").getAsString());

        // The single row with price_id 3, number 6 and is_submit T replaces the row with price_id
        // 1 saved above, and the global cart count follows it to 1.
        List<SimpleCartItem> cart = SugarRecord.listAll(SimpleCartItem.class);
        assertEquals(1, cart.size());
        assertEquals("3", cart.get(0).getPriceId());
        assertEquals("6", cart.get(0).getNumber());
        assertEquals("T", cart.get(0).getIsSubmit());
        assertEquals("1", DhbApplication.config.getCart_count());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.me.change.discounts".equals(i.getAction())));

        // The payment screen receives the new order's id in payData and a from value marking it as
        // reached from a submit.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayMethodChoiceActivity.class.getName(), pay.getComponent().getClassName());
        CartRerurnBackResult.ReturnData payData = (CartRerurnBackResult.ReturnData) pay.getSerializableExtra("payData");
        assertNotNull(payData);
        assertEquals(order.get("orders_id").getAsString(), payData.getOrders_id());
        assertEquals("submit_order", pay.getStringExtra("from"));
    }

    @Test
    public void submitSendsTheCityOfTheShownDefaultAddress() throws Exception {
        // The first address is not the default; the screen must show and send the one marked
        // is_default T, which is second in the list.
        open("{delivery_default:'快递',client:{invoiceType:'F',address:[{address_id:'9',city_id:'110100',address:'北京',"
                + "address_detail:'旧址1号',contact:'李四',phone:'13900000009',is_default:'F'},{address_id:'1',city_id:'310100',"
                + "address:'上海 浦东',address_detail:'示例路88号',contact:'张三',phone:'13800000001',is_default:'T'}]}}");
        waitForAmount();
        assertEquals("张三", text(R.id.addod_rcv_person_name));
        activity.findViewById(R.id.addBtn).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        JsonArray orders = ApiServer.store().list("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("1", order.get("address_id").getAsString());
        assertEquals("310100", order.get("city_id").getAsString());
    }

    @Test
    public void anAddressPickedWhenTheClientHasNoneIsShown() throws Exception {
        // A client without an address list shows the add-address row instead of a receiver.
        open("{client:{invoiceType:'F'}}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addod_rcv_add).getVisibility());
        activity.findViewById(R.id.order_addr).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ReceiveAddrListActivityNew.class, started.intent).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The picker loads the account's addresses from the server; the single row at position 0
        // is picked and returned the same way as the invoice result.
        waitUntil(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        controller.pause().stop();
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        controller.restart().start().resume();
        assertEquals("张三", text(R.id.addod_rcv_person_name));
        assertEquals("上海 上海 浦东 示例路88号", text(R.id.addod_gds_rcv_addr));
    }

    @Test
    public void notEnoughCreditShowsTheTipAndStoresNothing() throws Exception {
        // Raising client 1's used credit leaves less than the 71.20 order, so the submit brings up
        // a dialog, stores no order and opens no payment screen.
        ApiServer.store().find("client_credit", "client_id", "1").addProperty("credit_used", "4950.00");
        int orders = ApiServer.store().list("orders").size();
        open("{delivery_default:'快递'}");
        waitForAmount();
        activity.findViewById(R.id.addBtn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DHBDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(orders, ApiServer.store().list("orders").size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
