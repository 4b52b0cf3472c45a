package com.fast.licheng.cloud.ui.activity.homestep.hourlyworker;

import android.content.Context;

import com.fast.licheng.cloud.http.bean.HwWorkerBean;

/**
 * Hourly workers of the video grid: name and work types.
 */
public class HourlyVideoListAdapter extends WorkerRvAdapter {

    public HourlyVideoListAdapter(Context context) {
        super(context);
    }

    @Override
    String rowText(HwWorkerBean bean) {
        return bean.getName() + "\n" + bean.getWorkerType();
    }
}
