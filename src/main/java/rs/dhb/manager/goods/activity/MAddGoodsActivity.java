/*
 * Sets up the add-goods screen by building the goods Dagger component with this activity and
 * injecting the presenter. No goods id or unit data exist yet when adding, so both are passed as
 * null to GoodsPresenterModule.
 */
package rs.dhb.manager.goods.activity;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

import javax.inject.Inject;

import rs.dhb.manager.goods.di.DaggerGoodsComponent;
import rs.dhb.manager.goods.di.GoodsPresenterModule;
import rs.dhb.manager.goods.present.MAddGoodsPresenter;

/**
 * Add-goods screen (started by MHomeActivity); its presenter comes through GoodsPresenterModule.
 */
public class MAddGoodsActivity extends DHBActivity {

    /**
     * Null until the inject call in onCreate returns, so the presenter must not be used before
     * then.
     */
    @Inject
    public MAddGoodsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new component is built on every onCreate, so each recreation of the activity gets a
        // newly injected presenter.
        DaggerGoodsComponent.builder()
                .goodsPresenterModule(new GoodsPresenterModule(this, null, null))
                .build()
                .inject(this);
    }
}
