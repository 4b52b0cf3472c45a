/*
 * Offers a voice or a video call to the friend in the FRIEND_BEAN extra, then hands that same
 * extra to the chosen call screen and closes itself, so only the call screen stays on the back
 * stack.
 */
package com.fast.licheng.cloud.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.FriendBean;

/**
 * 呼叫 FRIEND_BEAN: 选语音通话或视频通话，由通话界面拨出。
 */
public class PhoneCallTypeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_call_type);
        FriendBean bean = (FriendBean) getIntent().getSerializableExtra("FRIEND_BEAN");
        ((TextView) findViewById(R.id.hometitle_name)).setText(bean == null ? "呼叫" : "呼叫" + bean.getName());
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        findViewById(R.id.call_voice_btn).setOnClickListener(this);
        findViewById(R.id.call_video_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any tapped view other than hometitle_fanhui starts a call: call_voice_btn picks
        // HomePhoneActivity, and the only other registered id, call_video_btn, picks
        // HomeVideoCallActivity.
        if (v.getId() != R.id.hometitle_fanhui) {
            Intent intent = new Intent(this, v.getId() == R.id.call_voice_btn ? HomePhoneActivity.class : HomeVideoCallActivity.class);
            intent.putExtra("FRIEND_BEAN", getIntent().getSerializableExtra("FRIEND_BEAN"));
            startActivity(intent);
        }
        // This runs on every branch, so back and both call buttons all close this screen.
        finish();
    }
}
