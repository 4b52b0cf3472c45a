/*
 * Shows which third-party account, QQ or WeChat, the user is linked to and lets them start linking
 * the other one. The type extra read in onCreate marks at most one platform as bound. Tapping an
 * unbound row starts that platform's login: QQ through the Tencent SDK and WeChat through
 * RegisterContract.loginWX.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;
import com.fast.licheng.cloud.wxapi.ConfigureInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 绑定的QQ(otherPlatformType 1)或微信(2)及其账号(otherPlatformAccount)；未绑定的一项点击后如登录页一样
 * 向QQ或微信登录。
 */
public class BoundChatQQActivity extends BaseActivity implements View.OnClickListener {
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_chat_qq);
        ((TextView) findViewById(R.id.hometitle_name)).setText("绑定QQ或微信");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        // 0 when the extra is absent; then both rows read as unbound and both rows start a login.
        type = getIntent().getIntExtra("otherPlatformType", 0);
        String account = getIntent().getStringExtra("otherPlatformAccount");
        TextView qq = findViewById(R.id.bound_qq_tv);
        TextView wx = findViewById(R.id.bound_wx_tv);
        // The account text appears only beside the platform whose type matches.
        qq.setText("QQ：" + (type == 1 ? account : "未绑定"));
        wx.setText("微信：" + (type == 2 ? account : "未绑定"));
        qq.setOnClickListener(this);
        wx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.bound_qq_tv:
                // Tapping an already bound row does nothing.
                if (type != 1) {
                    // The Tencent instance is created with the application context, while this
                    // activity hosts the login and is given the scope "all".
                    Tencent.createInstance(ConfigureInfo.QQ_APP_ID, getApplicationContext()).login(this, "all", new IUiListener() {
                        @Override
                        public void onComplete(Object response) {
                        }

                        @Override
                        public void onError(UiError error) {
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onWarning(int code) {
                        }
                    });
                }
                break;
            case R.id.bound_wx_tv:
                if (type != 2) {
                    // WeChat login is delegated to RegisterContract, with this activity as the
                    // context.
                    new RegisterContract().loginWX(this);
                }
                break;
        }
    }
}
