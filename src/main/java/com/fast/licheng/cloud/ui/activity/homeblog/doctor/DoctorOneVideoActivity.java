package com.fast.licheng.cloud.ui.activity.homeblog.doctor;

import android.content.Intent;

import com.fast.licheng.cloud.ui.activity.homeblog.PublishBlogActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.teacher.TeacherOneVideoActivity;

/**
 * Paged player for the doctor section's videos; same extras and menus as TeacherOneVideoActivity;
 * a video recorded here is published to this column (addvideotype 14).
 */
public class DoctorOneVideoActivity extends TeacherOneVideoActivity {

    @Override
    public void startActivity(Intent intent) {
        if (intent.getComponent() != null && intent.getComponent().getClassName().equals(PublishBlogActivity.class.getName())) {
            intent.putExtra("addvideotype", 14);
        }
        super.startActivity(intent);
    }
}
