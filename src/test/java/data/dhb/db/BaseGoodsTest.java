/*
 * Checks under Robolectric that the runtime application is DhbApplication and that it sets
 * AppGlobals.appContext. It also checks that saving a BaseGoods with a goods_id already stored
 * replaces that row rather than adding a second one.
 */
package data.dhb.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.orm.SugarRecord;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseGoodsTest {

    @Test
    public void appStartsAndGoodsIdIsUnique() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DhbApplication);
        assertEquals(RuntimeEnvironment.getApplication(), AppGlobals.appContext);

        BaseGoods first = new BaseGoods();
        first.setGoods_id("7");
        first.setGoods_name("old");
        first.save();
        BaseGoods again = new BaseGoods();
        again.setGoods_id("7");
        again.setGoods_name("new");
        again.save();

        // A single row holding the second name shows that the later save replaced the earlier one.
        List<BaseGoods> rows = SugarRecord.find(BaseGoods.class, "goods_id = ?", "7");
        assertEquals(1, rows.size());
        assertEquals("new", rows.get(0).getGoods_name());
    }
}
