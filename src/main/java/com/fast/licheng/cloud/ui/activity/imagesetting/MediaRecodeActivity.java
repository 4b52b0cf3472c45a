/*
 * Shows a shooting screen whose record button starts the video recorder through
 * GotoOtherHouseHelper. The activity itself listens for clicks on both of its buttons.
 */
package com.fast.licheng.cloud.ui.activity.imagesetting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;

/**
 * Shooting from a chat: opens the video recorder.
 */
public class MediaRecodeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_recode);
        ((TextView) findViewById(R.id.hometitle_name)).setText("拍摄");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        findViewById(R.id.media_record_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close this screen. The record button first launches the recorder, so this
        // screen does not stay in the back stack behind it.
        if (v.getId() == R.id.media_record_btn) {
            GotoOtherHouseHelper.goRecordActivity(this);
        }
        finish();
    }
}
