package com.fast.licheng.cloud.ui.activity.homeblog.todayscene;

import android.content.Intent;

import com.fast.licheng.cloud.ui.activity.homeblog.PublishBlogActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.teacher.TeacherOneVideoActivity;

/**
 * Paged player for today's-scene videos; same extras and menus as TeacherOneVideoActivity;
 * a video recorded here is published to this column (addvideotype 7).
 */
public class SceneOneVideoActivity extends TeacherOneVideoActivity {

    @Override
    public void startActivity(Intent intent) {
        if (intent.getComponent() != null && intent.getComponent().getClassName().equals(PublishBlogActivity.class.getName())) {
            intent.putExtra("addvideotype", 7);
        }
        super.startActivity(intent);
    }
}
