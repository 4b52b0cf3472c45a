/*
 * Binds a new phone number or email to the signed-in user in three server steps. The get-code
 * button checks the typed account locally, then asks the server to vet it and send a code. The
 * commit button sends that code to the check endpoint, takes the key from the check's response and
 * sends the bind with the user id, the account and the key. The phone flag, set once in onCreate,
 * decides every label, pattern and endpoint. A successful bind broadcasts the account-refresh
 * action and closes the screen.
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
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.RegexUtil;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号(input 1)或邮箱(input 2)：服务器核对新号码未被占用并发送验证码，验证码核对后凭其 key 绑定。
 */
public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * True when the intent's input extra is 1 or absent; any other value, such as 2, switches the
     * whole screen to email.
     */
    private boolean phone;
    private EditText accountEt;
    private EditText codeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        phone = getIntent().getIntExtra("input", 1) == 1;
        ((TextView) findViewById(R.id.hometitle_name)).setText(phone ? "绑定手机号" : "绑定邮箱");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        accountEt = findViewById(R.id.bind_account_et);
        accountEt.setHint(phone ? "请输入手机号" : "请输入邮箱");
        codeEt = findViewById(R.id.bind_code_et);
        findViewById(R.id.bind_getcode_btn).setOnClickListener(this);
        findViewById(R.id.bind_commit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, including back; the commit branch uses the account as it is typed
        // at commit time, which may differ from the one the code was sent to.
        String account = accountEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.bind_getcode_btn:
                if (phone ? !RegexUtil.isMobileNumber(account) : !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    ToastUtil.showToast2(phone ? "请输入正确的手机号" : "请输入正确的邮箱");
                    return;
                }
                BaseCallBack<BaseResponse<CheckNewPhone>> sent = new BaseCallBack<BaseResponse<CheckNewPhone>>() {
                    @Override
                    public void onSuccess(BaseResponse<CheckNewPhone> model) {
                        super.onSuccess(model);
                        // Status 0 means the server accepted the account and sent a code; any
                        // other status shows the server's message.
                        ToastUtil.showToast2(model.getStatusCode() == 0 ? "验证码已发送" : model.getStatusMsg());
                    }
                };
                if (phone) {
                    new SetAccountContract().NewPhoneCheck(account, sent);
                } else {
                    new SetAccountContract().NewEmailCheck(account, sent);
                }
                break;
            case R.id.bind_commit_btn:
                String code = codeEt.getText().toString().trim();
                if (code.length() == 0) {
                    ToastUtil.showToast2("请输入验证码");
                    return;
                }
                // The body is built before the check request so that the check callback can add
                // the key to it.
                JSONObject body = new JSONObject();
                try {
                    body.put("userId", SharedPreferencesControl.getInstance().getUserId2());
                    body.put(phone ? "phone" : "email", account);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BaseCallBack<BaseResponse> bound = new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        super.onSuccess(model);
                        ToastUtil.showToast2(model.getStatusCode() == 0 ? "绑定成功" : model.getStatusMsg());
                        // Only a zero status refreshes listeners and closes; on failure the screen
                        // stays open so the user can try again.
                        if (model.getStatusCode() == 0) {
                            sendBroadcast(new Intent("licheng.broadcast.action.account_refrence"));
                            finish();
                        }
                    }
                };
                // the code is checked first (checkType 0: binding); the bind carries the key that the check answers
                BaseCallBack<BaseResponse<CheckNewPhone>> checked = new BaseCallBack<BaseResponse<CheckNewPhone>>() {
                    @Override
                    public void onSuccess(BaseResponse<CheckNewPhone> model) {
                        super.onSuccess(model);
                        // A failed check stops here, so no bind request is sent without a key.
                        if (model.getStatusCode() != 0) {
                            ToastUtil.showToast2(model.getStatusMsg());
                            return;
                        }
                        try {
                            body.put("key", model.getData().getKey());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (phone) {
                            new SetAccountContract().BindPhone(body, bound);
                        } else {
                            new SetAccountContract().BindEmail(body, bound);
                        }
                    }
                };
                if (phone) {
                    new SetAccountContract().CheckPhoneCode(code, 0, checked);
                } else {
                    new SetAccountContract().CheckEmailCode(code, 0, checked);
                }
                break;
        }
    }
}
