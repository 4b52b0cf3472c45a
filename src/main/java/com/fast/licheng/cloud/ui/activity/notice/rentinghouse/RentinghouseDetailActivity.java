package com.fast.licheng.cloud.ui.activity.notice.rentinghouse;

import com.fast.licheng.cloud.base.BaseActivity;

/**
 * Detail of a house for rent; the order screen closes it through instance.
 */
public class RentinghouseDetailActivity extends BaseActivity {
    public static RentinghouseDetailActivity instance;
}
