package com.fast.licheng.cloud.ui.activity.homeblog.entertainment;

import android.content.Intent;

import com.fast.licheng.cloud.ui.activity.homeblog.PublishBlogActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.teacher.TeacherOneVideoActivity;

/**
 * Paged player for the entertainment section's videos; same extras and menus as TeacherOneVideoActivity;
 * a video recorded here is published to this column (addvideotype 10).
 */
public class YuLeOneVideoActivity extends TeacherOneVideoActivity {

    @Override
    public void startActivity(Intent intent) {
        if (intent.getComponent() != null && intent.getComponent().getClassName().equals(PublishBlogActivity.class.getName())) {
            intent.putExtra("addvideotype", 10);
        }
        super.startActivity(intent);
    }
}
