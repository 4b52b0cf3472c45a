/*
 * Shows whether the current user has a welcome video, and lets them record a new one or delete it.
 * onCreate registers for the recorder's upload-result broadcast. onReceived uploads the recorded
 * video and then its cover, and save posts both keys with UpdateWelcomeVideo. Each save or delete
 * goes through done, which shows a toast and re-runs showState when the status code is 0, so the
 * label is fetched again from the server after a confirmed change.
 */
package com.fast.licheng.cloud.ui.activity.newmian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.HomeImgInfoBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.callback.QiniuInterface;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The house's welcome video: set or change it by recording one (the recorder's upload result
 * broadcast brings it here, it goes to the file host), or clear it.
 */
public class WelcomeVideoSettingActivity extends BaseActivity {
    /**
     * Label that showState fills with the stored video path or with a "no video" text.
     */
    private TextView stateTv;
    /**
     * Receiver returned by registerBroadcas; it is kept so onDestroy can unregister the same
     * instance.
     */
    private BaseBroadCase broadCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_video_setting);
        ((TextView) findViewById(R.id.hometitle_name)).setText("欢迎视频设置");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        stateTv = findViewById(R.id.welcome_state);
        // The action string must match the recorder's upload-result broadcast; onReceived handles
        // it while this screen is alive.
        broadCase = registerBroadcas(new String[]{"com.fast.licheng.cloud.video_upload_result"});
        findViewById(R.id.welcome_set).setOnClickListener(v -> GotoOtherHouseHelper.goRecordActivity(this));
        // Deleting reuses done, so the label refreshes only after the server answers with status
        // code 0.
        findViewById(R.id.welcome_del).setOnClickListener(v -> new MainHomeContract().deleWelVideo(
                SharedPreferencesControl.getInstance().getUserId2(), done("欢迎视频已删除")));
        // Fetches the current state once on start; done calls it again after each confirmed
        // change.
        showState();
    }

    /**
     * Reads the home info for getUserId2 and shows the welcome video path; a non-zero status code
     * leaves the label unchanged.
     */
    private void showState() {
        new MainHomeContract().getHomeImgInfo(SharedPreferencesControl.getInstance().getUserId2(), new BaseCallBack<BaseResponse<HomeImgInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<HomeImgInfoBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // Null data is treated like an empty path, so both cases show "还没有欢迎视频".
                    String path = model.getData() == null ? null : model.getData().getWelcomeVideoPath();
                    stateTv.setText(TextUtils.isEmpty(path) ? "还没有欢迎视频" : "欢迎视频：" + path);
                }
            }
        });
    }

    /** The recorded video (KEY_URL) and its first frame (KEY_IMG_URL, may be missing) go to the file host, then become the welcome video. */
    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        // Read before the upload starts because the nested callbacks need it after onReceived has
        // returned; it is null when the broadcast carries no frame.
        final String cover = intent.getStringExtra("KEY_IMG_URL");
        // The video is uploaded first and the cover only after it succeeds, so a failed video
        // upload saves nothing and only shows a toast.
        FileHttpHelper.getInstance().upLoadFile(intent.getStringExtra("KEY_URL"), "video/welcome", ".mp4", new QiniuInterface() {
            @Override
            public void progress(String key, double percent) {
            }

            @Override
            public void onSuccess(final String video) {
                // Without a cover the video is saved at once with a null cover key.
                if (cover == null) {
                    save(video, null);
                    return;
                }
                FileHttpHelper.getInstance().upLoadFile(cover, "image/welcome", ".jpg", new QiniuInterface() {
                    @Override
                    public void progress(String key, double percent) {
                    }

                    @Override
                    public void onSuccess(String image) {
                        save(video, image);
                    }

                    // A failed cover upload does not block the video, which is saved without a
                    // cover.
                    @Override
                    public void onFail() {
                        save(video, null);
                    }
                });
            }

            @Override
            public void onFail() {
                ToastUtil.showToast("上传失败");
            }
        });
    }

    /**
     * Builds the update body from the user id and both file keys; JSONObject.put with a null value
     * removes the key, so a missing cover sends no welcomeVideoCoverPath.
     */
    private void save(String video, String cover) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            object.put("welcomeVideoPath", video);
            object.put("welcomeVideoCoverPath", cover);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success is reported through the same done callback that deletion uses.
        new MainHomeContract().UpdateWelcomeVideo(object, done("欢迎视频已设置"));
    }

    /**
     * Returns a callback that shows tip and reloads the label only for status code 0; this
     * callback does nothing for other codes.
     */
    private BaseCallBack<BaseResponse> done(String tip) {
        return new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast(tip);
                    showState();
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver saved in onCreate.
        unregisterReceiver(broadCase);
    }
}
