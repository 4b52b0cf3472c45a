/*
 * Collects a six-digit pay password twice, plus the current one when PSW_STATE is not 0, and
 * checks them on the device before sending them to the wallet server through WalletPresenter.
 * pswState is read once in onCreate and decides several things: the title, whether the
 * old-password field and the forgot link show, which fields go into the request, and whether
 * setPayPassWord or updatePayPassWord is called. A status code of 0 broadcasts the wallet refresh
 * action and closes the screen. Any other status shows the server message and keeps the screen
 * open.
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
 * 支付密码: PSW_STATE 0 sets the first pay password, otherwise the old one is changed or, forgotten,
 * reset through the bound card (AddBankCardActivity "PSW_RESET").
 */
public class PayPswSettingActivity extends BaseActivity implements View.OnClickListener {
    private EditText oldEt, newEt, againEt;
    /**
     * Read from the PSW_STATE extra and 0 when absent; every branch here treats 0 as setting a
     * first password and any other value as changing one.
     */
    private int pswState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_psw_set);
        pswState = getIntent().getIntExtra("PSW_STATE", 0);
        ((TextView) findViewById(R.id.hometitle_name)).setText(pswState == 0 ? "设置支付密码" : "修改支付密码");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        oldEt = (EditText) findViewById(R.id.psw_old);
        newEt = (EditText) findViewById(R.id.psw_new);
        againEt = (EditText) findViewById(R.id.psw_again);
        oldEt.setVisibility(pswState == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.psw_forget).setVisibility(pswState == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.psw_forget).setOnClickListener(this);
        findViewById(R.id.commit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.psw_forget:
                // The forgot path hands over to the bank card screen with the PSW_RESET tag and
                // closes this one, so going back from there does not land here.
                startActivity(new android.content.Intent(this, AddBankCardActivity.class).putExtra("INTENT_TAG", "PSW_RESET"));
                finish();
                break;
            case R.id.commit_btn:
                String psw = newEt.getText().toString();
                // && binds tighter than ||, so this reads as (changing and old length is not 6) or
                // new length is not 6. When setting (state 0) the hidden old field is never
                // checked. Example: state 1, old "12345", new "654321" fails on the old length.
                if (pswState != 0 && oldEt.getText().length() != 6 || psw.length() != 6) {
                    ToastUtil.showToast("请输入6位支付密码");
                } else if (!psw.equals(againEt.getText().toString())) {
                    ToastUtil.showToast("两次输入的密码不一致");
                } else {
                    commit(psw);
                }
                break;
        }
    }

    private void commit(String psw) {
        JSONObject body = new JSONObject();
        try {
            body.put("userId", SharedPreferencesControl.getInstance().getUserId());
            // Passwords go through MD5.Md5 before being put in the body. The old one is added only
            // when changing, which matches the update call below.
            body.put("payPassword", MD5.Md5(psw));
            if (pswState != 0) {
                body.put("oldPayPassword", MD5.Md5(oldEt.getText().toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseCallBack<BaseResponse> callBack = new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast("保存成功");
                    // setPackage limits the refresh broadcast to this app's own receivers.
                    sendBroadcast(new android.content.Intent("com.fast.licheng.cloud.action_refrence_wallet").setPackage(getPackageName()));
                    finish();
                } else {
                    ToastUtil.showToast(model.getStatusMsg());
                }
            }
        };
        // Both calls take the same body and callback; only the endpoint differs by state.
        if (pswState == 0) {
            new WalletPresenter().setPayPassWord(body, callBack);
        } else {
            new WalletPresenter().updatePayPassWord(body, callBack);
        }
    }
}
