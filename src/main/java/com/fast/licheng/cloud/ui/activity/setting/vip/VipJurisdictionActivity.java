/*
 * Shows a membership-rights page whose body text depends on the level passed in through the
 * VIP_LEVEL intent extra, with a back button that closes the screen.
 */
package com.fast.licheng.cloud.ui.activity.setting.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

/**
 * 会员权限
 */
public class VipJurisdictionActivity extends BaseActivity implements View.OnClickListener {
    /**会员等级*/
    public static final String VIP_LEVEL = "vip_level";
    /**
     * Starts at 1, and 1 is also the fallback in onCreate when the intent carries no level.
     */
    private int mVipLevel = 1;

    private TextView mHometitleFanhui;
    private TextView mHometitleName;
    private TextView mTvVipJurisdiction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_jurisdiction);

        mVipLevel = getIntent().getIntExtra(VIP_LEVEL,1);
        initView();
    }

    private void initView(){
        mHometitleFanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        mHometitleName = (TextView) findViewById(R.id.hometitle_name);
        mTvVipJurisdiction = (TextView) findViewById(R.id.tv_vip_jurisdiction);

        mHometitleFanhui.setOnClickListener(this);

        mHometitleName.setText("会员权限");

        // Level 1 shows the normal-member rights text and level 2 the advanced text; any other
        // value leaves the view with whatever text its layout set.
        switch (mVipLevel){
            case 1:
                mTvVipJurisdiction.setText(R.string.vip_normal_vip_jurisdiction);
                break;
            case 2:
                mTvVipJurisdiction.setText(R.string.vip_advanced_vip_jurisdiction);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the title-bar back button is registered with this listener, so this is the only id
        // handled.
        switch (view.getId()){
            case R.id.hometitle_fanhui:
                finish();
                break;
        }
    }
}
