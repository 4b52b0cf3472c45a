/*
 * Shows a paged list of teachers filtered by region, department, title and search text received as
 * intent extras. getTeacher requests page mIndex with a page size of 10, appends the results to
 * mHospitals, then either hands the whole list to the adapter or shows the empty tip.
 * Pull-to-refresh resets mIndex to 0 and clears the list before fetching, while load-more
 * increments mIndex first. When the server returns a non-zero status, the callback rolls mIndex
 * back, so the next load-more asks for the same page.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.TeacherInfoBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.view.swiptoload.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TeacherByTypeActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private TextView mHometitleFanhui;
    private TextView mHometitleName;
    /**
     * Accumulates every loaded page; only onRefresh clears it.
     */
    private List<TeacherInfoBean> mHospitals = new ArrayList<>();
    /**
     * A value of -1 means the extra was absent; these values are passed to the request unchanged.
     */
    private int mProvince = -1;
    private int mCity = -1;
    private int mDistrict = -1;
    private int cityId = -1;
    private int title = -1;
    private int mDepartment = -1;
    private String search;
    private RefreshRecyclerView mRrvDoctor;
    private TeacherListAdapter mAdapter;
    private RelativeLayout nocontent_rela;
    private TextView nocontent_tip;
    /**
     * Page number sent with each request, starting at 0.
     */
    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_by_type);

        // When an extra is missing, each lookup falls back to the field's initial -1.
        mProvince = getIntent().getIntExtra("mProvince", mProvince);
        mCity = getIntent().getIntExtra("mCity", mCity);
        mDistrict = getIntent().getIntExtra("mDistrict", mDistrict);
        cityId = getIntent().getIntExtra("cityId", cityId);
        mDepartment = getIntent().getIntExtra("department", -1);
        title = getIntent().getIntExtra("title", -1);
        search = getIntent().getStringExtra("search");
        initView();

        getTeacher();

    }


    private void initView() {

        mHometitleFanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        mHometitleName = (TextView) findViewById(R.id.hometitle_name);
        mRrvDoctor = (RefreshRecyclerView) findViewById(R.id.rrv_doctor);
        mRrvDoctor.setOnRefreshListener(this);
        mRrvDoctor.setOnLoadMoreListener(this);
        mRrvDoctor.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TeacherListAdapter(this);
        mRrvDoctor.setAdapter(mAdapter);
        mHometitleName.setText("教师圈");
        mHometitleFanhui.setOnClickListener(this);
        nocontent_rela = findViewById(R.id.nocontent_rela);
        nocontent_tip = findViewById(R.id.nocontent_tip);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
        }
    }

    private void getTeacher() {
        new HomeBlogContract().getTeacherList(cityId, 0, mDepartment, title, search, mProvince, mCity, mDistrict, mIndex, 10, new BaseCallBack<BaseResponse<List<TeacherInfoBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<TeacherInfoBean>> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // New rows are appended before the emptiness check, so an empty later page
                    // keeps earlier rows visible; for example, 10 rows from page 0 plus 0 from
                    // page 1 still shows 10.
                    mHospitals.addAll(model.getData());
                    if (mHospitals != null && mHospitals.size() > 0) {
                        mRrvDoctor.setVisibility(View.VISIBLE);
                        nocontent_rela.setVisibility(View.GONE);
                        // The adapter receives the whole accumulated list each time, not only the
                        // new page.
                        mAdapter.initData(mHospitals);
                    } else {
                        mRrvDoctor.setVisibility(View.GONE);
                        nocontent_rela.setVisibility(View.VISIBLE);
                        nocontent_tip.setText("暂无数据");
                    }
                } else if (mIndex > 0) {
                    mIndex--;
                }
                // Both indicators are stopped whichever gesture started the request.
                mRrvDoctor.setRefreshing(false);
                mRrvDoctor.setLoadingMore(false);
            }
        });


    }

    @Override
    public void onRefresh() {
        // Resetting and clearing before the fetch makes the refreshed first page replace the old
        // rows rather than add to them.
        mIndex = 0;
        if (mHospitals != null) {
            mHospitals.clear();
        }

        getTeacher();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the fetch so the request asks for the next page.
        mIndex++;
        getTeacher();
    }
}
