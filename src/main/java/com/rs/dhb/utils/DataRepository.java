/*
 * Every public method returns an Observable made by async. Nothing runs until it is subscribed,
 * each subscription repeats the work, and the result comes once. Reads and writes go through Sugar
 * ORM records; the cart sums instead take the cart map as a parameter and read each goods item's
 * options list. loadGoods builds one list row per synced goods item from its first price row.
 * loadOptions expands such a row into all its price rows, taking counts already in the offline
 * cart from MHomeActivity.offlineGoods and the inventory setting from MHomeActivity.systemInfo.
 */
package com.rs.dhb.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orm.SugarRecord;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rsung.dhbplugin.number.NumberUtils;
import com.rsung.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.CommonAddress;
import data.dhb.db.MOrderLocalBean;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;

/**
 * The local data of offline ordering (the synced goods, clients and addresses, the saved orders,
 * the cart's sums), read and written off the main thread; results arrive on the main thread.
 */
public class DataRepository {

    /**
     * subscribeOn puts the callable on the io pool, and observeOn moves its single result, or the
     * exception it threw, to the main thread as onNext or onError. A callable that returns null
     * ends in an error, because RxJava 2 emits no null values.
     */
    private static <T> Observable<T> async(Callable<T> callable) {
        return Observable.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<BaseClient>> loadClients() {
        return async(new Callable<List<BaseClient>>() {
            @Override
            public List<BaseClient> call() throws Exception {
                // Every synced client row, in the order the table returns them; the list is empty
                // when none were synced.
                return SugarRecord.listAll(BaseClient.class);
            }
        });
    }

    /** The synced client; an error when it is not on the device. */
    public static Observable<BaseClient> loadClient(final String clientId) {
        return async(new Callable<BaseClient>() {
            @Override
            public BaseClient call() throws Exception {
                List<BaseClient> list = SugarRecord.find(BaseClient.class, "client_id = ?", clientId);
                if (list.isEmpty()) {
                    // Thrown inside the callable, so subscribers see it as onError rather than as
                    // a crash. If several rows share one id, the first is returned.
                    throw new IllegalStateException("no client " + clientId);
                }
                return list.get(0);
            }
        });
    }

    public static Observable<List<CommonAddress>> loadAddresses(final String clientId) {
        return async(new Callable<List<CommonAddress>>() {
            @Override
            public List<CommonAddress> call() throws Exception {
                // An unknown client gives an empty list, not an error, unlike loadClient.
                return SugarRecord.find(CommonAddress.class, "client_id = ?", clientId);
            }
        });
    }

    /** The cart's goods total: each line's unit price (tier or changed price, less the unit's offer) times its count. */
    public static Observable<Double> calcTotalPrice(final Map<String, MCartOfflineGoodsModel> cart) {
        return async(new Callable<Double>() {
            @Override
            public Double call() throws Exception {
                double total = 0;
                // Loops over a list copy of the values taken when the callable starts, not over
                // the map's live view. Example: lines of 3.0 × "2" and 1.5 × "4" give 6.0 + 6.0 =
                // 12.0, and an empty cart gives 0.0.
                for (MCartOfflineGoodsModel goods : new ArrayList<>(cart.values())) {
                    for (MCartOfflineOptionsModel option : goods.optionsList) {
                        total += option.getPrice(goods.conversion_number, goods.base2middle_unit_rate)
                                * NumberUtils.toDouble(option.options_count);
                    }
                }
                return total;
            }
        });
    }

    /** {goods with a count, sum of the counts} of the cart. */
    public static Observable<double[]> countGoods(final Map<String, MCartOfflineGoodsModel> cart) {
        return async(new Callable<double[]>() {
            @Override
            public double[] call() throws Exception {
                double kinds = 0;
                double count = 0;
                for (MCartOfflineGoodsModel goods : new ArrayList<>(cart.values())) {
                    // Example: one item with option counts "2" and "0.5" and another with "0" give
                    // kinds 1 and count 2.5, because the second item sums to zero.
                    double goodsCount = 0;
                    for (MCartOfflineOptionsModel option : goods.optionsList) {
                        goodsCount += NumberUtils.toDouble(option.options_count);
                    }
                    if (goodsCount > 0) {
                        kinds++;
                    }
                    count += goodsCount;
                }
                return new double[]{kinds, count};
            }
        });
    }

    public static Observable<Boolean> saveOrder(final MOrderLocalBean bean) {
        return async(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Sugar's save returns the row id, so true means a row was written.
                return bean.save() > 0;
            }
        });
    }

    /** The records of the table whose first column equals the value (none for a null value). */
    public static <T> Observable<List<T>> query(final Class<T> type, final String[] columns, final String value) {
        return async(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                // A null value returns an empty list at once, without touching the table.
                if (value == null) {
                    return Collections.emptyList();
                }
                // Only columns[0] is used, so the array must hold at least one entry. Its text
                // goes into the where clause as written, while the value is bound as a parameter.
                return SugarRecord.find(type, columns[0] + " = ?", value);
            }
        });
    }

    public static Observable<Boolean> delete(final Object record) {
        return async(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The Boolean is Sugar's own report of whether the row was removed.
                return SugarRecord.delete(record);
            }
        });
    }

    /** The synced goods as valet-order rows: a goods item with one option carries its price; several options are chosen in a dialog. */
    public static Observable<List<MPLGoodsListResult.MPLGoodsList>> loadGoods() {
        return async(new Callable<List<MPLGoodsListResult.MPLGoodsList>>() {
            @Override
            public List<MPLGoodsListResult.MPLGoodsList> call() throws Exception {
                List<MPLGoodsListResult.MPLGoodsList> rows = new ArrayList<>();
                for (BaseGoods goods : SugarRecord.listAll(BaseGoods.class)) {
                    // Runs one price query per goods item; an item with no price rows is left out
                    // of the list.
                    List<BaseGoodsPrice> prices = SugarRecord.find(BaseGoodsPrice.class, "goods_id = ?", goods.getGoods_id());
                    if (prices.isEmpty()) {
                        continue;
                    }
                    MPLGoodsListResult.MPLGoodsList row = new MPLGoodsListResult.MPLGoodsList();
                    row.setGoods_id(goods.getGoods_id());
                    row.setGoods_name(goods.getGoods_name());
                    row.setGoods_num(goods.getGoods_num());
                    // An empty picture becomes null, yet the row is still marked as having a
                    // picture.
                    row.setGoods_picture(StringUtils.isEmpty(goods.getGoods_picture()) ? null : goods.getGoods_picture());
                    row.setHasPicture(true);
                    row.setPutAway("F".equals(goods.getPutaway()));
                    row.setBase_units(goods.getBase_units());
                    row.setMiddle_units(goods.getMiddle_units());
                    row.setContainer_units(goods.getContainer_units());
                    row.setConversion_number(goods.getConversion_number());
                    row.setBase2middle_unit_rate(goods.getBase2middle_unit_rate());
                    // An empty order unit falls back to "base_units", the key that unitsOf gives
                    // the base unit.
                    row.setOrder_units(StringUtils.isEmpty(goods.getOrder_units()) ? "base_units" : goods.getOrder_units());
                    row.setMin_order(goods.getMin_order());
                    row.setIs_double_sell(goods.getIs_double_sell());
                    row.setOffer_price(goods.getOffer_price());
                    row.setTranslation(goods.getTranslation());
                    row.setUnits_list(unitsOf(goods));
                    // hasOptions is true only when more than one price row exists; the first row's
                    // ids and prices are still copied in.
                    row.setHasOptions(prices.size() > 1);
                    BaseGoodsPrice price = prices.get(0);
                    row.setPrice_id(price.getPrice_id());
                    row.setOptions_id(price.getOptions_id());
                    row.setWhole_price(price.getWhole_price());
                    row.setNumber_price(tiersOf(price.getNumber_price()));
                    rows.add(row);
                }
                return rows;
            }
        });
    }

    /** The synced options of a goods item with its ordering rules. */
    public static Observable<NOptionsResult> loadOptions(final MPLGoodsListResult.MPLGoodsList row) {
        return async(new Callable<NOptionsResult>() {
            @Override
            public NOptionsResult call() throws Exception {
                NOptionsResult.GoodsOrder order = new NOptionsResult.GoodsOrder();
                order.setGoods_id(row.getGoods_id());
                order.setBase_units(row.getBase_units());
                // An empty middle unit becomes null here, and each option below reuses this value.
                order.setMiddle_units(StringUtils.isEmpty(row.getMiddle_units()) ? null : row.getMiddle_units());
                order.setContainer_units(row.getContainer_units());
                order.setOrder_units(row.getOrder_units());
                order.setConversion_number(row.getConversion_number());
                order.setBase2middle_unit_rate(row.getBase2middle_unit_rate());
                order.setIs_double_sell(row.getIs_double_sell());
                order.setMin_order(row.getMin_order());
                order.setTranslation(row.getTranslation());
                // Read from a static field on the io thread; null when the system info is not
                // loaded.
                order.setInventory_control(MHomeActivity.systemInfo == null ? null
                        : MHomeActivity.systemInfo.getInventory_set().getInventory_control());
                List<NOptionsResult.NOptions> options = new ArrayList<>();
                for (BaseGoodsPrice price : SugarRecord.find(BaseGoodsPrice.class, "goods_id = ?", row.getGoods_id())) {
                    NOptionsResult.NOptions option = new NOptionsResult.NOptions();
                    option.setOptions_id(price.getOptions_id());
                    option.setOptions_name(price.getOptions_name());
                    option.setPrice_id(price.getPrice_id());
                    option.setWhole_price(price.getWhole_price());
                    // The offer whole price starts out equal to the whole price, and every option
                    // gets is_out_of_stock "F".
                    option.setOffer_whole_price(price.getWhole_price());
                    option.setOffer_price(row.getOffer_price());
                    option.setOrder_units(row.getOrder_units());
                    option.setMin_order(row.getMin_order());
                    option.setMiddle_units(order.getMiddle_units());
                    option.setBase2middle_unit_rate(row.getBase2middle_unit_rate());
                    option.setUnits_list(row.getUnits_list());
                    option.setIs_out_of_stock("F");
                    // Empty tier text is parsed as "[]", so the option gets an empty list; tiersOf
                    // instead returns null for the same input.
                    option.setNumber_price(new Gson().<List<NOptionsResult.NumberPrice>>fromJson(
                            StringUtils.isEmpty(price.getNumber_price()) ? "[]" : price.getNumber_price(),
                            new TypeToken<List<NOptionsResult.NumberPrice>>() {}.getType()));
                    // The offline cart, keyed by goods id, supplies counts already chosen. When
                    // several cart lines share this price id, the last one's count, unit and zsNum
                    // win.
                    MCartOfflineGoodsModel inCart = MHomeActivity.offlineGoods.get(row.getGoods_id());
                    if (inCart != null) {
                        for (MCartOfflineOptionsModel line : inCart.optionsList) {
                            if (price.getPrice_id().equals(line.price_id)) {
                                option.setCar_num(line.options_count);
                                option.setUnits(line.units);
                                option.setZsNum(line.zsNum);
                            }
                        }
                    }
                    options.add(option);
                }
                NOptionsResult result = new NOptionsResult();
                result.setGoods_order(order);
                result.setOptions(options);
                return result;
            }
        });
    }

    /**
     * Returns null, not an empty list, for empty text, so list rows must allow a null tier list.
     */
    private static List<MCartOfflineOptionsModel.NumberPrice> tiersOf(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<MCartOfflineOptionsModel.NumberPrice>>() {}.getType());
    }

    /**
     * Example: a goods item with a middle unit at rate "6" and no container unit yields the base
     * unit with rate "1", then the middle unit with "6". The base unit always comes first.
     */
    private static List<MultiUnitsBean> unitsOf(BaseGoods goods) {
        List<MultiUnitsBean> units = new ArrayList<>();
        units.add(new MultiUnitsBean("base_units", goods.getBase_units(), "1"));
        if (StringUtils.isNotEmpty(goods.getMiddle_units())) {
            units.add(new MultiUnitsBean("middle_units", goods.getMiddle_units(), goods.getBase2middle_unit_rate()));
        }
        if (StringUtils.isNotEmpty(goods.getContainer_units())) {
            units.add(new MultiUnitsBean("container_units", goods.getContainer_units(), goods.getConversion_number()));
        }
        return units;
    }
}
