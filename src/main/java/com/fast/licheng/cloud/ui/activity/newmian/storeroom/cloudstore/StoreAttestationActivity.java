/*
 * Reuses the phone-binding layout to verify a phone number for the signed-in user's shop. One
 * button requests a code for the typed number and another submits the number with the typed code.
 * Both read the phone field at click time. A successful verification closes the screen; failures
 * show the server message and leave the inputs for another try.
 */
package com.fast.licheng.cloud.ui.activity.newmian.storeroom.cloudstore;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;
import com.fast.licheng.cloud.ui.presenter.contract.StoreRoomContract;
import com.fast.licheng.cloud.utils.RegexUtil;
import com.fast.licheng.cloud.utils.ToastUtil;

/**
 * 店铺认证: the owner of the shop (storeId) verifies his phone with a code; the shop then opens.
 */
public class StoreAttestationActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEt;
    private EditText codeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        ((TextView) findViewById(R.id.hometitle_name)).setText("店铺认证");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        phoneEt = findViewById(R.id.bind_account_et);
        phoneEt.setHint("请输入手机号");
        codeEt = findViewById(R.id.bind_code_et);
        findViewById(R.id.bind_getcode_btn).setOnClickListener(this);
        TextView commit = findViewById(R.id.bind_commit_btn);
        commit.setText("认证");
        commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read before the switch so each branch sees the current text; the back branch ignores it.
        String phone = phoneEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.bind_getcode_btn:
                // The format is checked before the request, so a badly typed number never reaches
                // the server.
                if (!RegexUtil.isMobileNumber(phone)) {
                    ToastUtil.showToast2("请输入正确的手机号");
                    return;
                }
                // a code sent by SMS (1)
                new RegisterContract().getPhoneCode(phone, 1, new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        super.onSuccess(model);
                        ToastUtil.showToast2(model.getStatusCode() == 0 ? "验证码已发送" : model.getStatusMsg());
                    }
                });
                break;
            case R.id.bind_commit_btn:
                String code = codeEt.getText().toString().trim();
                // An empty code stops here with a prompt. Any other text is sent to the server to
                // judge.
                if (code.length() == 0) {
                    ToastUtil.showToast2("请输入验证码");
                    return;
                }
                // Sends the user id together with the current phone text and the code.
                new StoreRoomContract().verifycode(SharedPreferencesControl.getInstance().getUserId2(), phone, code, new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        super.onSuccess(model);
                        // One status value drives both the message and whether the screen closes.
                        ToastUtil.showToast2(model.getStatusCode() == 0 ? "认证成功" : model.getStatusMsg());
                        if (model.getStatusCode() == 0) {
                            finish();
                        }
                    }
                });
                break;
        }
    }
}
