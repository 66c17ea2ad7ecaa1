/*
 * Builds its view in code and, once shown, runs a chain of requests whose request code is the step
 * index. Each answer is parsed with the table class at that index, saved, and then starts the next
 * step. The step index picks the action, table and label from three parallel arrays. No request
 * follows a failure. The dialog cannot be cancelled, so its close button, shown only at the end or
 * on failure, is the way out.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orm.SugarRecord;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.ActionCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.http.HttpRequest;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.prefs.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.CommonAddress;

/**
 * Offline data sync: fetches the goods, prices, clients and addresses changed since each table's
 * last sync (kept in the prefs under the action names) into the local tables, one table after
 * the other, showing the progress. When all are in, the sync time is kept under
 * login_name + "lastest_synchronized_time" (what the home screen's sync check sends) and the
 * callback, if any, gets 1 and the number of rows stored; on a failure it gets 0 and the message.
 */
public class SyncDialog extends Dialog implements NetworkCallback {

    /**
     * Parallel arrays indexed by step: ACTIONS.length sets the step count and the progress
     * denominator, and TABLES and NAMES must match it in length and order.
     */
    private static final String[] ACTIONS = {C.ActionSBG, C.ActionSGP, C.ActionSBCT, C.ActionSCA};
    private static final Class<?>[] TABLES = {BaseGoods.class, BaseGoodsPrice.class, BaseClient.class, CommonAddress.class};
    private static final String[] NAMES = {"商品", "商品价格", "客户", "收货地址"};

    private final ActionCallback callback;
    private final TextView progress;
    private final TextView closeBtn;
    /**
     * Rows saved so far in this run, summed over all steps.
     */
    private int stored;
    /**
     * The action_time of the first answered step, which stays null until that answer arrives.
     */
    private String syncTime;

    public SyncDialog(Context context, int theme, ActionCallback callback, String title, Drawable icon) {
        super(context, theme);
        this.callback = callback;
        // Back presses and outside taps cannot close it while requests are running.
        setCancelable(false);
        // 16dp in pixels, e.g. 32 at density 2; the minimum width is sixteen times that, i.e.
        // 256dp.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setBackgroundResource(R.drawable.m_dialog_bg);
        body.setPadding(pad, pad, pad, pad);
        body.setMinimumWidth(pad * 16);
        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(icon);
        body.addView(iconView);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        body.addView(titleView);
        progress = new TextView(context);
        progress.setPadding(0, pad, 0, pad);
        body.addView(progress);
        closeBtn = new TextView(context);
        closeBtn.setText(R.string.m_dialog_ok);
        closeBtn.setTextColor(context.getResources().getColor(R.color.m_home_blue));
        closeBtn.setVisibility(View.GONE);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        body.addView(closeBtn);
        setContentView(body);
    }

    @Override
    public void show() {
        super.show();
        // Reset on every show, so showing the same dialog again starts a fresh count and time.
        stored = 0;
        syncTime = null;
        request(0);
    }

    private void request(int step) {
        // For example, step 1 reads "正在同步商品价格 (2/4)".
        progress.setText("正在同步" + NAMES[step] + " (" + (step + 1) + "/" + ACTIONS.length + ")");
        Map<String, String> vals = new HashMap<>();
        vals.put("skey", AppGlobals.skey);
        // Each table sends its own last sync time, stored under its action name by an earlier
        // successful step.
        vals.put("last_time", PreferenceUtils.getString(getContext(), ACTIONS[step]));
        Map<String, String> param = new HashMap<>();
        param.put("c", C.ControllerSYM);
        param.put("a", ACTIONS[step]);
        param.put("val", JsonUtils.toJson(vals));
        // The step goes out as the request code and comes back in networkSuccess or
        // networkFailure, which is how each answer finds its table.
        HttpRequest.request(this, C.BaseUrl, step, param);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void networkSuccess(int step, Object result) {
        JsonObject answer = new Gson().fromJson(result.toString(), JsonObject.class);
        // Anything other than code "100" with an object under data ends the chain and shows the
        // answer's message.
        if (!"100".equals(answer.get("code").getAsString()) || !answer.has("data") || !answer.get("data").isJsonObject()) {
            fail(answer.get("message").getAsString());
            return;
        }
        JsonArray rows = answer.getAsJsonObject("data").getAsJsonArray("list");
        List<Object> records = new ArrayList<>();
        for (JsonElement row : rows) {
            // Each row of data.list becomes an instance of this step's table class.
            records.add(new Gson().fromJson(row, TABLES[step]));
        }
        // All rows of one step are saved in a single transaction.
        SugarRecord.saveInTx(records);
        stored += records.size();
        String time = answer.get("action_time").getAsString();
        // Only the first step's time is kept as the overall sync mark.
        if (syncTime == null) {
            syncTime = time;
        }
        // Written right after the table's rows are saved, so if a later step fails, the tables
        // already done keep their new time and next time ask only for newer changes.
        PreferenceUtils.putString(getContext(), ACTIONS[step], time);
        if (step + 1 < ACTIONS.length) {
            request(step + 1);
            return;
        }
        // For example, login name "abc" gives the key "abclastest_synchronized_time".
        PreferenceUtils.putString(getContext(),
                PreferenceUtils.getString(getContext(), "login_name") + "lastest_synchronized_time", syncTime);
        progress.setText("同步完成，共 " + stored + " 条数据");
        closeBtn.setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.callBack(1, stored);
        }
    }

    @Override
    public void networkFailure(int step, Object result) {
        fail(String.valueOf(result));
    }

    /**
     * Ends the run without a further request; rows already saved and time marks already written
     * stay as they are.
     */
    private void fail(String message) {
        progress.setText("同步失败：" + message);
        closeBtn.setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.callBack(0, message);
        }
    }
}
