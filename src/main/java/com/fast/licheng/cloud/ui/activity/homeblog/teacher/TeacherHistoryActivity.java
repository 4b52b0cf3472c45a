/*
 * Shows the user's consultation records as a paged list with pull-to-refresh and load-more.
 * getRecordList asks for page mIndex with 10 records and appends the page to mRecords. mRecords is
 * the same list instance the adapter then renders. onRefresh resets the page to 0 and clears the
 * list, and onLoadMore advances the page. When the record-update screen opened from the adapter
 * comes back with result 100, the list reloads from the first page.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.TeacherConsultBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.view.swiptoload.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TeacherHistoryActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private List<TeacherConsultBean> mRecords = new ArrayList<>();
    private TeacherHistoryAdapter mAdapter;
    private RefreshRecyclerView mRrvRecord;
    private TextView mHometitleFanhui;
    private TextView mHometitleName;
    private RelativeLayout nocontent_rela;
    private TextView nocontent_tip;
    /**
     * Read from the "is_doctor" extra, with 0 as the default, and handed to the adapter, where the
     * value 1 selects the teacher-side row actions.
     */
    private int mIsDoctor = 1;
    /**
     * Page number sent with each request; 0 is the first page.
     */
    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_history);
        // Must be read before initView because the adapter constructor takes it.
        mIsDoctor = getIntent().getIntExtra("is_doctor",0);
        initView();
        getRecordList();
    }

    private void initView() {
        mHometitleFanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        mHometitleName = (TextView) findViewById(R.id.hometitle_name);
        mRrvRecord = (RefreshRecyclerView) findViewById(R.id.rrv_record);
        mRrvRecord.setOnRefreshListener(this);
        mRrvRecord.setOnLoadMoreListener(this);
        mRrvRecord.setItemAnimator(new DefaultItemAnimator());
        mRrvRecord.setLayoutManager(new LinearLayoutManager(this));
        mHometitleName.setText("咨询记录");

        mHometitleFanhui.setOnClickListener(this);
        mAdapter = new TeacherHistoryAdapter(this,mIsDoctor);
        mRrvRecord.setAdapter(mAdapter);
        nocontent_rela = (RelativeLayout) findViewById(R.id.nocontent_rela);
        nocontent_tip = (TextView) findViewById(R.id.nocontent_tip);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
        }
    }

    /**
     * 获取咨询记录列表
     */
    private void getRecordList() {
        HomeBlogContract contract = new HomeBlogContract();
        // The callback acts only when the status code is 0; any other code leaves the list and
        // both views as they were.
        contract.findTeacherRecordList(0,1,mIndex,10,new BaseCallBack<BaseResponse<List<TeacherConsultBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<TeacherConsultBean>> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // Appends rather than replaces, so pages build up: after two full pages of 10,
                    // mRecords holds 20 records.
                    mRecords.addAll(model.getData());
                    System.out.println("----mRecords--------" + mRecords.size());

                    // The empty-state panel shows only when no records have built up across all
                    // loaded pages.
                    if (mRecords != null && mRecords.size() > 0) {
                        mRrvRecord.setVisibility(View.VISIBLE);
                        nocontent_rela.setVisibility(View.GONE);
                        // Passes this same list instance, so the activity and the adapter share
                        // one list from here on.
                        mAdapter.initData(mRecords);
                    } else {
                        mRrvRecord.setVisibility(View.GONE);
                        nocontent_rela.setVisibility(View.VISIBLE);
                        nocontent_tip.setText("暂无咨询记录");
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 and clearing the list makes the reload replace the old rows instead
        // of appending to them.
        mIndex = 0;
        if(mRecords != null) {
            mRecords.clear();
        }
        getRecordList();
        // The spinner is stopped straight after the request is issued, without waiting for its
        // callback.
        mRrvRecord.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page; the new records are appended after the ones already shown.
        mIndex = mIndex + 1;
        getRecordList();
        mRrvRecord.setLoadingMore(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is what the adapter uses to open LyUpdateRecordActivity; a matching
        // result code of 100 reloads everything from page 0.
        if (requestCode == 100 && resultCode == 100) {
            onRefresh();
        }
    }
}
