package com.fast.licheng.cloud.ui.activity.homestep.hourlyworker;

import com.fast.licheng.cloud.http.bean.HwOrderBean;

/**
 * The hourly-worker orders the user placed (identity 0), shown after paying one; an order in service
 * is confirmed done by a tap, one not yet taken is cancelled.
 */
public class MyHwWorkOrderActivity extends HourlyWorkerOrdersActivity {

    @Override
    protected int identity() {
        return 0;
    }

    @Override
    protected void onOrder(HwOrderBean order) {
        if (order.getOrdersType() == 2) {
            presenter.orderCompletehourly(order.getId(), changed);
        } else if (order.getOrdersType() <= 1) {
            presenter.orderquxiao(order.getId(), changed);
        }
    }
}
