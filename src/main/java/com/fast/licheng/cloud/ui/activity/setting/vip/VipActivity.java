/*
 * Member centre hub with four entries, each opening one membership-tier screen that receives the
 * latest VipBean as the VIP_INFO extra. Status is fetched again on every onResume, so coming back
 * from a tier screen refreshes it. Each successful response also sends a status-change broadcast.
 * Until the first response arrives, vipBean is null and the tier screens receive a null extra.
 */
package com.fast.licheng.cloud.ui.activity.setting.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.VipBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;

/**
 * 开通会员
 */
public class VipActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which the tier screens receive the VipBean.
     */
    public static final String VIP_INFO = "vip_info";


    private TextView mHometitleFanhui;
    private TextView mHometitleName;
    private TextView mTvVipNormal;
    private TextView mVipAdvanced;
    private TextView mVipOld;
    private TextView mVipStartOld;

    /**
     * Holds the data from the last response with status code 0; other codes keep the previous
     * value.
     */
    VipBean vipBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        initView();
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in onCreate keeps vipBean current after the user returns from
        // a purchase screen.
        super.onResume();
        getUserStatus();
    }

    private void initView() {
        mHometitleFanhui = findViewById(R.id.hometitle_fanhui);
        mHometitleName = findViewById(R.id.hometitle_name);
        mTvVipNormal = findViewById(R.id.tv_vip_normal);
        mVipAdvanced = findViewById(R.id.tv_vip_advanced);
        mVipOld = findViewById(R.id.tv_vip_old);
        mVipStartOld = findViewById(R.id.tv_vip_start_old);

        mHometitleName.setText("会员中心");
        mHometitleFanhui.setOnClickListener(this);
        mTvVipNormal.setOnClickListener(this);
        mVipAdvanced.setOnClickListener(this);
        mVipOld.setOnClickListener(this);
        mVipStartOld.setOnClickListener(this);
    }

    /**
     * Creates a new presenter for each call and asks for the current user's VIP state.
     */
    public void getUserStatus() {
        WalletPresenter vipPresenter = new WalletPresenter();
        vipPresenter.getUserVipState(SharedPreferencesControl.getInstance().getUserId(), new BaseCallBack<BaseResponse<VipBean>>() {
            @Override
            public void onSuccess(BaseResponse<VipBean> model) {
                super.onSuccess(model);
                // The if covers only the assignment; the broadcast below is sent on every
                // onSuccess, whatever the status code.
                if (model.getStatusCode() == 0)
                    vipBean = model.getData();
                sendBroadcast(new Intent("com.fast.licheng.cloud.action_vip_status_chage"));
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The back button leaves intent null, so only the four tier entries start a screen.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.tv_vip_normal:
                intent = new Intent(this, VipNormalActivity.class);
                break;
            case R.id.tv_vip_advanced:
                intent = new Intent(this, VipAdvancedActivity.class);
                break;
            case R.id.tv_vip_old:
                intent = new Intent(this, VipOlderActivity.class);
                break;
            case R.id.tv_vip_start_old:
                intent = new Intent(this, VipInitiateOlderActivity.class);
                break;
        }
        // vipBean may still be null if the status request has not returned yet.
        if (intent != null) {
            intent.putExtra(VIP_INFO, vipBean);
            startActivity(intent);
        }
    }
}
