/*
 * Fetches one resume by the "infoId" extra through ResumeContract.resumedetail and fills three
 * text views with its position, body and phone. MyApplyJobsActivity and MainFindRecruitActivity
 * both open it, and the request depends only on infoId.
 */
package com.fast.licheng.cloud.ui.activity.notice.applyjobs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ResumedetailResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.ResumeContract;

/**
 * 简历详情 of the resume infoId (inputtype 1 mine, 2 an applicant's).
 */
public class MyCVDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycvdetail);
        ((TextView) findViewById(R.id.hometitle_name)).setText("简历详情");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing infoId extra is sent as 0.
        new ResumeContract().resumedetail(getIntent().getLongExtra("infoId", 0), new BaseCallBack<BaseResponse<ResumedetailResponse>>() {
            @Override
            public void onSuccess(BaseResponse<ResumedetailResponse> model) {
                super.onSuccess(model);
                // On a non-zero status or null data nothing is written, so the views keep the
                // layout's own text.
                if (model.getStatusCode() == 0 && model.getData() != null) {
                    ((TextView) findViewById(R.id.cvdetail_position)).setText("求职岗位：" + model.getData().getPositionName());
                    ((TextView) findViewById(R.id.cvdetail_content)).setText(model.getData().getContent());
                    ((TextView) findViewById(R.id.cvdetail_phone)).setText("联系电话：" + model.getData().getTelephone());
                }
            }
        });
    }
}
