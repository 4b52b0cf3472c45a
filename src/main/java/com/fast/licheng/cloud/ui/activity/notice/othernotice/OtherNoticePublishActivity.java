/*
 * Posts the shared notice form as an other-type notice, sending its JSON as is to
 * NoticeContract.addOtherNotice.
 */
package com.fast.licheng.cloud.ui.activity.notice.othernotice;

import android.os.Bundle;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.notice.NoticeFormActivity;
import com.fast.licheng.cloud.ui.presenter.contract.NoticeContract;

import org.json.JSONObject;

/**
 * 其他信息: posted as an other notice.
 */
public class OtherNoticePublishActivity extends NoticeFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate so the base form's onCreate already sees type 8.
        afficheType = 8;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void post(JSONObject obj, BaseCallBack<BaseResponse<UseredBackBean>> back) {
        // Nothing is added to the JSON here, so the post carries exactly what the base form
        // collected.
        new NoticeContract().addOtherNotice(obj, back);
    }
}
