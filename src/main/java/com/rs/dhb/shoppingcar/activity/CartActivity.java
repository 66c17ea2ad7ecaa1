package com.rs.dhb.shoppingcar.activity;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * The buyer's cart screen, started after a reorder has filled the local cart (no file describes
 * it: a plain screen).
 */
public class CartActivity extends DHBActivity {
}
