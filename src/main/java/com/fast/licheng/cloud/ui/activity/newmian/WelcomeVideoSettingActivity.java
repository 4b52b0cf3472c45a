package com.fast.licheng.cloud.ui.activity.newmian;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.newmian.hospital.DoctorCardActivity;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the home page's welcome video (picked and uploaded by DoctorCardActivity) or deletes it.
 */
public class WelcomeVideoSettingActivity extends BaseActivity {
    private static final int PICK_VIDEO = 202;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_video_setting);
        ((TextView) findViewById(R.id.hometitle_name)).setText("欢迎视频设置");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        findViewById(R.id.welcome_set).setOnClickListener(v -> startActivityForResult(new Intent(this, DoctorCardActivity.class)
                .putExtra("title_name", "欢迎视频").putExtra("urlHead", "welcome"), PICK_VIDEO));
        findViewById(R.id.welcome_del).setOnClickListener(v -> new MainHomeContract().deleWelVideo(
                SharedPreferencesControl.getInstance().getUserId2(), done("欢迎视频已删除")));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_VIDEO && resultCode == 202) {
            JSONObject object = new JSONObject();
            try {
                object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
                object.put("welcomeVideoPath", data.getStringExtra("image_url"));
                object.put("welcomeVideoCoverPath", data.getStringExtra("videoimage_url"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new MainHomeContract().UpdateWelcomeVideo(object, done("欢迎视频已设置"));
        }
    }

    private BaseCallBack<BaseResponse> done(String tip) {
        return new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) ToastUtil.showToast(tip);
            }
        };
    }
}
