/*
 * Binds order lines to rows of order_goods_item: goods name, option names joined with a full-width
 * comma, quantity with unit, and unit price and amount. The public constructor always shows the
 * prices. A subclass can pass false to the protected one to hide both price views. The fragment's
 * activity supplies the inflater's context, so rows can only be built while the fragment is
 * attached.
 */
package com.rs.dhb.base.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.order.model.OrderDetailResult.OrderList;
import com.rsung.dhbplugin.text.StringUtils;

import java.util.List;

/**
 * Goods lines of an order: name, options, price per unit, number and amount.
 */
public class OrderGoodsAdapter extends BaseAdapter {

    private final List<OrderList> data;
    private final Fragment fragment;
    private final boolean showPrice;

    public OrderGoodsAdapter(List<OrderList> data, Fragment fragment) {
        this(data, fragment, true);
    }

    protected OrderGoodsAdapter(List<OrderList> data, Fragment fragment, boolean showPrice) {
        this.data = data;
        this.fragment = fragment;
        this.showPrice = showPrice;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.order_goods_item, parent, false);
        }
        OrderList line = data.get(position);
        // The line's own unit wins. When StringUtils reports it empty, the goods' base unit is
        // used instead, so units "" with base_units "box" and quantity 3 shows "X 3box".
        String units = StringUtils.isEmpty(line.getUnits()) ? line.getGoods().getBase_units() : line.getUnits();
        StringBuilder options = new StringBuilder();
        if (line.getGoods().getMulti_data() != null) {
            for (MultiOptionsResult.MultiOptions option : line.getGoods().getMulti_data()) {
                // The separator goes only before the second and later names, so options Red and L
                // give "Red，L".
                options.append(options.length() > 0 ? "，" : "").append(option.getOptions_name());
            }
        }
        ((TextView) convertView.findViewById(R.id.og_name)).setText(line.getGoods().getGoods_name());
        ((TextView) convertView.findViewById(R.id.og_options)).setText(options);
        ((TextView) convertView.findViewById(R.id.og_number)).setText("X " + line.getOrders_number() + units);
        TextView price = convertView.findViewById(R.id.og_price);
        TextView amount = convertView.findViewById(R.id.og_amount);
        // The price is shown per unit, for example "¥12.5/box". The amount has no unit.
        price.setText("\u00A5" + line.getOrders_price() + "/" + units);
        amount.setText("\u00A5" + line.getAmount());
        // Visibility is set on every bind because a recycled row keeps whatever state it had
        // before.
        price.setVisibility(showPrice ? View.VISIBLE : View.GONE);
        amount.setVisibility(showPrice ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
