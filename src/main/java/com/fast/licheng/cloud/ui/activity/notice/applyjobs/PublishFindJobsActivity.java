/*
 * Publishes a job-seeking notice with afficheType 1 through the shared NoticeFormActivity form.
 * The form's data is sent as a resume with ResumeContract.addresume.
 */
package com.fast.licheng.cloud.ui.activity.notice.applyjobs;

import android.os.Bundle;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.notice.NoticeFormActivity;
import com.fast.licheng.cloud.ui.presenter.contract.ResumeContract;

import org.json.JSONObject;

/**
 * 同城求职: posted as a resume.
 */
public class PublishFindJobsActivity extends NoticeFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, because the base class reads them there for
        // the title and the hint.
        afficheType = 1;
        titleHint = "求职岗位";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void post(JSONObject obj, BaseCallBack<BaseResponse<UseredBackBean>> back) {
        try {
            // The title field holds the sought position, so its text is copied into positionName
            // for the resume request.
            obj.put("positionName", obj.getString("title"));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        new ResumeContract().addresume(obj, back);
    }
}
