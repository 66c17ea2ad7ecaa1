package rs.dhb.manager.goods.activity;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

import javax.inject.Inject;

import rs.dhb.manager.goods.di.DaggerGoodsComponent;
import rs.dhb.manager.goods.di.GoodsPresenterModule;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.present.MOptionsPriceAddPresenter;

/**
 * Options price screen of a goods item; its presenter comes through GoodsPresenterModule with the
 * goods id and the unit settings it is started with ("goods_id", "unit_data").
 */
public class MOptionsPriceAddActivity extends DHBActivity {

    @Inject
    public MOptionsPriceAddPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reaches the module as null, the same as from MAddGoodsActivity.
        DaggerGoodsComponent.builder()
                .goodsPresenterModule(new GoodsPresenterModule(this, getIntent().getStringExtra("goods_id"),
                        (MUnitSetResult.DataBean) getIntent().getSerializableExtra("unit_data")))
                .build()
                .inject(this);
    }
}
