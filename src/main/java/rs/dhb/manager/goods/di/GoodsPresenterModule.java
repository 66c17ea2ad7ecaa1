/*
 * Dagger module that hands out one activity, one string and one unit-settings object, and builds
 * the add-goods and options-price presenters from them. Each presenter provider receives its
 * inputs as parameters through the other providers rather than reading the fields directly.
 */
package rs.dhb.manager.goods.di;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import rs.dhb.manager.goods.GoodsScope;
import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.present.MAddGoodsPresenter;
import rs.dhb.manager.goods.present.MOptionsPriceAddPresenter;

/**
 * Supplies an activity, a string value (the goods id, if any) and unit settings to the goods
 * presenters in GoodsScope.
 */
@Module
@GoodsScope
public class GoodsPresenterModule {
    private String value;
    private Activity activity;
    private MUnitSetResult.DataBean unitSetData;

    public GoodsPresenterModule(Activity activity, String value, MUnitSetResult.DataBean unitSetData) {
        this.value = value;
        this.activity = activity;
        this.unitSetData = unitSetData;
    }

    @Provides
    public String provideString() {
        // A null value is replaced by an empty string and stored, because Dagger rejects null from
        // a provider not marked @Nullable.
        if (value == null) {
            value = "";
        }
        return value;
    }

    @Provides
    public Activity provideActivity() {
        return activity;
    }

    @Provides
    public MUnitSetResult.DataBean provideUnitSetData() {
        return unitSetData;
    }

    /**
     * The activity is cast, so this works only when the module was built with an
     * MAddGoodsActivity; the options-price provider below likewise needs an
     * MOptionsPriceAddActivity.
     */
    @Provides
    public MAddGoodsPresenter provideAddGoodsPresenter(Activity activity, String value) {
        return new MAddGoodsPresenter((MAddGoodsActivity) activity, value);
    }

    @Provides
    public MOptionsPriceAddPresenter provideOptionsPriceAddPresenter(Activity activity, String value, MUnitSetResult.DataBean unitSetData) {
        return new MOptionsPriceAddPresenter((MOptionsPriceAddActivity) activity, value, unitSetData);
    }

}
