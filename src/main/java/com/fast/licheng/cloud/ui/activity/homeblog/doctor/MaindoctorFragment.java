package com.fast.licheng.cloud.ui.activity.homeblog.doctor;

import com.fast.licheng.cloud.ui.activity.homeblog.ColumnFeedFragment;

/**
 * Doctor section tab 0: the doctor videos (search type 16).
 */
public class MaindoctorFragment extends ColumnFeedFragment {
    public MaindoctorFragment() {
        super(16, DoctorOneVideoActivity.class, "暂无医生视频");
    }
}
