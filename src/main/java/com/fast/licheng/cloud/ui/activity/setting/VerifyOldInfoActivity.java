/*
 * Verifies the user's existing phone or email before a sensitive change. onCreate reads which
 * channel to use (bindtype) and what comes next (putindex) from the intent, then shows the bound
 * account. The get-code button asks for a code sent to that account. The next button checks the
 * typed code over the same channel. On success it opens either the password editor or the
 * rebinding screen and closes itself.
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
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.ToastUtil;

/**
 * 验证已绑定的手机号(bindtype 1)或邮箱(bindtype 2)：发送验证码，核对后按 putindex 进入下一步(1 重设密码，
 * 2 换绑手机号，3 换绑邮箱)。
 */
public class VerifyOldInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The same check type goes to both sending and checking the code, so the code requested here
     * is the one being checked.
     */
    private static final int CHECK_TYPE = 2;//找回密码
    private int putindex;
    private int bindtype;
    private String account;
    private EditText codeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_old_info);
        putindex = getIntent().getIntExtra("putindex", 0);
        bindtype = getIntent().getIntExtra("bindtype", 1);
        // bindtype 1 (the default) reads the phone extra. Any other value reads the email extra,
        // and the send and check calls below follow the same two-way split.
        account = getIntent().getStringExtra(bindtype == 1 ? "bindphone" : "bindEmail");
        ((TextView) findViewById(R.id.hometitle_name)).setText("验证身份");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        ((TextView) findViewById(R.id.verify_account_tv)).setText(account);
        codeEt = findViewById(R.id.verify_code_et);
        findViewById(R.id.verify_getcode_btn).setOnClickListener(this);
        findViewById(R.id.verify_next_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.verify_getcode_btn:
                BaseCallBack<BaseResponse> sent = new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        super.onSuccess(model);
                        ToastUtil.showToast2(model.getStatusCode() == 0 ? "验证码已发送" : model.getStatusMsg());
                    }
                };
                // Sending only reports the result: 验证码已发送 on status 0, otherwise the server's
                // message.
                if (bindtype == 1) {
                    new RegisterContract().getPhoneCode(account, CHECK_TYPE, sent);
                } else {
                    new RegisterContract().getEmailCode(account, CHECK_TYPE, sent);
                }
                break;
            case R.id.verify_next_btn:
                String code = codeEt.getText().toString().trim();
                if (code.length() == 0) {
                    ToastUtil.showToast2("请输入验证码");
                    return;
                }
                // An empty code is stopped before this point, so the server only sees a non-blank,
                // trimmed code.
                BaseCallBack<BaseResponse<CheckNewPhone>> checked = new BaseCallBack<BaseResponse<CheckNewPhone>>() {
                    @Override
                    public void onSuccess(BaseResponse<CheckNewPhone> model) {
                        super.onSuccess(model);
                        if (model.getStatusCode() != 0) {
                            ToastUtil.showToast2("验证码错误");
                        } else if (putindex == 1) {
                            Intent intent = new Intent(VerifyOldInfoActivity.this, OthereditpwdActivity.class);
                            intent.putExtra("key", model.getData().getKey());
                            intent.putExtra("findpwd", isLogin() ? 0 : 1);
                            startActivity(intent);
                            finish();
                        } else if (putindex == 2 || putindex == 3) {
                            Intent intent = new Intent(VerifyOldInfoActivity.this, BindingPhoneActivity.class);
                            intent.putExtra("input", putindex - 1);
                            startActivity(intent);
                            finish();
                        }
                    }
                };
                if (bindtype == 1) {
                    new SetAccountContract().CheckPhoneCode(code, CHECK_TYPE, checked);
                } else {
                    new SetAccountContract().CheckEmailCode(code, CHECK_TYPE, checked);
                }
                break;
        }
    }
}
