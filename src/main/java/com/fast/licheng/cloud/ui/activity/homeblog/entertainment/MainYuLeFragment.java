package com.fast.licheng.cloud.ui.activity.homeblog.entertainment;

import com.fast.licheng.cloud.ui.activity.homeblog.ColumnFeedFragment;

/**
 * Entertainment section tab 0: the entertainment videos (search type 10).
 */
public class MainYuLeFragment extends ColumnFeedFragment {
    public MainYuLeFragment() {
        super(10, YuLeOneVideoActivity.class, "暂无娱乐视频");
    }
}
