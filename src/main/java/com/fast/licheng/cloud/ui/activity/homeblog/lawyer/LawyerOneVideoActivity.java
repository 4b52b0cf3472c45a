package com.fast.licheng.cloud.ui.activity.homeblog.lawyer;

import com.fast.licheng.cloud.ui.activity.homeblog.teacher.TeacherOneVideoActivity;

/**
 * Paged player for the lawyer section's videos; same extras and menus as TeacherOneVideoActivity.
 */
public class LawyerOneVideoActivity extends TeacherOneVideoActivity {
}
