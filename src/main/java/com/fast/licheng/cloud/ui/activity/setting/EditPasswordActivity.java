/*
 * Changes the signed-in user's password. changePwd checks the three fields locally, sends the user
 * id with MD5 hashes of the old and new passwords, and on success sends the user to the login
 * screen. The other-verify link hands over to OhterVerifyActivity and forwards putindex, with 1 as
 * the default.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.login.LoginActivity;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码：输入原密码和两次新密码；忘记原密码时选择其他验证方式(putindex 1)。
 */
public class EditPasswordActivity extends BaseActivity {
    private EditText oldPwd, newPwd, newPwdAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        ((TextView) findViewById(R.id.hometitle_name)).setText("修改密码");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        oldPwd = findViewById(R.id.edit_old_pwd);
        newPwd = findViewById(R.id.edit_new_pwd);
        newPwdAgain = findViewById(R.id.edit_new_pwd_again);
        findViewById(R.id.btn_edit_pwd).setOnClickListener(v -> changePwd());
        findViewById(R.id.other_verify).setOnClickListener(v -> {
            Intent intent = new Intent(this, OhterVerifyActivity.class);
            // The incoming putindex is forwarded unchanged; when it is absent, 1 is sent.
            intent.putExtra("putindex", getIntent().getIntExtra("putindex", 1));
            startActivity(intent);
            // This screen finishes, so going back from the verification flow does not return here.
            finish();
        });
    }

    private void changePwd() {
        String old = oldPwd.getText().toString().trim(), pwd = newPwd.getText().toString().trim();
        // Only the old and the first new field are checked for emptiness; an empty confirmation
        // then fails the match test below.
        if (old.length() == 0 || pwd.length() == 0) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        // Both sides are trimmed before the comparison, so trailing spaces in one field do not
        // cause a mismatch.
        if (!pwd.equals(newPwdAgain.getText().toString().trim())) {
            ToastUtil.showToast("两次输入的密码不一致");
            return;
        }
        JSONObject bean = new JSONObject();
        try {
            bean.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            // The request body carries the hashes, not the typed text.
            bean.put("oldPassword", MD5.Md5(old));
            bean.put("newPassword", MD5.Md5(pwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new SetAccountContract().changePwd(bean, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                // A zero status means the change went through: the login screen opens and this one
                // closes. Any other status shows the server's message and keeps the fields as
                // typed.
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast("密码修改成功，需要重新登录");
                    startActivity(new Intent(EditPasswordActivity.this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtil.showToast(model.getStatusMsg());
                }
            }
        });
    }
}
