package com.rs.dhb.order.activity;

import com.rs.dhb.base.activity.DHBActivity;

/** The goods list of the order being confirmed (started with extra "goods"); a plain screen here. */
public class OrderGoodsActivity extends DHBActivity {
}
