/*
 * Dagger factory for MOptionsPriceAddPresenter. Each get() pulls the activity, string and unit
 * settings from their providers and hands them to
 * GoodsPresenterModule.provideOptionsPriceAddPresenter, which builds a new presenter on every
 * call.
 */
package rs.dhb.manager.goods.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.present.MOptionsPriceAddPresenter;

public final class OptionsPriceAddPresenterFactory implements Factory<MOptionsPriceAddPresenter> {
    private final GoodsPresenterModule module;
    private final Provider<Activity> activityProvider;
    private final Provider<String> stringProvider;
    private final Provider<MUnitSetResult.DataBean> unitSetDataProvider;

    public OptionsPriceAddPresenterFactory(GoodsPresenterModule module, Provider<Activity> activityProvider, Provider<String> stringProvider, Provider<MUnitSetResult.DataBean> unitSetDataProvider) {
        // These asserts run only when assertions are enabled; otherwise null arguments are stored
        // as given.
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert stringProvider != null;
        this.stringProvider = stringProvider;
        assert unitSetDataProvider != null;
        this.unitSetDataProvider = unitSetDataProvider;
    }

    @Override
    public MOptionsPriceAddPresenter get() {
        // A null from the module method becomes a NullPointerException with this message instead
        // of being returned.
        return Preconditions.checkNotNull(
                module.provideOptionsPriceAddPresenter(activityProvider.get(), stringProvider.get(), unitSetDataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<MOptionsPriceAddPresenter> create(GoodsPresenterModule module, Provider<Activity> activityProvider, Provider<String> stringProvider, Provider<MUnitSetResult.DataBean> unitSetDataProvider) {
        return new OptionsPriceAddPresenterFactory(module, activityProvider, stringProvider, unitSetDataProvider);
    }
}
