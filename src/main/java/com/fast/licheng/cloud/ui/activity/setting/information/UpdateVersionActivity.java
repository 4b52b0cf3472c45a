/*
 * Lets an administrator publish the Android version number and whether the update is forced.
 * showVersion fetches and displays the current setting. The commit button checks the typed number,
 * sends type 3 with the version and a 0/1 updateType taken from the checkbox, and then calls
 * showVersion again.
 */
package com.fast.licheng.cloud.ui.activity.setting.information;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.VersonBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新 (管理员): 发布的安卓(type 3)版本号，低于它的安装在欢迎页提示更新；强制更新(updateType 1)只能更新或退出。
 */
public class UpdateVersionActivity extends BaseActivity implements View.OnClickListener {
    private TextView currentTv;
    private EditText versionEt;
    private CheckBox forceCb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_version);
        ((TextView) findViewById(R.id.hometitle_name)).setText("版本更新");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        currentTv = findViewById(R.id.version_current_tv);
        versionEt = findViewById(R.id.version_code_et);
        forceCb = findViewById(R.id.version_force_cb);
        findViewById(R.id.version_commit_btn).setOnClickListener(this);
        showVersion();
    }

    private void showVersion() {
        new RegisterContract().getVerson(new BaseCallBack<BaseResponse<VersonBean>>() {
            @Override
            public void onSuccess(BaseResponse<VersonBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // Any nonzero updateType is shown as forced. A failed status leaves the
                    // previous text in place.
                    currentTv.setText("当前版本号：" + model.getData().getVersion() + (model.getData().getUpdateType() == 0 ? "" : " 强制更新"));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hometitle_fanhui) {
            finish();
            return;
        }
        String version = versionEt.getText().toString().trim();
        // The regex allows only ASCII digits, so signs, spaces and decimals are rejected. A digit
        // string too big for an int, such as 99999999999, still passes here and is caught by the
        // NumberFormatException branch below.
        if (!version.matches("\\d+")) {
            ToastUtil.showToast2("请输入版本号");
            return;
        }
        int code;
        try {
            code = Integer.parseInt(version);
        } catch (NumberFormatException e) {
            ToastUtil.showToast2("请输入版本号");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("type", 3);
            body.put("version", code);
            // A checked box sends 1 (forced) and an unchecked one sends 0.
            body.put("updateType", forceCb.isChecked() ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RegisterContract().setVersion(body, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                ToastUtil.showToast2(model.getStatusCode() == 0 ? "设置成功" : model.getStatusMsg());
                // The current value is fetched again even after a failure, so the label always
                // shows what the server holds.
                showVersion();
            }
        });
    }
}
