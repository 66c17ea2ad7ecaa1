/*
 * Lets the user type or pick an order search term and returns it to the calling activity.
 * setupViews loads past terms from the ods_history table and shows either the history list or an
 * empty notice. It also wires the search button, the keyboard search action and list taps so that
 * each ends with RESULT_OK and the term under the "search" extra. A typed term is written to the
 * history table before returning; a picked history entry is not.
 */
package com.rs.dhb.order.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.HistoryAdapter;
import com.rsung.dhbplugin.toast.ToastUtils;
import com.rsung.dhbplugin.date.DateUtils;
import com.rsung.dhbplugin.db.RSungDBHelper;
import com.rsung.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchActivity extends DHBActivity {
    private static final String TAG = "OrderSearchActivity";

    @BindView(R.id.search_order_back)
    ImageButton backBtn;
    @BindView(R.id.search_order_sch)
    ClearEditText searchInput;
    @BindView(R.id.search_order_right)
    TextView search;

    @BindView(R.id.order_search_lv)
    ListView history_lv;
    @BindView(R.id.order_search_no_info)
    TextView no_history;

    /**
     * Past terms ordered newest first, as returned by loadSearchHistory; the same list backs the
     * history adapter.
     */
    private List<String> historyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        historyList = loadSearchHistory();

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no stored terms, the list is hidden and the empty notice shown, and no adapter is
        // set.
        if(historyList==null || historyList.size() == 0)
        {
            no_history.setVisibility(View.VISIBLE);
            history_lv.setVisibility(View.GONE);
        }else{
            no_history.setVisibility(View.GONE);
            history_lv.setVisibility(View.VISIBLE);
            history_lv.setAdapter(new HistoryAdapter(this, historyList));
        }
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A blank input only shows a toast, leaving the activity open with no result set.
                if (searchInput.getText() != null && !searchInput.getText().toString().equals("")) {
                    saveSearchHistory();
                    Intent i = new Intent();
                    i.putExtra("search", searchInput.getText().toString());
                    setResult(Activity.RESULT_OK, i);
                    finish();

                } else {
                    ToastUtils.show(OrderSearchActivity.this, getString(R.string.qingshuru_gn1));
                }
            }
        });
        history_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                i.putExtra("search", parent.getItemAtPosition(position).toString());
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        });
        searchInput.setTextColor(Color.parseColor(""));
        // The keyboard search action reuses the button's click handler, so it gets the same blank
        // check and history saving.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search.performClick();
                    return true;
                }
                return false;
            }

        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderSearchActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderSearchActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the shared database helper that saveSearchHistory and loadSearchHistory opened
        // through getInstance.
        RSungDBHelper.closeInstance();
    }

    /**
     * Trims the table to the ten rows with the highest _id before checking for duplicates, so
     * after an insert it can hold eleven. For example, with ids 1 to 12 the delete keeps 3 to 12,
     * and inserting a new term gives eleven rows.
     */
    private void saveSearchHistory() {

        if (searchInput.getText() != null && !searchInput.getText().toString().equals("")) {
            ContentValues cv = new ContentValues();
            cv.put("s_content", searchInput.getText().toString());
            cv.put("s_time", DateUtils.formatNow(""));
            SQLiteDatabase db = RSungDBHelper.getInstance(this).getDatabase();
            // keep only the ten newest entries
            db.execSQL("delete from ods_history where _id not in (select _id from ods_history order by _id desc limit 10)");
            List<String> list = new ArrayList<String>();
            Cursor c = db.query("ods_history", new String[]{"s_content"}, null, null, null, null, null,
                    null);
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
            c.close();
            // An exact match with a remaining entry ends the method without inserting, so a
            // repeated term keeps its old position rather than moving to the top.
            for (String s : list) {
                if (s.equals(searchInput.getText().toString())) {
                    return;
                }
            }
            db.insert("ods_history", null, cv);
        }
    }

    /**
     * Reads every row newest first by _id and takes the second column of select * as the term text
     * shown in the list and returned on tap.
     */
    private List<String> loadSearchHistory() {
        List<String> list = new ArrayList<String>();
        Cursor c = RSungDBHelper.getInstance(this).getDatabase().rawQuery("select * from ods_history order by _id desc", null);
        if (c != null) {
            while (c.moveToNext()) {

                list.add(c.getString(1));
            }
        }
        c.close();
        return list;
    }
}
