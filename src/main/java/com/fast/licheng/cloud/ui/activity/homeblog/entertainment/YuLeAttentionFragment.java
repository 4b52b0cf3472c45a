package com.fast.licheng.cloud.ui.activity.homeblog.entertainment;

import com.fast.licheng.cloud.ui.activity.homeblog.ColumnFeedFragment;

/**
 * Entertainment section follow tab: videos of followed users (search type 11).
 */
public class YuLeAttentionFragment extends ColumnFeedFragment {
    public YuLeAttentionFragment() {
        super(11, YuLeOneVideoActivity.class, "暂无关注的娱乐视频");
    }
}
