package com.fast.licheng.cloud.ui.activity.homeblog.doctor;

import com.fast.licheng.cloud.ui.activity.homeblog.teacher.TeacherOneVideoActivity;

/**
 * Paged player for the doctor section's videos; same extras and menus as TeacherOneVideoActivity.
 */
public class DoctorOneVideoActivity extends TeacherOneVideoActivity {
}
