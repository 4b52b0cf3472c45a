package com.fast.licheng.cloud.ui.activity.notice.noticelost;

import android.os.Bundle;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.notice.NoticeFormActivity;
import com.fast.licheng.cloud.ui.presenter.contract.NoticeContract;

import org.json.JSONObject;

/**
 * 寻人广告, 征婚交友 and 失物招领: posted as a matter of its searchType.
 */
public class NoticeMissingPersonActivity extends NoticeFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // maintype 2 missing person, 1 marriage, 3 lost and found (inputid 0: a new notice)
        afficheType = new int[]{8, 6, 5, 7}[getIntent().getIntExtra("maintype", 2)];
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void post(JSONObject obj, BaseCallBack<BaseResponse<UseredBackBean>> back) {
        try {
            obj.put("searchType", getIntent().getIntExtra("maintype", 2));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        new NoticeContract().addLostMatter(obj, back);
    }
}
