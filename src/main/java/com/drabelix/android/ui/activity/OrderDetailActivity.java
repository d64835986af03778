/*
 * Screen with the common title bar that only inflates the order-detail layout and binds no data
 * itself.
 */
package com.drabelix.android.ui.activity;

import com.drabelix.android.R;

/**
 * 订单详情
 */
public class OrderDetailActivity extends ActivityBaseCommonTitle {

    @Override
    protected int initContentView() {
        return R.layout.adapter_order_detail;
    }
}
