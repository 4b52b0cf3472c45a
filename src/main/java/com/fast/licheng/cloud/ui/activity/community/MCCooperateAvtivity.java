/*
 * Sets up a screen whose title bar has a back button that closes it, a right-hand text that opens
 * ShopFloorDealActivity, and an image button that opens ShopFloorCreateActivity. The create screen
 * gets ChatglobalDef.communityidName under the "user_type" extra. No state is kept between taps,
 * so each tap starts a fresh activity.
 */
package com.fast.licheng.cloud.ui.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.ui.activity.homestep.shopfloor.ShopFloorCreateActivity;
import com.fast.licheng.cloud.ui.activity.homestep.shopfloor.ShopFloorDealActivity;

/**
 * 小区合作
 */
public class MCCooperateAvtivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, or every findViewById below returns null and the
        // listener setup throws.
        setContentView(R.layout.activity_mccooperate_avtivity);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.hometitle_name)).setText("家庭隐形超市合作");
        TextView tvRight = findViewById(R.id.hometitle_right);
        tvRight.setText("超市须知");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MCCooperateAvtivity.this,
                        ShopFloorDealActivity.class));
            }
        });
        findViewById(R.id.image_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MCCooperateAvtivity.this,
                        ShopFloorCreateActivity.class);
                // The static value is read when the button is tapped, not when onCreate runs, so
                // any later change to it before the tap is what gets sent.
                intent.putExtra("user_type", ChatglobalDef.communityidName);
                startActivity(intent);
            }
        });
    }
}
