/*
 * Pays an order from the wallet balance. onCreate shows the amount passed in as ordermoney. On
 * submit, a 6-character password is checked locally, then sent with the user id and the order
 * number and type from the intent. Only status 0 sets result code 1 and closes the screen. On
 * failure the screen stays open with the server message.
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
 * 钱包余额支付: the order is paid with the pay password; result 1 only when the server accepts it.
 */
public class PayNoInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText pswEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_no_info);
        ((TextView) findViewById(R.id.hometitle_name)).setText("余额支付");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        ((TextView) findViewById(R.id.pay_money_tv)).setText(PayMethodActivity.doubleToString(getIntent().getDoubleExtra("ordermoney", 0)) + "元");
        pswEt = (EditText) findViewById(R.id.pay_psw_et);
        findViewById(R.id.pay_commit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.pay_commit_btn://确认支付
                // The text is not trimmed, so spaces count toward the 6 characters. Only the
                // length is checked, not whether the characters are digits.
                String psw = pswEt.getText().toString();
                if (psw.length() != 6) {
                    ToastUtil.showToast("请输入6位支付密码");
                    return;
                }
                pay(psw);
                break;
        }
    }

    private void pay(String psw) {
        JSONObject body = new JSONObject();
        try {
            body.put("userId", SharedPreferencesControl.getInstance().getUserId());
            // orderNumber and orderType come from the launching intent unchanged. A missing
            // orderType is sent as 0.
            body.put("orderNumber", getIntent().getStringExtra("orderNumber"));
            body.put("orderType", getIntent().getIntExtra("orderType", 0));
            body.put("payPassword", MD5.Md5(psw));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new WalletPresenter().pay(body, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast("支付成功");
                    // Result code 1 is set only on success. Backing out or failing leaves the
                    // default result for the caller.
                    setResult(1);
                    finish();
                } else {
                    ToastUtil.showToast(model.getStatusMsg());
                }
            }
        });
    }
}
