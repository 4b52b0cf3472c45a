/*
 * Sets a new pay password after the user has been verified elsewhere. It reuses the pay-password
 * layout, hiding the old-password and forgot rows so only the new and repeat fields remain. A
 * 6-character value that matches its repeat is sent along with the user id, the payment key
 * (intent_key) and the phone code from the intent. The screen closes only on status 0.
 */
package com.fast.licheng.cloud.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回支付密码: a new pay password, with the payment key and phone code of the verified card.
 */
public class PayPswGetActivity extends BaseActivity implements View.OnClickListener {
    private EditText newEt, againEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_psw_set);
        ((TextView) findViewById(R.id.hometitle_name)).setText("重置支付密码");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        // These rows stay hidden because a reset proves identity with the key and code, not with
        // the old password.
        findViewById(R.id.psw_old).setVisibility(View.GONE);
        findViewById(R.id.psw_forget).setVisibility(View.GONE);
        newEt = (EditText) findViewById(R.id.psw_new);
        againEt = (EditText) findViewById(R.id.psw_again);
        findViewById(R.id.commit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.commit_btn:
                String psw = newEt.getText().toString();
                // The length is checked before the match, so a short entry is reported even when
                // both fields agree. Neither field is trimmed.
                if (psw.length() != 6) {
                    ToastUtil.showToast("请输入6位支付密码");
                } else if (!psw.equals(againEt.getText().toString())) {
                    ToastUtil.showToast("两次输入的密码不一致");
                } else {
                    reset(psw);
                }
                break;
        }
    }

    private void reset(String psw) {
        JSONObject body = new JSONObject();
        try {
            body.put("userId", SharedPreferencesControl.getInstance().getUserId());
            // The payment key and code are taken from the intent when sending. If either extra is
            // missing, a null value goes into the body.
            body.put("paymentKey", getIntent().getStringExtra("intent_key"));
            body.put("code", getIntent().getStringExtra("phoneCode"));
            // The password is transformed with MD5.Md5 here, just as PayNoInfoActivity does when
            // paying, so the reset value and later payments are processed the same way.
            body.put("payPassword", MD5.Md5(psw));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new WalletPresenter().resetPassWord(body, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast("保存成功");
                    // On failure the screen stays open with the server message, so the user can
                    // retry without entering the key or code again.
                    finish();
                } else {
                    ToastUtil.showToast(model.getStatusMsg());
                }
            }
        });
    }
}
