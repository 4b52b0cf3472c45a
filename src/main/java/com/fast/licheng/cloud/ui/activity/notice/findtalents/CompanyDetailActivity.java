/*
 * Requests the company given by the "companyId" extra through
 * EnterprisePresenter.EnterpriseDetail. The reply arrives in detailEnterprInter, because this
 * activity implements EnterpriseContract.detailEnterprView, and all details go into a single text
 * view.
 */
package com.fast.licheng.cloud.ui.activity.notice.findtalents;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.CompanyDetailResponse;
import com.fast.licheng.cloud.ui.presenter.EnterprisePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.EnterpriseContract;

/**
 * 企业详情: 企业(companyId)的名称、介绍和电话。
 */
public class CompanyDetailActivity extends BaseActivity implements EnterpriseContract.detailEnterprView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_text);
        ((TextView) findViewById(R.id.hometitle_name)).setText("企业详情");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing companyId extra is sent as 0.
        new EnterprisePresenter(this).EnterpriseDetail(getIntent().getLongExtra("companyId", 0));
    }

    /**
     * Writes the name, the introduction and 电话： followed by the phone on three lines; back is not
     * null-checked here.
     */
    @Override
    public void detailEnterprInter(CompanyDetailResponse back) {
        ((TextView) findViewById(R.id.info_tv)).setText(back.getCorporateName() + "\n" + back.getContent() + "\n电话：" + back.getTelephone());
    }
}
