package com.fast.licheng.cloud.ui.activity.chat;

import com.fast.licheng.cloud.R;

/**
 * Video call screen: same extras and states as the voice call.
 */
public class HomeVideoCallActivity extends HomePhoneActivity {

    @Override
    protected int getCallTitle() {
        return R.string.call_video_title;
    }
}
