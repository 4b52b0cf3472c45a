package com.fast.licheng.cloud.ui.activity.homeblog.todayscene;

import com.fast.licheng.cloud.ui.activity.homeblog.teacher.TeacherOneVideoActivity;

/**
 * Paged player for today's-scene videos; same extras and menus as TeacherOneVideoActivity.
 */
public class SceneOneVideoActivity extends TeacherOneVideoActivity {
}
