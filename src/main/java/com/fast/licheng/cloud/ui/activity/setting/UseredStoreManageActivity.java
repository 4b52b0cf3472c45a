/*
 * Shows a small management menu with a back button and two rows, one opening UseredStoreActivity
 * and the other UseredClassfyActivity; all clicks go through the single onClick switch.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.ui.activity.newmian.useredstore.UseredStoreActivity;

/**
 * 描述：二货商城管理页面
 */

public class UseredStoreManageActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Both rows use this activity as their click listener, so onClick tells them apart by view id.
     */
    private RelativeLayout useredmanage_rela,typemanage_rela;
    //页面标题
    private TextView mTvBack,mTvtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_useredmanage);

        mTvBack = findViewById(R.id.hometitle_fanhui);
        mTvBack.setOnClickListener(this);
        mTvtitle = findViewById(R.id.hometitle_name);
        // The title and back button come from the shared header ids also used by other screens in
        // this package.
        mTvtitle.setText("二货商城管理");
        useredmanage_rela = findViewById(R.id.useredmanage_rela);
        useredmanage_rela.setOnClickListener(this);
        typemanage_rela = findViewById(R.id.typemanage_rela);
        typemanage_rela.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.hometitle_fanhui://返回
                finish();
                break;
            case R.id.useredmanage_rela://二货商城发布管理
                startActivity(new Intent(this, UseredStoreActivity.class));
                break;
            // Opens the category management screen; the row is looked up as typemanage_rela in
            // onCreate.
            case R.id.typemanage_rela:
                startActivity(new Intent(this, UseredClassfyActivity.class));
                break;
            default:
                break;
        }
    }
}
