/*
 * Drives the manager's screen that publishes goods 1 to a union company, against the local API
 * server, and checks the union_goods records the server keeps. open() waits until the detail
 * answer has selected the only union company. The category comes from a chooser screen whose
 * result is handed back. A successful save finishes the screen; otherwise the server's message is
 * shown and the screen stays open.
 */
package rs.dhb.manager.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.rs.dhb.Screens.click;
import static com.rs.dhb.Screens.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rs.dhb.R;
import com.rs.dhb.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MUnionPublishActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.startServer("mskey-demo-manager");
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    private MUnionPublishActivity open() throws InterruptedException {
        final MUnionPublishActivity activity = Robolectric.buildActivity(MUnionPublishActivity.class,
                new Intent().putExtra("goods_id", "1")).setup().get();
        // the only union company is picked from the loaded detail
        waitUntil(() -> "华东商品联盟".equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString()));
        return activity;
    }

    /**
     * The first union_goods record in the server's store, read again on each call so that it
     * reflects the latest save.
     */
    private JsonObject held() {
        return ApiServer.store().list("union_goods").get(0).getAsJsonObject();
    }

    @Test
    public void publishThenWithdrawChangesWhatTheServerHolds() throws Exception {
        final MUnionPublishActivity activity = open();
        // The price fields stay disabled until publishing is switched on.
        assertFalse(activity.findViewById(R.id.et_price_order).isEnabled());
        click(activity, R.id.iv_publish);
        ((EditText) activity.findViewById(R.id.et_price_order)).setText("12.5");
        ((EditText) activity.findViewById(R.id.et_price_clear)).setText("10");
        click(activity, R.id.tv_save);
        // Saving with prices but no category is refused with a toast.
        assertEquals(activity.getString(R.string.qingxuanze_etu), ShadowToast.getTextOfLatestToast());

        // the category comes from the chooser the screen starts with the company's categories
        click(activity, R.id.tv_category);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        Activity chooser = Robolectric.buildActivity(MUnionCategoryChooseActivity.class, started.intent).setup().get();
        ListView list = ((MUnionCategoryChooseActivity) chooser).listView;
        // Row 1 is the snacks category, id 32; a real row view is passed so the click listener
        // receives one.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadow.receiveResult(started.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("零食", ((TextView) activity.findViewById(R.id.tv_category)).getText().toString());

        click(activity, R.id.tv_save);
        waitUntil(activity::isFinishing);
        assertTrue(held().get("published").getAsBoolean());
        assertEquals("12.5", held().get("whole_price").getAsString());
        assertEquals("32", held().get("category_id").getAsString());
        // stock_id 11 comes from the goods' option held on the server.
        assertEquals("11", held().get("stock_id").getAsString());

        // Reopening shows the stored price with the fields enabled; switching publishing off and
        // saving withdraws the goods.
        final MUnionPublishActivity again = open();
        assertEquals("12.5", ((EditText) again.findViewById(R.id.et_price_order)).getText().toString());
        assertTrue(again.findViewById(R.id.et_price_order).isEnabled());
        click(again, R.id.iv_publish);
        click(again, R.id.tv_save);
        waitUntil(again::isFinishing);
        assertFalse(held().get("published").getAsBoolean());
    }

    @Test
    public void savingAPublishedGoodsWithoutStockEntriesShowsTheServersAnswer() throws Exception {
        // Removing goods 1's options leaves no stock id to send, and the added record makes the
        // goods already published in category 32.
        ApiServer.store().find("goods", "goods_id", "1").add("options", new JsonArray());
        ApiServer.store().list("union_goods").add(new Gson().fromJson("{\"goods_id\":\"1\",\"company_id\":\"2001\","
                + "\"whole_price\":\"12.5\",\"category_id\":\"32\",\"published\":true}", JsonObject.class));
        final MUnionPublishActivity activity = open();
        waitUntil(() -> "零食".equals(((TextView) activity.findViewById(R.id.tv_category)).getText().toString()));
        click(activity, R.id.tv_save);
        // The server's missing-parameter answer appears as a toast, and the screen does not
        // finish.
        waitUntil(() -> "缺少参数 stock_id".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
