/*
 * Dagger factory that returns the module's unit settings on each get().
 */
package rs.dhb.manager.goods.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rs.dhb.manager.goods.model.MUnitSetResult;

public final class UnitSetDataFactory implements Factory<MUnitSetResult.DataBean> {
    private final GoodsPresenterModule module;

    public UnitSetDataFactory(GoodsPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MUnitSetResult.DataBean get() {
        // Throws NullPointerException when the module was built with null unit settings.
        return Preconditions.checkNotNull(
                module.provideUnitSetData(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MUnitSetResult.DataBean> create(GoodsPresenterModule module) {
        return new UnitSetDataFactory(module);
    }
}
