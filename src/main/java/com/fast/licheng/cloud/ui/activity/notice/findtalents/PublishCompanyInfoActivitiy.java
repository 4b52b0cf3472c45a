/*
 * Turns the shared notice form into a company registration. onCreate sets the form's type and
 * title hint before the base form starts, post copies the entered title into corporateName and
 * hands the JSON to EnterpriseContract.addEnterpr, and published just closes the screen.
 */
package com.fast.licheng.cloud.ui.activity.notice.findtalents;

import android.os.Bundle;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.notice.NoticeFormActivity;
import com.fast.licheng.cloud.ui.presenter.contract.EnterpriseContract;

import org.json.JSONObject;

/**
 * Creates the company (infoId -1, addType 0) that recruitment posts belong to.
 */
public class PublishCompanyInfoActivitiy extends NoticeFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        afficheType = 2;
        titleHint = "企业名称";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void post(JSONObject obj, BaseCallBack<BaseResponse<UseredBackBean>> back) {
        try {
            // If title is missing, getString throws, the exception is only printed, and the object
            // is still posted without corporateName.
            obj.put("corporateName", obj.getString("title"));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        new EnterpriseContract().addEnterpr(obj, back);
    }

    @Override
    protected void published() {
        finish();
    }
}
