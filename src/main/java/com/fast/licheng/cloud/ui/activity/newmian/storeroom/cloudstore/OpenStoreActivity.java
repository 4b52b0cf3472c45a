package com.fast.licheng.cloud.ui.activity.newmian.storeroom.cloudstore;

import android.os.Bundle;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.ui.activity.homestep.shopfloor.ShopFloorCreateActivity;

/**
 * 开店: the user's one shop, as the supermarket is created; it then waits for its attestation.
 */
public class OpenStoreActivity extends ShopFloorCreateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.hometitle_name)).setText("开店");
    }
}
