package com.fast.licheng.cloud.ui.activity.homeblog.lawyer;

import com.fast.licheng.cloud.ui.activity.homeblog.ColumnFeedFragment;

/**
 * Lawyer section tab 0: the lawyer videos (search type 19).
 */
public class MainLawyerFragment extends ColumnFeedFragment {
    public MainLawyerFragment() {
        super(19, LawyerOneVideoActivity.class, "暂无法律视频");
    }
}
