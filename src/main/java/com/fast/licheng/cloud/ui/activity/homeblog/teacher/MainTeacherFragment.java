package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

import com.fast.licheng.cloud.ui.activity.homeblog.ColumnFeedFragment;

/**
 * Teacher section tab 0: the teacher videos (search type 22).
 */
public class MainTeacherFragment extends ColumnFeedFragment {
    public MainTeacherFragment() {
        super(22, TeacherOneVideoActivity.class, "暂无教师视频");
    }
}
