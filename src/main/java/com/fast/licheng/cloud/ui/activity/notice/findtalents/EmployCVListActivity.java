/*
 * Reuses EmployPersonListActivity as is, fixing its positionName extra to 收到的简历 in the launching
 * intent before super.onCreate reads it.
 */
package com.fast.licheng.cloud.ui.activity.notice.findtalents;

import android.os.Bundle;

/**
 * 收到的简历: 投给本企业所有招聘(recruitId 0)的简历，按录用状态分栏，同 EmployPersonListActivity。
 */
public class EmployCVListActivity extends EmployPersonListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("positionName", "收到的简历");
        super.onCreate(savedInstanceState);
    }
}
