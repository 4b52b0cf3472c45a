/*
 * Loads the user's real-name record on open and picks one of two states. When the record has a
 * non-empty real name, it is shown and the inputs and the submit button are hidden. Otherwise the
 * submit button in the title bar appears, and submit sends the user id, name and ID number to
 * checkRealName.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.RealNameBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Real-name status: shows the verified name, or takes name and ID card number and submits them.
 * A successful submission returns result code 101.
 */
public class RealNameStatusActivity extends BaseActivity {
    private EditText name, idCard;
    private TextView state, right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_status);
        ((TextView) findViewById(R.id.hometitle_name)).setText("实名认证");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        name = findViewById(R.id.realname_name);
        idCard = findViewById(R.id.realname_idcard);
        state = findViewById(R.id.realname_state);
        right = findViewById(R.id.hometitle_right);
        // The button's starting visibility comes from the layout; the lookup below decides whether
        // it is shown.
        right.setText("提交");
        right.setOnClickListener(v -> submit());
        new SetAccountContract().getRealName(new BaseCallBack<BaseResponse<RealNameBean>>() {
            @Override
            public void onSuccess(BaseResponse<RealNameBean> model) {
                super.onSuccess(model);
                // A nonzero status, null data or an empty name all count as unverified, and each
                // of them reveals the submit button.
                if (model.getStatusCode() == 0 && model.getData() != null && !TextUtils.isEmpty(model.getData().getRealName())) {
                    showVerified(model.getData().getRealName());
                } else {
                    right.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showVerified(String realName) {
        // Verified users see only the state line; hiding the submit button prevents a second
        // submission.
        state.setText("已认证：" + realName);
        name.setVisibility(View.GONE);
        idCard.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
    }

    private void submit() {
        String n = name.getText().toString().trim(), id = idCard.getText().toString().trim();
        // The ID number is checked by length only: it must be exactly 18 characters after
        // trimming, so 17 or 19 are rejected and the characters themselves are not validated.
        if (TextUtils.isEmpty(n) || id.length() != 18) {
            ToastUtil.showToast("请填写姓名和18位身份证号");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            object.put("realName", n);
            object.put("idCard", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new SetAccountContract().checkRealName(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast("认证成功");
                    // On a nonzero status nothing is shown and the screen stays open with the
                    // inputs as typed.
                    setResult(101);
                    finish();
                }
            }
        });
    }
}
