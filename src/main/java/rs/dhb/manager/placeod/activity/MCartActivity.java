/*
 * Shows the cart of a valet order, built from the shared MHomeActivity.offlineGoods map. Each
 * goods whose option lines carry a positive gift quantity gets an extra gift row, and the activity
 * shows a running total below the list. That total is recomputed asynchronously through
 * DataRepository.calcTotalPrice whenever the adapter reports a value change, or a click with no
 * view. Settle pushes the confirm-order fragment over the cart, passing the client from the
 * launching intent. When that fragment calls actionListener with ACTION_SUBMITTED, the cart cache
 * is cleared and a result dialog finishes the activity. The rows are built once, in onCreate, so
 * offlineGoods must be filled before the activity starts.
 */
package rs.dhb.manager.placeod.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.ActivityCallback;
import com.rs.dhb.base.callback.ValueChangeListener;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.DataRepository;
import com.rs.dhb.utils.SimpleObserver;
import com.rsung.dhbplugin.number.NumberUtils;
import com.rsung.dhbplugin.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.adapter.MCartAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.support.CartCache;

/**
 * The valet order's cart: the goods lines (with a gift row per goods that carries gifts) and their
 * total; "settle" opens the confirm-order form (MSubmitOrderFragment) over it, which reports the
 * submitted or saved order through actionListener (ACTION_SUBMITTED).
 */
public class MCartActivity extends DHBActivity implements ValueChangeListener {

    /**
     * Action id the confirm-order form passes to actionListener.onAction once the order goes
     * through; any other id is ignored.
     */
    public static final int ACTION_SUBMITTED = 8;

    private MCartAdapter adapter;
    private TextView totalView;
    private String clientId;
    private String clientName;

    /**
     * Public so the confirm-order fragment can call it; for ACTION_SUBMITTED, obj must be a String
     * array of at least three entries, which fill the three placeholders of valet_result in order.
     */
    public ActivityCallback actionListener = new ActivityCallback() {
        @Override
        public void onAction(int actionId, int extra, Object obj) {
            if (actionId == ACTION_SUBMITTED) {
                String[] result = (String[]) obj;
                // The cart is cleared before the result dialog is built, not when OK is tapped.
                CartCache.clearCart(MCartActivity.this);
                // Not cancelable, so back or an outside touch can't dismiss it; the only way out
                // is OK, which finishes the activity.
                new AlertDialog.Builder(MCartActivity.this)
                        .setMessage(getString(R.string.valet_result, result[0], result[1], result[2]))
                        .setPositiveButton(R.string.valet_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setCancelable(false).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_cart);
        // Client id and name come from the launching intent and are only handed on to the
        // confirm-order form; a missing extra gives null.
        clientId = getIntent().getStringExtra("client_id");
        clientName = getIntent().getStringExtra("client_name");
        totalView = findViewById(R.id.tv_total);
        // cartRows is computed once here, so the adapter starts from a snapshot of offlineGoods
        // plus the derived gift rows.
        adapter = new MCartAdapter.Builder(this).setChangeListener(this).setGoodsList(cartRows()).build();
        ((ListView) findViewById(R.id.cart_list)).setAdapter(adapter);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_settle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settle();
            }
        });
        // First total, before the adapter has reported any change.
        refreshTotal();
    }

    /** The cart's goods, then a gift row ("<goods_id>_GIFT") for each goods whose lines carry gifts. */
    private List<MCartOfflineGoodsModel> cartRows() {
        // Goods rows come first, in the map's iteration order; gift rows are appended after all of
        // them, not next to their goods.
        List<MCartOfflineGoodsModel> rows = new ArrayList<>(MHomeActivity.offlineGoods.values());
        for (MCartOfflineGoodsModel goods : MHomeActivity.offlineGoods.values()) {
            List<MCartOfflineOptionsModel> gifts = new ArrayList<>();
            for (MCartOfflineOptionsModel line : goods.optionsList) {
                // Only a zsNum above zero counts as carrying gifts; a zsNum of "0" adds nothing.
                // Example: goods 12 with lines zsNum "2" and "0" yields one gift row, "12_GIFT",
                // holding one line.
                if (NumberUtils.toDouble(line.zsNum) > 0) {
                    // The gift line is a new object copying the line's ids, price, units and
                    // zsNum, so the gift row never shares an option object with its goods row.
                    MCartOfflineOptionsModel gift = new MCartOfflineOptionsModel();
                    gift.goods_id = line.goods_id;
                    gift.price_id = line.price_id;
                    gift.options_id = line.options_id;
                    gift.options_name = line.options_name;
                    gift.whole_price = line.whole_price;
                    gift.units = line.units;
                    gift.unit_cn = line.unit_cn;
                    gift.order_units = line.order_units;
                    gift.min_order = line.min_order;
                    gift.zsNum = line.zsNum;
                    gifts.add(gift);
                }
            }
            if (!gifts.isEmpty()) {
                MCartOfflineGoodsModel giftRow = new MCartOfflineGoodsModel();
                // The suffix keeps the gift row's id distinct from the goods id it derives from.
                giftRow.goods_id = goods.goods_id + "_GIFT";
                giftRow.goods_name = goods.goods_name;
                giftRow.goods_num = goods.goods_num;
                giftRow.goods_picture = goods.goods_picture;
                giftRow.base_units = goods.base_units;
                giftRow.middle_units = goods.middle_units;
                giftRow.container_units = goods.container_units;
                giftRow.conversion_number = goods.conversion_number;
                giftRow.base2middle_unit_rate = goods.base2middle_unit_rate;
                giftRow.isMultiOptions = goods.isMultiOptions;
                giftRow.isGift = true;
                giftRow.optionsList = gifts;
                rows.add(giftRow);
            }
        }
        return rows;
    }

    private void settle() {
        // Tests the goods map, not the row list; gift rows only exist when goods do, so an empty
        // map means an empty cart.
        if (MHomeActivity.offlineGoods.isEmpty()) {
            ToastUtils.show(this, getString(R.string.gouwuche_eeo));
            return;
        }
        // The form is added into submit_container and put on the back stack, so back closes the
        // form and returns to the cart.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.submit_container, MSubmitOrderFragment.newInstance(clientId, clientName,
                        MHomeActivity.systemInfo.getAccounts_id(), null, null, null))
                .addToBackStack(null).commit();
    }

    private void refreshTotal() {
        DataRepository.calcTotalPrice(MHomeActivity.offlineGoods).subscribe(new SimpleObserver<Double>() {
            @Override
            public void onNext(Double total) {
                totalView.setText(CommonUtils.formatPrice(total));
            }
        });
    }

    @Override
    public void valueChange(int code, Object value) {
        // Any change, whatever its code or value, triggers a full recompute of the total.
        refreshTotal();
    }

    @Override
    public void adapterViewClicked(int position, View view, Object args) {
        // Only clicks reported with a null view recalculate the total; clicks that carry a view
        // are ignored here.
        if (view == null) {
            refreshTotal();
        }
    }
}
