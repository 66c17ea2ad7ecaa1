package rs.dhb.manager.goods.di;

import dagger.Component;

import rs.dhb.manager.goods.GoodsScope;
import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;

/**
 * Injects the goods screens' presenters from GoodsPresenterModule; DaggerGoodsComponent is its
 * implementation.
 */
@GoodsScope
@Component(modules = GoodsPresenterModule.class)
public interface GoodsComponent {
    /**
     * There is one overload per screen. Each one only sets that activity's presenter field.
     */
    void inject(MAddGoodsActivity activity);

    void inject(MOptionsPriceAddActivity activity);
}
