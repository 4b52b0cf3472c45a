/*
 * Creates, edits or deletes one text information item. With infoId 0 the screen is a blank publish
 * form. With a nonzero infoId it loads that item into the fields, shows delete, and submits as an
 * edit that carries the id. Every server call shares one callback: on status 0 it posts the
 * "Information_refrence" event for list screens and closes, and otherwise it shows the server's
 * message and stays open.
 */
package com.fast.licheng.cloud.ui.activity.community;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CMInformationInfo;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.CommunityContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布信息: 一条文字资讯，物业的(looktype 1)或小区的；带 infoId 时修改或删除这一条。完成后资讯列表重新加载
 * ("Information_refrence")。
 */
public class CmInformationPublishActivity extends BaseActivity implements View.OnClickListener {
    private long infoId;
    private EditText titleEt;
    private EditText contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cm_information_publish);
        // 0 is the "new item" marker that every later branch tests, so a real item must have a
        // nonzero id.
        infoId = getIntent().getLongExtra("infoId", 0);
        ((TextView) findViewById(R.id.hometitle_name)).setText(infoId == 0 ? "发布信息" : "修改信息");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        titleEt = findViewById(R.id.info_title_et);
        contentEt = findViewById(R.id.info_content_et);
        findViewById(R.id.info_commit_btn).setOnClickListener(this);
        View delete = findViewById(R.id.info_delete_btn);
        delete.setVisibility(infoId == 0 ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(this);
        if (infoId != 0) {
            new CommunityContract().getInformationinfo(infoId, new BaseCallBack<BaseResponse<CMInformationInfo.CMInformationlist>>() {
                @Override
                public void onSuccess(BaseResponse<CMInformationInfo.CMInformationlist> model) {
                    super.onSuccess(model);
                    // On a nonzero status the fields stay empty, and a submit would still go out
                    // as an edit with this id.
                    if (model.getStatusCode() == 0) {
                        titleEt.setText(model.getData().getTitle());
                        contentEt.setText(model.getData().getContent());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The callback is built on every click, back included, but only delete and commit pass it
        // to a request.
        BaseCallBack<BaseResponse> done = new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    EventBus.getDefault().post("Information_refrence");
                    finish();
                } else {
                    ToastUtil.showToast2(model.getStatusMsg());
                }
            }
        };
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.info_delete_btn:
                new CommunityContract().delInformation(infoId, done);
                break;
            case R.id.info_commit_btn:
                String title = titleEt.getText().toString().trim();
                String content = contentEt.getText().toString().trim();
                // Both fields are trimmed first, so text made only of spaces counts as empty and
                // nothing is sent.
                if (title.length() == 0 || content.length() == 0) {
                    ToastUtil.showToast2("请填写标题和内容");
                    return;
                }
                // looktype 1 targets the property side, with propertyid as communityId and
                // newsType 1. Any other value, or no extra, targets the community, with
                // communityid and newsType 0.
                boolean property = getIntent().getIntExtra("looktype", 0) == 1;
                JSONObject info = new JSONObject();
                try {
                    // The id is added only when editing, so add and edit send the same JSON shape
                    // apart from this key.
                    if (infoId != 0) {
                        info.put("id", infoId);
                    }
                    info.put("noticeType", 0);
                    info.put("communityId", property ? ChatglobalDef.propertyid : ChatglobalDef.communityid);
                    info.put("newsType", property ? 1 : 0);
                    info.put("newsFormat", 0);
                    info.put("title", title);
                    info.put("content", content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The same infoId test as in onCreate chooses the endpoint, so the title, delete
                // button and request always agree.
                if (infoId == 0) {
                    new CommunityContract().addInformation(info, done);
                } else {
                    new CommunityContract().editInformation(info, done);
                }
                break;
        }
    }
}
