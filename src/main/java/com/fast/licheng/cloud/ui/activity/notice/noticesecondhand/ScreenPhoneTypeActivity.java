/*
 * Uses the shared notice form for a second-hand phone listing and forwards the form's JSON
 * unchanged to NoticeUseredContract.addUseredNotice.
 */
package com.fast.licheng.cloud.ui.activity.notice.noticesecondhand;

import android.os.Bundle;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.notice.NoticeFormActivity;
import com.fast.licheng.cloud.ui.presenter.contract.NoticeUseredContract;

import org.json.JSONObject;

/**
 * 二手手机 (infoId -1: a new listing): posted as a second-hand goods.
 */
public class ScreenPhoneTypeActivity extends NoticeFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // afficheType and titleHint are assigned before super.onCreate so they are already set
        // when the base form's onCreate runs.
        afficheType = 0;
        titleHint = "手机型号";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void post(JSONObject obj, BaseCallBack<BaseResponse<UseredBackBean>> back) {
        new NoticeUseredContract().addUseredNotice(obj, back);
    }
}
