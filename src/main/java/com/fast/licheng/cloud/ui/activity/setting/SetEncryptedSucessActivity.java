/*
 * Shows one existing security setting, chosen by putindex, and offers to change or unbind it.
 * Change starts the matching verification screen and closes this one. Unbinding, for phone and
 * email only, first requests a code for the bound account. The code then goes through the check
 * endpoint, and the returned key goes with the matching unbind request. A successful unbind
 * broadcasts the account-refresh action and finishes the screen.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.CheckNewPhone;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已设置的密保：绑定的手机号(putindex 2)、邮箱(3)或密保问题(4)。更换先验证原手机号、邮箱(VerifyOldInfoActivity)
 * 或原答案(EncryptedQuestionActivity)；手机号和邮箱凭发往它的验证码解除绑定。
 */
public class SetEncryptedSucessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Defaults to 2 (phone) when the extra is missing.
     */
    private int putindex;
    /**
     * The bound phone number for putindex 2 and otherwise the value of the bindEmail extra; it is
     * also where the code is sent.
     */
    private String account;
    private EditText codeEt;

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
        // Unbinding is offered only for phone and email; for the question (4) the button is gone.
        unbind.setVisibility(putindex == 4 ? View.GONE : View.VISIBLE);
        unbind.setOnClickListener(this);
        // The code row copies the unbind button's visibility, so the two are shown and hidden
        // together.
        findViewById(R.id.encrypted_code_ll).setVisibility(unbind.getVisibility());
        codeEt = findViewById(R.id.encrypted_code_et);
        findViewById(R.id.encrypted_getcode_btn).setOnClickListener(this);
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
                    // isoldquestion 1 makes the question screen ask for the current answer before
                    // a new question can be set.
                    intent.putExtra("isoldquestion", 1);
                } else {
                    intent = new Intent(this, VerifyOldInfoActivity.class);
                    intent.putExtra("putindex", putindex);
                    intent.putExtra(putindex == 2 ? "bindphone" : "bindEmail", account);
                    // bindtype is putindex minus one: phone 2 gives 1 and email 3 gives 2.
                    intent.putExtra("bindtype", putindex - 1);
                }
                startActivity(intent);
                // This screen closes on change, so the next screen returns to whatever opened this
                // one.
                finish();
                break;
            case R.id.encrypted_getcode_btn:
                BaseCallBack<BaseResponse> sent = new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        super.onSuccess(model);
                        ToastUtil.showToast2(model.getStatusCode() == 0 ? "验证码已发送" : model.getStatusMsg());
                    }
                };
                if (putindex == 2) {
                    // The code goes to the bound account itself with type 1, the same value the
                    // check below uses for unbinding.
                    new RegisterContract().getPhoneCode(account, 1, sent);
                } else {
                    new RegisterContract().getEmailCode(account, 1, sent);
                }
                break;
            case R.id.encrypted_unbind_btn:
                String code = codeEt.getText().toString().trim();
                if (code.length() == 0) {
                    ToastUtil.showToast2("请输入验证码");
                    return;
                }
                // Only the user id is set here; the check callback captures this body and
                // completes it.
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
                        // Only a zero status refreshes listeners and closes; otherwise the user
                        // can enter the code again.
                        if (model.getStatusCode() == 0) {
                            sendBroadcast(new Intent("licheng.broadcast.action.account_refrence"));
                            finish();
                        }
                    }
                };
                // the code is checked first (checkType 1: unbinding); the unbind carries the key that the check answers
                BaseCallBack<BaseResponse<CheckNewPhone>> checked = new BaseCallBack<BaseResponse<CheckNewPhone>>() {
                    @Override
                    public void onSuccess(BaseResponse<CheckNewPhone> model) {
                        super.onSuccess(model);
                        // A failed check shows the server's message and sends no unbind request.
                        if (model.getStatusCode() != 0) {
                            ToastUtil.showToast2(model.getStatusMsg());
                            return;
                        }
                        try {
                            body.put("key", model.getData().getKey());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (putindex == 2) {
                            new SetAccountContract().NUBindPhone(body, unbound);
                        } else {
                            new SetAccountContract().NUBindEmail(body, unbound);
                        }
                    }
                };
                if (putindex == 2) {
                    new SetAccountContract().CheckPhoneCode(code, 1, checked);
                } else {
                    new SetAccountContract().CheckEmailCode(code, 1, checked);
                }
                break;
        }
    }
}
