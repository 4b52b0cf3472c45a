/*
 * Shows the final step after a new password has been set. The back arrow just closes this screen,
 * while the login button opens LoginActivity and then closes this one.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.ui.activity.login.LoginActivity;

/**
 * 找回密码完成：新密码已设置，去登录。
 */
public class SetPwdSucessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd_sucess);
        ((TextView) findViewById(R.id.hometitle_name)).setText("找回密码");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        findViewById(R.id.set_pwd_login_btn).setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing after startActivity takes this screen off the back stack, so pressing back
            // on the login screen does not land here again.
            finish();
        });
    }
}
