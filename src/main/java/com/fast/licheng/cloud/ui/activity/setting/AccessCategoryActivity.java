/*
 * Serves as the menu screen for the permission settings. The back control closes it, two rows open
 * the room-lock screen and the access-rights screen, and a text link opens a policy page in the
 * web view screen. It holds no state beyond its view references, and the onClick switch handles
 * each click on its own.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.ui.activity.hometelevision.WebViewActivity;

public class AccessCategoryActivity extends BaseActivity implements View.OnClickListener {

    private TextView hometitle_fanhui;
    private TextView hometitle_name;
    private RelativeLayout setting_rela1 ;
    private RelativeLayout setting_rela2 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name= (TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("权限设置");
        setting_rela1 = (RelativeLayout) findViewById(R.id.setting_rela1);
        setting_rela1.setOnClickListener(this);
        setting_rela2 = (RelativeLayout) findViewById(R.id.setting_rela2);
        setting_rela2.setOnClickListener(this);
        // The policy text view is wired without a field because only its click is needed.
        findViewById(R.id.policy_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two settings rows use this variable; the policy case builds its own intent2.
        Intent intent = null;
        switch (view.getId()){
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.setting_rela1:
                intent = new Intent(this, AccessSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_rela2:
                intent = new Intent(this, AccessLockSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.policy_tv:
                Intent intent2 = new Intent(AccessCategoryActivity.this, WebViewActivity.class);
                // Gives WebViewActivity the page address under the URLS key and a screen title
                // under URLSNAME.
                intent2.putExtra("URLS", "http://ehome.portal.example:8760/login-api/privacyPolicy");
                intent2.putExtra("URLSNAME", "云家园隐私政策");
                startActivity(intent2);
                break;
            default:
                break;

        }

    }
}
