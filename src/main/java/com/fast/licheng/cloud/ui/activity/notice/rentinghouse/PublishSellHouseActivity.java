/*
 * Sets houseCategory to 1 before super.onCreate, so the inherited form titles itself 发布出售, hides
 * its rental section and posts a sale.
 */
package com.fast.licheng.cloud.ui.activity.notice.rentinghouse;

import android.os.Bundle;

/**
 * 发布出售: the house form with houseCategory 1.
 */
public class PublishSellHouseActivity extends PublishRentingInfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        houseCategory = 1;
        super.onCreate(savedInstanceState);
    }
}
