/*
 * Sends the typed text to MainHomePresenter.accurateSearch and shows one result in a single text
 * view. The presenter gets this activity for both view roles. The user comes back through
 * onFind(UserBaseInfoBean), which writes the result text. The SearchUserResponse overload is
 * empty, so a reply through it changes nothing on screen.
 */
package com.fast.licheng.cloud.ui.activity.newotherhouse;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.SearchUserResponse;
import com.fast.licheng.cloud.http.bean.UserBaseInfoBean;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;

/**
 * Finds one user by the exact text typed (house number) and shows who it is.
 */
public class Chuanmen_Accurate_Activity extends BaseActivity implements View.OnClickListener, MainHomeContract.FindUserView, MainHomeContract.SearchUserView {
    private EditText searchEt;
    private TextView resultTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_search);
        ((TextView) findViewById(R.id.hometitle_name)).setText("精准查找");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        searchEt = findViewById(R.id.search_et);
        resultTv = findViewById(R.id.search_result_tv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.search_btn:
                // Empty input sends no request. The text is not trimmed, so spaces alone still
                // start a search.
                if (searchEt.getText().length() > 0) {
                    new MainHomePresenter(this, this).accurateSearch(0, searchEt.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onFind(UserBaseInfoBean baseuserinfo) {
        // A null user means no match.
        if (baseuserinfo == null) {
            resultTv.setText("未找到该用户");
            return;
        }
        // getProType indexes the area_pro array. For example, proType 2 picks the third entry, so
        // the line reads name, a space, that entry, then the house number with no space in
        // between.
        String[] pro = getResources().getStringArray(R.array.area_pro);
        resultTv.setText(baseuserinfo.getName() + " " + pro[baseuserinfo.getProType()] + baseuserinfo.getHouseNumber());
    }

    @Override
    public void onFind(SearchUserResponse searchUserResponse) {
    }
}
