/*
 * Shows the activity_storeusermain layout and adds no behaviour of its own.
 */
package com.fast.licheng.cloud.ui.activity;

import android.os.Bundle;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

public class StoreUserMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storeusermain);

    }
}
