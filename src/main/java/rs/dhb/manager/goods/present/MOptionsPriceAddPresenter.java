package rs.dhb.manager.goods.present;

import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;
import rs.dhb.manager.goods.model.MUnitSetResult;

/**
 * Presenter of the options price screen, supplied through GoodsPresenterModule with the goods'
 * unit settings.
 */
public class MOptionsPriceAddPresenter {
    public final MOptionsPriceAddActivity view;
    public final String value;
    public final MUnitSetResult.DataBean unitSetData;

    /**
     * When built through DaggerGoodsComponent, view and value come from providers that reject
     * null. unitSetData comes from the unit-data provider.
     */
    public MOptionsPriceAddPresenter(MOptionsPriceAddActivity view, String value, MUnitSetResult.DataBean unitSetData) {
        this.view = view;
        this.value = value;
        this.unitSetData = unitSetData;
    }
}
