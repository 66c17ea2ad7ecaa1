package rs.dhb.manager.goods.present;

import rs.dhb.manager.goods.activity.MAddGoodsActivity;

/**
 * Presenter of the add-goods screen, supplied through GoodsPresenterModule.
 */
public class MAddGoodsPresenter {
    public final MAddGoodsActivity view;
    public final String value;

    /**
     * When built through DaggerGoodsComponent, both arguments have passed its non-null checks.
     */
    public MAddGoodsPresenter(MAddGoodsActivity view, String value) {
        this.view = view;
        this.value = value;
    }
}
