package com.fast.licheng.cloud.ui.activity.newmian.lawyer;

/**
 * The client's side of lawyer consulting: the user's own consultation records (is_doctor 0).
 */
public class LawyerUserCenterActivity extends LawyerHistoryActivity {
}
