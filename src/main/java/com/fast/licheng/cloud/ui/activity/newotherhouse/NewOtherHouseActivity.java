package com.fast.licheng.cloud.ui.activity.newotherhouse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.HomeImgInfoBean;
import com.fast.licheng.cloud.http.bean.MyHomeZhuyeBaseInfoResponse;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.ToastUtil;

/**
 * Another user's house: its owner and the lock states its rooms read.
 */
public class NewOtherHouseActivity extends BaseActivity implements MainHomeContract.MainUserView {
    public MainHomePresenter mainuserpre;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        titleTv = findViewById(R.id.hometitle_name);
        titleTv.setText("串门");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mainuserpre = new MainHomePresenter((MainHomeContract.MainUserView) this);
        mainuserpre.getMainUserbaseinfo(getIntent().getLongExtra("userId", 0));
    }

    @Override
    public void userinfo(MyHomeZhuyeBaseInfoResponse basefooter) {
        titleTv.setText(basefooter.getName() + " " + basefooter.getHouseNumber());
    }

    public void showLockedDialog() {
        ToastUtil.showToast("房间已上锁");
    }

    // one page only: no room cover to enlarge, no next room
    public void browseBigRoomCover(int room) {
    }

    public void goTo() {
    }

    @Override
    public void homeimginfo(HomeImgInfoBean homheimg) {
    }

    @Override
    public void upmainimgcover() {
    }

    @Override
    public void upwelcomevideos() {
    }

    @Override
    public void showNewUserRedp() {
    }

    @Override
    public void showNewVideo() {
    }
}
