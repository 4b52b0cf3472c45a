/*
 * Base screen for publishing a notice. A subclass sets afficheType and, if needed, titleHint, then
 * calls super.onCreate, which builds the title bar and fields. publish checks the input, builds a
 * JSON body and hands it to the subclass's post. On a status of 0, published opens the user's
 * published list; any other status shows the server's message.
 */
package com.fast.licheng.cloud.ui.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.utils.RegexUtil;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The publishing form of a notice kind: a title, the text and a phone; a published notice shows
 * in my published list. afficheType is the kind's place in notice_public_type_txtarr.
 */
public abstract class NoticeFormActivity extends BaseActivity {
    /**
     * Read in onCreate as an index into the string array, so it must be set before super.onCreate.
     * If it is never set it stays 0 and the first entry becomes the title.
     */
    protected int afficheType;
    /**
     * Used both as the title field's hint and inside the missing-input toast.
     */
    protected String titleHint = "标题";
    private EditText title, content, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_form);
        ((TextView) findViewById(R.id.hometitle_name)).setText(getResources().getStringArray(R.array.notice_public_type_txtarr)[afficheType]);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = findViewById(R.id.noticeform_title);
        title.setHint(titleHint);
        content = findViewById(R.id.noticeform_content);
        phone = findViewById(R.id.noticeform_phone);
        findViewById(R.id.noticeform_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    private void publish() {
        // TextUtils.isEmpty catches only null or zero-length text, so a title made of spaces
        // passes.
        if (TextUtils.isEmpty(title.getText()) || TextUtils.isEmpty(content.getText())) {
            // With titleHint 求职岗位, the toast reads 请填写求职岗位和内容.
            ToastUtil.showToast("请填写" + titleHint + "和内容");
            return;
        }
        // The phone must pass RegexUtil.isMobileNumber before anything is sent.
        if (!RegexUtil.isMobileNumber(phone.getText().toString())) {
            ToastUtil.showToast("请填写正确的手机号");
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            obj.put("afficheType", afficheType);
            obj.put("title", title.getText().toString());
            obj.put("content", content.getText().toString());
            obj.put("telephone", phone.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // post receives this same object, so a subclass can add keys before sending, as
        // PublishFindJobsActivity does with positionName.
        post(obj, new BaseCallBack<BaseResponse<UseredBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<UseredBackBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast("发布成功");
                    published();
                } else {
                    ToastUtil.showToast(model.getStatusMsg());
                }
            }
        });
    }

    /**
     * Protected, so a subclass can change what follows a successful publish. finish removes the
     * form from the back stack so Back does not return to it.
     */
    protected void published() {
        startActivity(new Intent(this, NoticeMyPublishedListActivity.class));
        finish();
    }

    /**
     * The subclass picks the endpoint and must pass the server's reply to back so the success
     * handling in publish runs.
     */
    protected abstract void post(JSONObject obj, BaseCallBack<BaseResponse<UseredBackBean>> back);
}
