/*
 * Reuses the shared notice form to post a job opening. The form title becomes positionName, the
 * companyId extra names the owning company, EnterpriseContract.addRecruitInfo sends it, and after
 * success FinishEmploymentActivity replaces this screen.
 */
package com.fast.licheng.cloud.ui.activity.notice.findtalents;

import android.content.Intent;
import android.os.Bundle;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.notice.NoticeFormActivity;
import com.fast.licheng.cloud.ui.presenter.contract.EnterpriseContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布招聘 (infoId -1, addType 0): a post of the company companyId; then the after-publish page.
 */
public class PublishEmploymentActivity extends NoticeFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        afficheType = 2;
        titleHint = "职位名称";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void post(JSONObject obj, BaseCallBack<BaseResponse<UseredBackBean>> back) {
        try {
            // A missing companyId extra is sent as 0. Both puts share one try, so if title is
            // absent companyId is already set but positionName is not, and the post still goes
            // out.
            obj.put("companyId", getIntent().getLongExtra("companyId", 0));
            obj.put("positionName", obj.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new EnterpriseContract().addRecruitInfo(obj, back);
    }

    @Override
    protected void published() {
        startActivity(new Intent(this, FinishEmploymentActivity.class));
        finish();
    }
}
