package com.fast.licheng.cloud.ui.activity.homestep.shopfloor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

/**
 * The gift shop opened from a chat (extras isShowsearch, intent_from, userdid, userdname = the
 * friend who receives the gift).
 */
public class ShopFloorHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_floor_home);
        ((TextView) findViewById(R.id.hometitle_name)).setText("礼尚往来");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.shop_floor_receiver_tv)).setText("送给：" + getIntent().getStringExtra("userdname"));
    }
}
