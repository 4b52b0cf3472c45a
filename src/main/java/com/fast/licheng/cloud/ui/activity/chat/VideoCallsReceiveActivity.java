/*
 * Shows an incoming group video call invitation with the inviter's name and avatar taken from the
 * extras, and two buttons. Answer only hides itself and switches the state text to talking; hang
 * up closes the screen. All state lives in the two view fields set in onCreate.
 */
package com.fast.licheng.cloud.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

/**
 * Invitation to a group video call: who invites, answer or hang up. A call is a device here.
 */
public class VideoCallsReceiveActivity extends BaseActivity implements View.OnClickListener {
    private TextView stateTv;
    private View answerBtn;

    /**
     * This starter is for callers outside an Activity: FLAG_ACTIVITY_NEW_TASK lets a plain Context
     * start it. It stores the four values under the same keys onCreate reads back.
     */
    public static void getInto(Context context, String groupId, String groupVideoId, String userName, String imgUrl) {
        Intent intent = new Intent(context, VideoCallsReceiveActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupVideoId", groupVideoId);
        intent.putExtra("userName", userName);
        intent.putExtra("imgUrl", imgUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_call);
        ((TextView) findViewById(R.id.hometitle_name)).setText(R.string.call_group_title);
        // The title bar's back view is hidden, so answer and hang up are the only controls on the
        // screen.
        findViewById(R.id.hometitle_fanhui).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.call_name)).setText(getIntent().getStringExtra("userName"));
        // Glide loads the avatar URL asynchronously and binds the request to this Activity's
        // lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("imgUrl")).into((ImageView) findViewById(R.id.call_head));
        stateTv = (TextView) findViewById(R.id.call_state);
        stateTv.setText(R.string.call_group_invite);
        answerBtn = findViewById(R.id.call_answer);
        answerBtn.setOnClickListener(this);
        findViewById(R.id.call_hangup).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_answer:
                // Answering changes only this screen: the button vanishes so it can't be pressed
                // twice, and the label reads talking.
                answerBtn.setVisibility(View.GONE);
                stateTv.setText(R.string.call_talking);
                break;
            case R.id.call_hangup:
                finish();
                break;
        }
    }
}
