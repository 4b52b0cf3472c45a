/*
 * Shows one of two membership offers, chosen by the "blogLevel" extra, and orders it through
 * WalletPresenter.shopVip when the button is tapped. The outcome arrives in onActivityResult. Only
 * request 101 with result 1 counts as paid; that case posts the "blogQualifications" string event,
 * returns RESULT_OK and closes the screen.
 */
package com.fast.licheng.cloud.ui.activity.homeblog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通会员资格: blogLevel 3 创业支持资格会员, 4 元老级会员. Orders through WalletPresenter.shopVip;
 * a paid order (request 101, result 1) posts "blogQualifications" and closes.
 */
public class BloglevelActivity extends BaseActivity implements View.OnClickListener {
    private int blogLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloglevel);
        // A missing extra means level 3, and any value other than 4 is shown and ordered as level
        // 3.
        blogLevel = getIntent().getIntExtra("blogLevel", 3);
        TextView back = findViewById(R.id.hometitle_fanhui);
        back.setText(R.string.callback);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.hometitle_name)).setText(blogLevel == 4 ? "元老级会员" : "创业支持资格会员");
        ((TextView) findViewById(R.id.bloglevel_info)).setText(blogLevel == 4 ? R.string.bloglevel_info_4 : R.string.bloglevel_info_3);
        findViewById(R.id.bloglevel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.bloglevel_btn:
                JSONObject body = new JSONObject();
                try {
                    body.put("userId", SharedPreferencesControl.getInstance().getUserId());
                    // 1 元老级 (as VipOlderActivity), 4 创业支持资格
                    body.put("expireType", blogLevel == 4 ? 1 : 4);
                    // Both levels order quantity 0 with payType "0"; only expireType differs
                    // between them.
                    body.put("number", 0);
                    body.put("payType", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new WalletPresenter().shopVip(body, this, 10, 0.0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves this screen open so the user can try again.
        if (requestCode == 101 && resultCode == 1) {
            // The event is a bare String, so any EventBus subscriber that takes a String receives
            // it.
            EventBus.getDefault().post("blogQualifications");
            setResult(RESULT_OK);
            finish();
        }
    }
}
