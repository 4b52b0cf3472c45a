package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

import com.fast.licheng.cloud.ui.activity.homeblog.ColumnFeedFragment;

/**
 * Teacher section follow tab: videos of followed users (search type 23).
 */
public class TeacherAttentionFragment extends ColumnFeedFragment {
    public TeacherAttentionFragment() {
        super(23, TeacherOneVideoActivity.class, "暂无关注的教师视频");
    }
}
