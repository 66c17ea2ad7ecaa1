/*
 * Clears locally synchronized data by calling CartDbHelper.clearSyncData and nulling the
 * preference keys for base goods, prices, clients, common addresses and the device check flag.
 */
package rs.dhb.manager.support;

import android.content.Context;

import com.rsung.dhbplugin.prefs.PreferenceUtils;
import com.rsung.dhbplugin.text.StringUtils;

import data.dhb.CartDbHelper;

public class SyncCacheCleaner {

  public static void clearSyncCache(Context context) {
    CartDbHelper.clearSyncData();
    PreferenceUtils.putString(context, "synBaseGoods", null);
    PreferenceUtils.putString(context, "synBaseGoodsPrice", null);
    PreferenceUtils.putString(context, "synBaseClient", null);
    PreferenceUtils.putString(context, "synCommonAddress", null);
    PreferenceUtils.putString(context, "device_is_checked", null);
    // The last-sync time is stored per user under login name plus "lastest_synchronized_time".
    // Without a stored login name that key is skipped.
    String loginName = PreferenceUtils.getString(context, "login_name");
    if (!StringUtils.isEmpty(loginName)) {
      PreferenceUtils.putString(context, loginName + "lastest_synchronized_time", null);
    }
  }

}
