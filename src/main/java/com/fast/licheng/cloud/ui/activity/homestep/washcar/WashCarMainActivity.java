package com.fast.licheng.cloud.ui.activity.homestep.washcar;

import com.fast.licheng.cloud.ui.activity.homestep.accompany.AccompanyMainActivity;

/**
 * The hourly workers of the tag 共享洗车 (2), as the accompany screen lists those of its tag.
 */
public class WashCarMainActivity extends AccompanyMainActivity {

    @Override
    protected int type() {
        return 2;
    }

    @Override
    protected String title() {
        return "洗车";
    }
}
