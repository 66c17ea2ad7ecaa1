/*
 * Checks that two manager goods screens get presenters built from the dependency module. Each
 * presenter holds its screen as view and the goods_id extra as value, plus the unit data from the
 * intent where it is passed.
 */
package rs.dhb.manager.goods.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;
import rs.dhb.manager.goods.model.MUnitSetResult;

@RunWith(RobolectricTestRunner.class)
public class GoodsComponentTest {

    @Test
    public void screensGetPresentersBuiltFromTheModule() {
        MUnitSetResult.DataBean units = new Gson().fromJson(
                "{\"middle_units\":\"包\",\"base2middle_unit_rate\":\"6\"}", MUnitSetResult.DataBean.class);
        MOptionsPriceAddActivity prices = Robolectric.buildActivity(MOptionsPriceAddActivity.class,
                new Intent().putExtra("goods_id", "1").putExtra("unit_data", units)).setup().get();
        // The presenter's view is this same activity instance, so the presenter's calls reach this
        // screen.
        assertSame(prices, prices.presenter.view);
        assertEquals("1", prices.presenter.value);
        assertEquals("包", prices.presenter.unitSetData.getMiddle_units());
        assertEquals("6", prices.presenter.unitSetData.getBase2middle_unit_rate());

        // the add-goods screen has no unit data and no value: it never asks for them
        MAddGoodsActivity add = Robolectric.buildActivity(MAddGoodsActivity.class).setup().get();
        // Started without a goods_id extra, the presenter's value is an empty string rather than
        // null.
        assertSame(add, add.presenter.view);
        assertEquals("", add.presenter.value);
    }

}
