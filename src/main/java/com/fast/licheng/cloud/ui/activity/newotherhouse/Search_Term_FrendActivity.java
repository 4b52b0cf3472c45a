/*
 * When the search button is clicked, the text in the field goes to MainHomePresenter.searchUser.
 * The presenter answers through onFind, which this activity implements as
 * MainHomeContract.SearchUserView. onFind installs a new adapter each time, so the rows from an
 * earlier search are replaced rather than merged.
 */
package com.fast.licheng.cloud.ui.activity.newotherhouse;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.SearchUserResponse;
import com.fast.licheng.cloud.http.bean.UserBaseInfoBean;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;

import java.util.ArrayList;

/**
 * Searches users by a name keyword, with no other condition set (0 = any).
 */
public class Search_Term_FrendActivity extends BaseActivity implements View.OnClickListener, MainHomeContract.SearchUserView {
    private EditText searchEt;
    private TextView resultTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_search);
        ((TextView) findViewById(R.id.hometitle_name)).setText("条件查找");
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
                // A new presenter is built for each click. The keyword is passed exactly as typed,
                // with no trimming or empty check here, so an empty field still sends a request.
                new MainHomePresenter(this).searchUser(searchEt.getText().toString(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 20);
                break;
        }
    }

    @Override
    public void onFind(SearchUserResponse searchUserResponse) {
        // A null response, a null list and an empty list all count as no result, and each binds an
        // empty list. The ListView is therefore cleared instead of keeping rows from an earlier
        // search.
        boolean none = searchUserResponse == null || searchUserResponse.getList() == null || searchUserResponse.getList().isEmpty();
        resultTv.setText(none ? "未找到用户" : "");
        ((ListView) findViewById(R.id.search_list)).setAdapter(new PourOutMainSearchAdapter(this,
                none ? new ArrayList<UserBaseInfoBean>() : searchUserResponse.getList()));
    }
}
