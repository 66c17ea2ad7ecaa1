/*
 * Saves the shared offline cart map MHomeActivity.offlineGoods into preferences, under a key built
 * from the stored login name, the chosen client id and "str_cart_data". saveCartIfChanged limits
 * how often saving happens by counting options against lastSyncedCount. clearCart empties the map,
 * the saved string and the database cart. Clearing also resets that counter.
 */
package rs.dhb.manager.support;

import android.content.Context;
import android.os.AsyncTask;

import com.rsung.dhbplugin.prefs.PreferenceUtils;
import com.rsung.dhbplugin.text.StringUtils;

import java.io.IOException;
import java.util.Set;

import data.dhb.CartDbHelper;
import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * Offline Cart Cache
 */
public class CartCache {

	/**
	 * The total option count at the last save. It is static, so all callers share it.
	 */
	private static int lastSyncedCount = 0;

	/**
	 * 清空购物车
	 */
	public static void clearCart(final Context context) {
		MHomeActivity.offlineGoods.clear();
		clearSavedCart(context);
		CartDbHelper.clearCart();
	}

	/**
	 * 清空本地保存的购物车
	 */
	public static void clearSavedCart(Context context) {
        // For example, login "u1" with client "7" gives the key "u1" + "7" + "str_cart_data".
        // Writing null clears the saved cart.
        PreferenceUtils.putString(
            context,
            PreferenceUtils.getString(context, "login_name")
                + PreferenceUtils.getString(context, "chosen_client_id")
                + "str_cart_data",
            null);
		lastSyncedCount = 0;
	}

	/**
	 * 每添加10个购物车商品,保存一次购物车,调用对用saveCartAsync()
	 */
	public static void saveCartIfChanged(final Context context) {
        if (!MHomeActivity.offlineGoods.isEmpty()) {
            int optionCount = 0;
            Set<String> goodsSet = MHomeActivity.offlineGoods.keySet();
            for (String key : goodsSet) {
                // Options are counted across all goods, not goods entries. Every map value must be
                // non-null.
                optionCount =
                    optionCount + MHomeActivity.offlineGoods.get(key).optionsList.size();
            }

            // For example, with a last count of 20, a total of 29 skips the save, while 30 saves
            // and stores 30. A falling count never triggers a save.
            if (optionCount - lastSyncedCount >= 10) {
                lastSyncedCount = optionCount;
                saveCartAsync(context);
            }
        }
	}

	/**
	 * 异步保存购物车数据
	 */
	public static void saveCartAsync(final Context context) {
		String cartData = null;
		try {
			// Serializes the shared map here, on the main thread that changes it, so the task
			// stores a whole copy. On IOException, null is stored, which clears the saved cart.
			cartData = StringUtils.serialize(MHomeActivity.offlineGoods);
		} catch (IOException e) {
			e.printStackTrace();
		}
		final String strCartData = cartData;
		AsyncTask<Object, Void, Object> syncTask = new AsyncTask<Object, Void, Object>() {
			@Override
			protected Object doInBackground(Object[] params) {
				// The key is rebuilt from the preference values at the time the task runs.
				String cartDataId = PreferenceUtils.getString(context,
						"login_name") + PreferenceUtils.getString(context, "chosen_client_id") + "str_cart_data";
				PreferenceUtils.putString(context, cartDataId, strCartData);
				return null;
			}
		};
		syncTask.execute();
	}
}
