package com.rs.dhb.pay.activity;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * Choice of the payment method for a submitted order (started with extras "payData", "type",
 * "from"); a plain screen here.
 */
public class PayMethodChoiceActivity extends DHBActivity {
}
