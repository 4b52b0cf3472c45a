/*
 * Shows a call screen. Its title comes from getCallTitle, and its name comes from the friend bean
 * or else the caller text. The isCall extra, true when absent, chooses the outgoing or the
 * incoming state, and only the incoming state shows the answer button. Answering switches the
 * state text to talking and hides the button; hanging up closes the screen.
 */
package com.fast.licheng.cloud.ui.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.FriendBean;

/**
 * Voice call screen: the other side (extra FRIEND_BEAN, or PHONE_CALL_FROM for an incoming call,
 * isCall false) and the call state. A call is a device here: no audio is carried.
 */
public class HomePhoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView stateTv;
    private View answerBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_call);
        ((TextView) findViewById(R.id.hometitle_name)).setText(getCallTitle());
        // The title's back button is hidden, so the screen closes through hang-up or the system
        // back key.
        findViewById(R.id.hometitle_fanhui).setVisibility(View.GONE);
        FriendBean friend = (FriendBean) getIntent().getSerializableExtra("FRIEND_BEAN");
        ((TextView) findViewById(R.id.call_name)).setText(friend != null ? friend.getName() : getIntent().getStringExtra("PHONE_CALL_FROM"));
        boolean isCall = getIntent().getBooleanExtra("isCall", true);
        stateTv = (TextView) findViewById(R.id.call_state);
        stateTv.setText(isCall ? R.string.call_calling : R.string.call_incoming);
        answerBtn = findViewById(R.id.call_answer);
        answerBtn.setVisibility(isCall ? View.GONE : View.VISIBLE);
        answerBtn.setOnClickListener(this);
        findViewById(R.id.call_hangup).setOnClickListener(this);
    }

    /**
     * Subclasses override this to swap the title's string resource.
     */
    protected int getCallTitle() {
        return R.string.call_phone_title;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_answer:
                answerBtn.setVisibility(View.GONE);
                stateTv.setText(R.string.call_talking);
                break;
            case R.id.call_hangup:
                finish();
                break;
        }
    }
}
