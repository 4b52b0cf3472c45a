package com.fast.licheng.cloud.ui.activity.homeblog.entertainment;

import com.fast.licheng.cloud.ui.activity.homeblog.teacher.TeacherOneVideoActivity;

/**
 * Paged player for the entertainment section's videos; same extras and menus as TeacherOneVideoActivity.
 */
public class YuLeOneVideoActivity extends TeacherOneVideoActivity {
}
