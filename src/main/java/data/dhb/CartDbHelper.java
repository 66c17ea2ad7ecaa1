package data.dhb;

import com.orm.SugarRecord;

import java.util.List;

import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.CommonAddress;
import data.dhb.db.MCartitem;
import data.dhb.db.SimpleCartItem;

/**
 * The local cart tables (the manager's offline cart MCartitem, the buyer's cart SimpleCartItem
 * per account) and the offline sync tables.
 */
public class CartDbHelper {

    /** Adds the manager's offline cart rows. */
    public static void saveCartItems(List<MCartitem> items) {
        // All rows are saved in one transaction.
        SugarRecord.saveInTx(items);
    }

    /** Empties the manager's offline cart. */
    public static void clearCart() {
        // Removes every row; the table has no account column, so nothing here is per account.
        SugarRecord.deleteAll(MCartitem.class);
    }

    /** Empties the buyer cart of the account. */
    public static void clearCart(String accountId) {
        // A null account id is turned into the text "null" here rather than raising an error.
        SugarRecord.deleteAll(SimpleCartItem.class, "account_id = ?", String.valueOf(accountId));
    }

    /** Stores a buyer cart row, replacing the account's row of the same price id. */
    public static void saveItem(SimpleCartItem item, int type) {
        // Deleting first keeps at most one row per account and price id.
        SugarRecord.deleteAll(SimpleCartItem.class, "account_id = ? and price_id = ?",
                String.valueOf(item.getAccountId()), String.valueOf(item.getPriceId()));
        // The type passed in always replaces any type the item already carried.
        item.setType(type);
        item.save();
    }

    /** Empties the tables filled by the offline data sync. */
    public static void clearSyncData() {
        // Each call empties a whole table, for every client and account.
        SugarRecord.deleteAll(BaseGoods.class);
        SugarRecord.deleteAll(BaseGoodsPrice.class);
        SugarRecord.deleteAll(BaseClient.class);
        SugarRecord.deleteAll(CommonAddress.class);
    }
}
