package com.fast.licheng.cloud.ui.activity.homeblog.lawyer;

import com.fast.licheng.cloud.ui.activity.homeblog.ColumnFeedFragment;

/**
 * Lawyer section follow tab: videos of followed users (search type 20).
 */
public class LawyerAttentionFragment extends ColumnFeedFragment {
    public LawyerAttentionFragment() {
        super(20, LawyerOneVideoActivity.class, "暂无关注的法律视频");
    }
}
