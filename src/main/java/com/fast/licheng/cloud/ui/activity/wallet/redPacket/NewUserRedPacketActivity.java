/*
 * Shows the new-user red packet and lets it be opened once per signed-in user. The taken flag
 * lives in SharedPreferences under a key that ends with the user id, so each account on the device
 * keeps its own state. Opening it saves the flag, swaps the button for the taken text and sets
 * RESULT_OK.
 */
package com.fast.licheng.cloud.ui.activity.wallet.redPacket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;

/**
 * The new user's red packet: opening it marks it taken ("new_user_redp_state" 1) and returns
 * RESULT_OK.
 */
public class NewUserRedPacketActivity extends BaseActivity {
    private String stateKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_red_packet);
        TextView back = (TextView) findViewById(R.id.hometitle_fanhui);
        back.setText(R.string.callback);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.hometitle_name)).setText(R.string.new_redp_title);
        stateKey = "new_user_redp_state" + SharedPreferencesControl.getInstance().getUserId();
        TextView stateTv = (TextView) findViewById(R.id.redp_state);
        View openBtn = findViewById(R.id.redp_open);
        // A missing key reads as -1, so only a stored 1 counts as taken.
        if (SharedPreferencesControl.getInteger(this, stateKey, -1) == 1) {
            openBtn.setVisibility(View.GONE);
            stateTv.setText(R.string.new_redp_taken);
        }
        openBtn.setOnClickListener(v -> {
            SharedPreferencesControl.setInteger(this, stateKey, 1);
            openBtn.setVisibility(View.GONE);
            stateTv.setText(R.string.new_redp_taken);
            // The screen stays open; RESULT_OK reaches the caller only once it finishes.
            setResult(RESULT_OK);
        });
    }
}
