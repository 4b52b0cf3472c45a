/*
 * Hub screen for information management. Three buttons open the online, others and store
 * management screens. A news list fragment (created with argument 0) is placed in the lower
 * container. Every button only starts another screen; this one stays on the back stack beneath
 * them.
 */
package com.fast.licheng.cloud.ui.activity.setting.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.ui.activity.setting.UseredStoreManageActivity;

/**
 * 管理类目 for administrators: listing switches, other switches, the second-hand store, and the news list below.
 */
public class InformationManageActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_manage);
        ((TextView) findViewById(R.id.hometitle_name)).setText("信息管理");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        findViewById(R.id.online_manage).setOnClickListener(this);
        findViewById(R.id.others_manage).setOnClickListener(this);
        findViewById(R.id.usered_manage).setOnClickListener(this);
        // The fragment is added only on a first launch. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy in news_content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.news_content, NewsManageListFragment.newInstance(0)).commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            // These three start new screens without finishing this one, so back returns here.
            case R.id.online_manage:
                startActivity(new Intent(this, OnlineManageActivity.class));
                break;
            case R.id.others_manage:
                startActivity(new Intent(this, OthersManageActivity.class));
                break;
            case R.id.usered_manage:
                startActivity(new Intent(this, UseredStoreManageActivity.class));
                break;
        }
    }
}
