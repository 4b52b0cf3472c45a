/*
 * Builds the event sign-up screen: a title bar with a back button, a song field and a submit
 * button. The submit handler refuses an empty field with a toast. Otherwise it packs the stored
 * user id, a fixed selectionType of 0 and the typed song into a JSON body and sends it through
 * CloudVideoContract.joinCloudVideo. The callback closes the screen only when the response status
 * is 0; any other status shows the server's message and leaves the screen open for another try.
 */
package com.fast.licheng.cloud.ui.activity.hometelevision;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.CloudVideoContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参加活动: signs up for the singing event (selectionType 0) with the song to sing.
 */
public class TvJoinActionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_join_action);
        ((TextView) findViewById(R.id.hometitle_name)).setText("参加活动");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Declared final so the click listener below can read the field's text at tap time.
        final EditText song = findViewById(R.id.tvjoin_song);
        findViewById(R.id.tvjoin_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty counts both null and zero-length text as empty, so text made
                // only of spaces still passes this check.
                if (TextUtils.isEmpty(song.getText())) {
                    ToastUtil.showToast("请填写参赛曲目");
                    return;
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
                    object.put("selectionType", 0);
                    object.put("title", song.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only onSuccess is overridden here; any other outcome of the request is left to
                // BaseCallBack.
                new CloudVideoContract().joinCloudVideo(object, new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        // The base handling in BaseCallBack runs first, before this screen reacts
                        // to the status.
                        super.onSuccess(model);
                        // Status 0 shows 报名成功 and closes the screen; for example, any non-zero
                        // status instead shows getStatusMsg and keeps the typed song in place.
                        if (model.getStatusCode() == 0) {
                            ToastUtil.showToast("报名成功");
                            finish();
                        } else {
                            ToastUtil.showToast(model.getStatusMsg());
                        }
                    }
                });
            }
        });
    }
}
