/*
 * Shows the house order list for sale orders, setting roomState to 0 before the parent's onCreate
 * runs so that creation already sees it.
 */
package com.fast.licheng.cloud.ui.activity.notice.rentinghouse;

import android.os.Bundle;

/**
 * 出售订单: the order list with roomState 0.
 */
public class SellHouseOrderActivity extends HouseOrderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        roomState = 0;
        super.onCreate(savedInstanceState);
    }
}
