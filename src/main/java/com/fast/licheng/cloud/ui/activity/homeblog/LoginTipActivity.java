package com.fast.licheng.cloud.ui.activity.homeblog;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.ui.activity.login.LoginActivity;

/**
 * Shown to a signed-out user who taps a feature that needs an account; leads to the login.
 */
public class LoginTipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logintip);
        ((TextView) findViewById(R.id.hometitle_name)).setText("登录");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        findViewById(R.id.logintip_login).setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
    }
}
