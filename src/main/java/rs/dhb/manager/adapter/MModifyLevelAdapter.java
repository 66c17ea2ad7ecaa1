/*
 * Fills a list with an option's per-type prices, one row per entry, from the list it was given. It
 * keeps that list by reference and reads it on every call. Changes to the list therefore appear
 * once the owner calls notifyDataSetChanged, and a null list would fail as soon as the count is
 * asked for.
 */
package rs.dhb.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.R;

import java.util.List;

import rs.dhb.manager.goods.model.MModifyResult;

/**
 * Rows of an option's client type (level) prices: type name, percent of the base price, price.
 */
public class MModifyLevelAdapter extends BaseAdapter {

    private final List<MModifyResult.MPriceData> data;

    public MModifyLevelAdapter(List<MModifyResult.MPriceData> data) {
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
        // The position is used as the id, so ids are not stable when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; a new one is inflated with the parent for its layout
        // params but not attached, since the list attaches it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m_level_price_item, parent, false);
        }
        // All three texts are set on every call, so a recycled row never shows the values of the
        // entry it held before.
        MModifyResult.MPriceData item = data.get(position);
        ((TextView) convertView.findViewById(R.id.level_name)).setText(item.getType_name());
        ((TextView) convertView.findViewById(R.id.level_percent)).setText(item.getType_percent());
        ((TextView) convertView.findViewById(R.id.level_price)).setText(item.getWhole_price());
        return convertView;
    }
}
