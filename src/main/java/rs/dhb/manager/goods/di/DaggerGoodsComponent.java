/*
 * Wires GoodsPresenterModule into the two goods screens. Builder takes the module, initialize()
 * wraps each module method in a provider, and each inject() call asks one presenter provider.
 * Provider chains reach the module only then. The add-goods presenter provider calls the module's
 * activity and string providers for its arguments. The options price presenter provider is also
 * given the unit data provider. The providers written in this file call the module anew on every
 * get(), so each inject() hands the screen a new presenter.
 */
package rs.dhb.manager.goods.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.present.MAddGoodsPresenter;
import rs.dhb.manager.goods.present.MOptionsPriceAddPresenter;

/**
 * Dagger component for GoodsComponent: builds the module's providers once and sets each injected
 * presenter from them. Providers are asked only on inject, so the add-goods screen never asks for
 * unit data.
 */
public final class DaggerGoodsComponent implements GoodsComponent {
    private Provider<Activity> provideActivityProvider;
    private Provider<String> provideStringProvider;
    private Provider<MUnitSetResult.DataBean> provideUnitSetDataProvider;
    private Provider<MAddGoodsPresenter> provideAddGoodsPresenterProvider;
    private Provider<MOptionsPriceAddPresenter> provideOptionsPriceAddPresenterProvider;

    private DaggerGoodsComponent(Builder builder) {
        // The assert runs only when assertions are enabled, so build()'s null check is the guard
        // that counts.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The module is held in a final local so the anonymous factories below can reach it on
        // each get().
        final GoodsPresenterModule module = builder.goodsPresenterModule;
        this.provideActivityProvider = new Factory<Activity>() {
            @Override
            public Activity get() {
                // A null from the module throws NullPointerException with this message instead of
                // passing null into a presenter.
                return Preconditions.checkNotNull(module.provideActivity(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        };
        this.provideStringProvider = new Factory<String>() {
            @Override
            public String get() {
                return Preconditions.checkNotNull(module.provideString(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        };
        this.provideUnitSetDataProvider = UnitSetDataFactory.create(module);
        this.provideAddGoodsPresenterProvider = new Factory<MAddGoodsPresenter>() {
            @Override
            public MAddGoodsPresenter get() {
                // The activity and string providers are read from the fields at get() time, when
                // initialize() has already set them.
                return Preconditions.checkNotNull(
                        module.provideAddGoodsPresenter(provideActivityProvider.get(), provideStringProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        };
        this.provideOptionsPriceAddPresenterProvider = OptionsPriceAddPresenterFactory.create(
                module, provideActivityProvider, provideStringProvider, provideUnitSetDataProvider);
    }

    @Override
    public void inject(MAddGoodsActivity activity) {
        // A null activity fails here, before any module method runs.
        Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
        // This factory calls the module on every get(), so each inject() stores a new presenter.
        activity.presenter = provideAddGoodsPresenterProvider.get();
    }

    @Override
    public void inject(MOptionsPriceAddActivity activity) {
        Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
        activity.presenter = provideOptionsPriceAddPresenterProvider.get();
    }

    public static final class Builder {
        private GoodsPresenterModule goodsPresenterModule;

        private Builder() {
        }

        public Builder goodsPresenterModule(GoodsPresenterModule goodsPresenterModule) {
            // A null module is rejected at once with NullPointerException rather than later in
            // build().
            this.goodsPresenterModule = Preconditions.checkNotNull(goodsPresenterModule);
            return this;
        }

        public GoodsComponent build() {
            // Calling build() without goodsPresenterModule() throws IllegalStateException naming
            // the module class.
            if (goodsPresenterModule == null) {
                throw new IllegalStateException(GoodsPresenterModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerGoodsComponent(this);
        }
    }
}
