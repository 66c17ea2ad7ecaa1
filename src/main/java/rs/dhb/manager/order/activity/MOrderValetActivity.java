/*
 * Remembers the chosen client in preferences, and keeps the cart in the shared
 * MHomeActivity.offlineGoods map, keyed by goods id. Each row action rebuilds that goods' lines
 * from scratch and replaces its cart entry, or removes it when no line has a quantity or gift. The
 * cache is then saved and the screen redrawn. showCartInRows copies the cart back into the rows'
 * cart fields after goods load, on resume, after a client choice and after every change. Switching
 * between order and return mode follows the order settings' rights flags.
 */
package rs.dhb.manager.order.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.ActionCallback;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.DataRepository;
import com.rs.dhb.utils.SimpleObserver;
import com.rsung.dhbplugin.number.NumberUtils;
import com.rsung.dhbplugin.prefs.PreferenceUtils;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import data.dhb.db.BaseClient;
import rs.dhb.manager.adapter.MPlaceODAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.activity.MCartActivity;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;
import rs.dhb.manager.support.CartCache;
import rs.dhb.manager.view.SingleOptionsDialog;

/**
 * Valet order: the manager orders (or returns) goods for a client from the synced goods tables.
 * Goods with one option are counted in their row, goods with several in the options dialog; each
 * change goes into the offline cart (MHomeActivity.offlineGoods) at its tier price, and the cart
 * opens MCartActivity to submit.
 */
public class MOrderValetActivity extends DHBActivity implements MPlaceODAdapter.OnActionListener {

    /** true: an order for the client; false: a return. */
    public static boolean isOrderMode = true;
    /** Lines may carry a gift quantity. */
    public static boolean giftEnabled = true;

    /**
     * Preference keys for the chosen client; an empty id means no client is chosen, and onCreate
     * and openCart then open the chooser.
     */
    private static final String CLIENT_ID_KEY = "chosen_client_id";
    private static final String CLIENT_NAME_KEY = "chosen_client_name";

    /**
     * Shared with the adapter, so it is refilled in place rather than replaced.
     */
    private final List<MPLGoodsListResult.MPLGoodsList> goodsList = new ArrayList<>();
    private MPlaceODAdapter adapter;
    private TextView clientView;
    private TextView modeView;
    private TextView cartCountView;
    private TextView cartTotalView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_order_valet);
        clientView = findViewById(R.id.tv_client);
        modeView = findViewById(R.id.tv_mode);
        cartCountView = findViewById(R.id.tv_cart_count);
        cartTotalView = findViewById(R.id.tv_cart_total);
        RecyclerView listView = findViewById(R.id.goods_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MPlaceODAdapter(R.layout.list_m_place_od_item, goodsList, false);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        // The static mode is reset on every create: order mode unless order_rights is exactly "F",
        // so a missing flag still starts in order mode.
        isOrderMode = !"F".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_rights());
        modeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A switch is allowed only when the target mode's flag is "T": returns_rights to
                // leave order mode, order_rights to come back.
                boolean canSwitch = isOrderMode ? "T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_rights())
                        : "T".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_rights());
                if (canSwitch) {
                    isOrderMode = !isOrderMode;
                    showMode();
                }
            }
        });
        clientView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseClient();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCart();
            }
        });
        showMode();
        // Shows the saved client name, and prompts for a client at once when no id is saved.
        clientView.setText(PreferenceUtils.getString(this, CLIENT_NAME_KEY));
        if (StringUtils.isEmpty(PreferenceUtils.getString(this, CLIENT_ID_KEY))) {
            chooseClient();
        }
        // Rows are replaced and then given the cart's state, so goods already in the cart show
        // their counts.
        DataRepository.loadGoods().subscribe(new SimpleObserver<List<MPLGoodsListResult.MPLGoodsList>>() {
            @Override
            public void onNext(List<MPLGoodsListResult.MPLGoodsList> rows) {
                goodsList.clear();
                goodsList.addAll(rows);
                showCartInRows();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows pick up any change made to the shared cart while this screen was hidden.
        showCartInRows();
    }

    private void showMode() {
        modeView.setText(isOrderMode ? R.string.valet_mode_order : R.string.valet_mode_return);
    }

    /** The client the order is for, from the synced clients; a new client starts an empty cart. */
    private void chooseClient() {
        DataRepository.loadClients().subscribe(new SimpleObserver<List<BaseClient>>() {
            @Override
            public void onNext(final List<BaseClient> clients) {
                // Names are in the same order as clients, so the dialog's position indexes
                // straight into the list.
                String[] names = new String[clients.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = clients.get(i).getClient_name();
                }
                new AlertDialog.Builder(MOrderValetActivity.this).setTitle(R.string.valet_choose_client)
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BaseClient client = clients.get(which);
                                // Choosing the saved client keeps the cart. Choosing another one
                                // clears the cart before the new id and name are saved, so a cart
                                // never mixes two clients.
                                if (!client.getClient_id().equals(PreferenceUtils.getString(MOrderValetActivity.this, CLIENT_ID_KEY))) {
                                    CartCache.clearCart(MOrderValetActivity.this);
                                    PreferenceUtils.putString(MOrderValetActivity.this, CLIENT_ID_KEY, client.getClient_id());
                                    PreferenceUtils.putString(MOrderValetActivity.this, CLIENT_NAME_KEY, client.getClient_name());
                                }
                                clientView.setText(client.getClient_name());
                                showCartInRows();
                            }
                        }).show();
            }
        });
    }

    private void openCart() {
        if (StringUtils.isEmpty(PreferenceUtils.getString(this, CLIENT_ID_KEY))) {
            chooseClient();
            return;
        }
        // An empty cart shows a message instead of opening the cart screen.
        if (MHomeActivity.offlineGoods.isEmpty()) {
            ToastUtils.show(this, getString(R.string.gouwuche_eeo));
            return;
        }
        Intent intent = new Intent(this, MCartActivity.class);
        // The cart screen is told which client it is for through these two extras.
        intent.putExtra("client_id", PreferenceUtils.getString(this, CLIENT_ID_KEY));
        intent.putExtra("client_name", PreferenceUtils.getString(this, CLIENT_NAME_KEY));
        startActivity(intent);
    }

    @Override
    public void onAction(int action, int pos, Object param, View anchor) {
        // The adapter passes the row itself as param.
        final MPLGoodsListResult.MPLGoodsList row = (MPLGoodsListResult.MPLGoodsList) param;
        switch (action) {
            case MPlaceODAdapter.ACTION_ADD:
                // Goods with several options: the options dialog's callback turns every option
                // with a quantity or gift into a line, ignoring the callback's arguments.
                DataRepository.loadOptions(row).subscribe(new SimpleObserver<NOptionsResult>() {
                    @Override
                    public void onNext(final NOptionsResult options) {
                        new SingleOptionsDialog(MOrderValetActivity.this, row.getGoods_name(), options, new ActionCallback() {
                            @Override
                            public void callBack(int which, Object obj) {
                                putOptions(row, options.getOptions());
                            }
                        }).show();
                    }
                });
                break;
            case MPlaceODAdapter.ACTION_QUANTITY:
                List<MCartOfflineOptionsModel> lines = new ArrayList<>();
                // A single-option row gives one line from its own fields, using the cart unit when
                // one is set and the order unit otherwise. With neither quantity nor gift, the
                // list stays empty and putLines removes the goods.
                if (NumberUtils.toDouble(row.getCart_num()) > 0 || NumberUtils.toDouble(row.getZs_num()) > 0) {
                    lines.add(newLine(row, row.getPrice_id(), row.getOptions_id(), null, row.getWhole_price(), row.getNumber_price(),
                            row.getCart_num(), StringUtils.isEmpty(row.getCart_units()) ? row.getOrder_units() : row.getCart_units(),
                            row.getCart_price(), row.getZs_num()));
                }
                putLines(row, lines);
                break;
            default:
                break;
        }
    }

    /** The options with a quantity (or gift) become the goods' cart lines. */
    private void putOptions(MPLGoodsListResult.MPLGoodsList row, List<NOptionsResult.NOptions> options) {
        List<MCartOfflineOptionsModel> lines = new ArrayList<>();
        for (NOptionsResult.NOptions option : options) {
            // Options with neither quantity nor gift are skipped; for example, count "0" with gift
            // "2" is kept.
            if (NumberUtils.toDouble(option.getCar_num()) <= 0 && NumberUtils.toDouble(option.getZsNum()) <= 0) {
                continue;
            }
            List<MCartOfflineOptionsModel.NumberPrice> tiers = new ArrayList<>();
            // Tiers are copied into the cart's tier type; without tiers the list stays empty, and
            // newLine marks the line as having no tiered price.
            if (option.getNumber_price() != null) {
                for (NOptionsResult.NumberPrice np : option.getNumber_price()) {
                    MCartOfflineOptionsModel.NumberPrice tier = new MCartOfflineOptionsModel.NumberPrice();
                    tier.setStart(np.getStart());
                    tier.setEnd(np.getEnd());
                    tier.setPrice(np.getPrice());
                    tiers.add(tier);
                }
            }
            lines.add(newLine(row, option.getPrice_id(), option.getOptions_id(), option.getOptions_name(), option.getWhole_price(),
                    tiers, option.getCar_num(), StringUtils.isEmpty(option.getUnits()) ? option.getOrder_units() : option.getUnits(),
                    option.getCart_price(), option.getZsNum()));
        }
        putLines(row, lines);
    }

    private void putLines(MPLGoodsListResult.MPLGoodsList row, List<MCartOfflineOptionsModel> lines) {
        // No lines means the goods leaves the cart entirely instead of staying with an empty list.
        if (lines.isEmpty()) {
            MHomeActivity.offlineGoods.remove(row.getGoods_id());
        } else {
            // A fresh entry is built each time, so these lines replace any earlier ones for the
            // goods.
            MCartOfflineGoodsModel goods = new MCartOfflineGoodsModel();
            goods.goods_id = row.getGoods_id();
            goods.goods_name = row.getGoods_name();
            goods.goods_num = row.getGoods_num();
            goods.goods_picture = row.getGoods_picture();
            goods.base_units = row.getBase_units();
            goods.middle_units = row.getMiddle_units();
            goods.container_units = row.getContainer_units();
            goods.conversion_number = row.getConversion_number();
            goods.base2middle_unit_rate = row.getBase2middle_unit_rate();
            goods.order_units = row.getOrder_units();
            goods.min_order = row.getMin_order();
            goods.is_double_sell = row.getIs_double_sell();
            goods.translation = row.getTranslation();
            goods.whole_price = row.getWhole_price();
            goods.units_list = row.getUnits_list();
            goods.isMultiOptions = row.isHasOptions();
            goods.isShowOptions = true;
            goods.optionsList = lines;
            MHomeActivity.offlineGoods.put(row.getGoods_id(), goods);
        }
        // The cart is written through CartCache before the rows and bar are redrawn.
        CartCache.saveCartIfChanged(this);
        showCartInRows();
    }

    private MCartOfflineOptionsModel newLine(MPLGoodsListResult.MPLGoodsList row, String priceId, String optionsId, String optionsName,
                                             String wholePrice, List<MCartOfflineOptionsModel.NumberPrice> tiers, String count,
                                             String units, String price, String zsNum) {
        MCartOfflineOptionsModel line = new MCartOfflineOptionsModel();
        line.goods_id = row.getGoods_id();
        line.price_id = priceId;
        line.options_id = optionsId;
        line.options_name = optionsName;
        line.whole_price = wholePrice;
        line.number_price = tiers;
        // "T" only when at least one tier exists; a null or empty list gives "F".
        line.has_stg_price = tiers == null || tiers.isEmpty() ? "F" : "T";
        line.order_units = row.getOrder_units();
        line.min_order = row.getMin_order();
        line.units = units;
        // "container_units" and "middle_units" pick those unit names; any other value, including
        // null, falls back to the base unit name.
        line.unit_cn = "container_units".equals(units) ? row.getContainer_units()
                : "middle_units".equals(units) ? row.getMiddle_units() : row.getBase_units();
        line.base_unit = row.getBase_units();
        line.offer_price = row.getOffer_price();
        line.middle_offer_price = row.getMiddle_offer_price();
        line.available_number = row.getStock();
        line.options_count = count;
        line.zsNum = zsNum;
        // -1 marks a line without its own price; showCartInRows turns -1 back into null for the
        // row.
        line.specialPrice = StringUtils.isEmpty(price) ? -1 : NumberUtils.toDouble(price);
        // The line's price comes from MHomeActivity.resolveTierPrice, given the wholesale price,
        // the count as a number (for example "12" becomes 12.0), the line and the unit
        // conversions.
        line.chosen_price = MHomeActivity.resolveTierPrice(NumberUtils.toDouble(wholePrice), NumberUtils.toDouble(count), line,
                row.getConversion_number(), row.getBase2middle_unit_rate());
        return line;
    }

    /** The rows show what the cart holds, and the bar its count and total. */
    private void showCartInRows() {
        for (MPLGoodsListResult.MPLGoodsList row : goodsList) {
            MCartOfflineGoodsModel goods = MHomeActivity.offlineGoods.get(row.getGoods_id());
            // Goods missing from the cart, or with no lines, get their cart fields cleared.
            if (goods == null || goods.optionsList.isEmpty()) {
                row.setCart_num(null);
                row.setCart_price(null);
                row.setZs_num(null);
            } else if (row.isHasOptions()) {
                // Multi-option rows show only the summed count; for example, lines of 2 and 3.5
                // show 5.5. Unit, gift and price stay as they were.
                double count = 0;
                for (MCartOfflineOptionsModel line : goods.optionsList) {
                    count += NumberUtils.toDouble(line.options_count);
                }
                row.setCart_num(CommonUtils.formatNumber(count + ""));
            } else {
                // A single-option row takes everything from its first line.
                MCartOfflineOptionsModel line = goods.optionsList.get(0);
                row.setCart_num(line.options_count);
                row.setCart_units(line.units);
                row.setZs_num(line.zsNum);
                row.setCart_price(line.specialPrice == -1 ? null : String.valueOf(line.specialPrice));
            }
        }
        adapter.notifyDataSetChanged();
        DataRepository.countGoods(MHomeActivity.offlineGoods).subscribe(new SimpleObserver<double[]>() {
            @Override
            public void onNext(double[] count) {
                // The bar shows the second value of the array countGoods emits.
                cartCountView.setText(CommonUtils.formatNumber(count[1] + ""));
            }
        });
        DataRepository.calcTotalPrice(MHomeActivity.offlineGoods).subscribe(new SimpleObserver<Double>() {
            @Override
            public void onNext(Double total) {
                cartTotalView.setText(CommonUtils.formatPrice(total));
            }
        });
    }
}
