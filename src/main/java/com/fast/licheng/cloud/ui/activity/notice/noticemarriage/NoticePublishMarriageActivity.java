/*
 * Sends the shared notice form as a marriage notice, and uses the infoId extra to choose between
 * creating a new notice and editing one.
 */
package com.fast.licheng.cloud.ui.activity.notice.noticemarriage;

import android.os.Bundle;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.notice.NoticeFormActivity;
import com.fast.licheng.cloud.ui.presenter.contract.NoticeContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 征婚交友: posted as a marriage notice; infoId (not -1) edits the one published before.
 */
public class NoticePublishMarriageActivity extends NoticeFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base form's onCreate already sees type 6.
        afficheType = 6;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void post(JSONObject obj, BaseCallBack<BaseResponse<UseredBackBean>> back) {
        // Without an infoId extra the default -1 applies and a new notice is added; any other
        // value, e.g. 42, is put into the JSON as id and sent to updateMarriage instead.
        long infoId = getIntent().getLongExtra("infoId", -1);
        if (infoId == -1) {
            new NoticeContract().addMarriage(obj, back);
            return;
        }
        try {
            obj.put("id", infoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new NoticeContract().updateMarriage(obj, back);
    }
}
