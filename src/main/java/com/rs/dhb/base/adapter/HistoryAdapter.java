/*
 * Turns a list of strings into rows of the history_item layout, one text per row. The constructor
 * keeps the caller's list itself, so later changes to it show once the owner calls
 * notifyDataSetChanged.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.R;

import java.util.List;

/**
 * Search history rows: one text each, the item is the text.
 */
public class HistoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> data;

    public HistoryAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its text is replaced below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.history_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.history_text)).setText(data.get(position));
        return convertView;
    }
}
