package com.fast.licheng.cloud.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已设置的密保：绑定的手机号(putindex 2)、邮箱(3)或密保问题(4)。更换先验证原手机号、邮箱(VerifyOldInfoActivity)
 * 或原答案(EncryptedQuestionActivity)；手机号和邮箱可解除绑定。
 */
public class SetEncryptedSucessActivity extends BaseActivity implements View.OnClickListener {
    private int putindex;
    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_encrypted);
        putindex = getIntent().getIntExtra("putindex", 2);
        account = getIntent().getStringExtra(putindex == 2 ? "oldPhone" : "bindEmail");
        ((TextView) findViewById(R.id.hometitle_name)).setText(putindex == 2 ? "手机号" : putindex == 3 ? "邮箱" : "密保问题");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        ((TextView) findViewById(R.id.encrypted_info_tv)).setText(putindex == 2 ? "已绑定手机号：" + account
                : putindex == 3 ? "已绑定邮箱：" + account : "已设置密保问题");
        findViewById(R.id.encrypted_change_btn).setOnClickListener(this);
        View unbind = findViewById(R.id.encrypted_unbind_btn);
        unbind.setVisibility(putindex == 4 ? View.GONE : View.VISIBLE);
        unbind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.encrypted_change_btn:
                Intent intent;
                if (putindex == 4) {
                    intent = new Intent(this, EncryptedQuestionActivity.class);
                    intent.putExtra("isoldquestion", 1);
                } else {
                    intent = new Intent(this, VerifyOldInfoActivity.class);
                    intent.putExtra("putindex", putindex);
                    intent.putExtra(putindex == 2 ? "bindphone" : "bindEmail", account);
                    intent.putExtra("bindtype", putindex - 1);
                }
                startActivity(intent);
                finish();
                break;
            case R.id.encrypted_unbind_btn:
                JSONObject body = new JSONObject();
                try {
                    body.put("userId", SharedPreferencesControl.getInstance().getUserId2());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BaseCallBack<BaseResponse> unbound = new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        super.onSuccess(model);
                        ToastUtil.showToast2(model.getStatusCode() == 0 ? "已解除绑定" : model.getStatusMsg());
                        if (model.getStatusCode() == 0) {
                            sendBroadcast(new Intent("licheng.broadcast.action.account_refrence"));
                            finish();
                        }
                    }
                };
                if (putindex == 2) {
                    new SetAccountContract().NUBindPhone(body, unbound);
                } else {
                    new SetAccountContract().NUBindEmail(body, unbound);
                }
                break;
        }
    }
}
