/*
 * Lists hourly-worker orders for one identity and lets a tap advance an order. getOrders sends
 * identity() with the user id, stores the result in orders and shows rows labelled through STATES.
 * A tap passes the bean to onOrder. Actions report through changed, which calls getOrders again on
 * status 0. The list reloads on every resume. Subclasses such as MyHwWorkOrderActivity override
 * identity() and onOrder to reuse the screen for the user's own placed orders.
 */
package com.fast.licheng.cloud.ui.activity.homestep.hourlyworker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.HwOrderBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.HourlyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders the user's own worker card received (identity 1); a paid order is taken by a tap.
 * The title's right opens the card for editing.
 */
public class HourlyWorkerOrdersActivity extends BaseActivity {
    /**
     * Indexed by ordersType: 0 awaiting payment, 1 awaiting acceptance, 2 in service, 3 done, 4
     * cancelled. It is package-visible so related screens can share the labels.
     */
    static final String[] STATES = {"待付款", "待接单", "服务中", "已完成", "已取消"};
    /**
     * protected, so a subclass's onOrder can send its own requests with it.
     */
    protected HourlyPresenter presenter = new HourlyPresenter();
    private ListView listView;
    private TextView emptyTv;
    private List<HwOrderBean> orders = new ArrayList<>();

    /**
     * This base class returns 1. Both the title and the edit button below depend on it.
     */
    protected int identity() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_orders);
        ((TextView) findViewById(R.id.hometitle_name)).setText(identity() == 1 ? "我的小时工" : "我的小时工订单");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the worker-side screen gets the edit button.
        if (identity() == 1) {
            TextView edit = findViewById(R.id.hometitle_right);
            edit.setText("编辑");
            edit.setVisibility(View.VISIBLE);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HourlyWorkerOrdersActivity.this, WorkerAddActivity.class);
                    // from_index 1 makes WorkerAddActivity open titled as an edit.
                    intent.putExtra("from_index", 1);
                    startActivity(intent);
                }
            });
        }
        listView = findViewById(R.id.hw_order_list);
        emptyTv = findViewById(R.id.hw_order_empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight to orders, which is rebuilt in the same order as the
                // rows.
                onOrder(orders.get(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, rather than in onCreate, also refreshes the list after returning from
        // the edit screen.
        getOrders();
    }

    protected void getOrders() {
        // identity() is the second argument, and it decides which side's orders the server
        // returns.
        presenter.OrderhourlyList(SharedPreferencesControl.getInstance().getUserId2(), identity(), -1, 1, 50, new BaseCallBack<BaseResponse<List<HwOrderBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<HwOrderBean>> model) {
                super.onSuccess(model);
                // On a non-zero status or null data, the old list stays.
                if (model.getStatusCode() != 0 || model.getData() == null) return;
                orders = model.getData();
                List<String> rows = new ArrayList<>();
                for (HwOrderBean o : orders) {
                    rows.add(o.getNo() + " " + o.getName() + " ¥" + o.getMoney() + " " + STATES[o.getOrdersType()]);
                }
                listView.setAdapter(new ArrayAdapter<>(HourlyWorkerOrdersActivity.this, R.layout.item_textview_simple, rows));
                emptyTv.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** A refresh once the server took the change. */
    protected BaseCallBack<BaseResponse> changed = new BaseCallBack<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse model) {
            super.onSuccess(model);
            if (model.getStatusCode() == 0) getOrders();
        }
    };

    protected void onOrder(HwOrderBean order) {
        // Only an order awaiting acceptance (ordersType 1) is acted on. Every other state ignores
        // the tap.
        if (order.getOrdersType() == 1) {
            presenter.changestatehourly(order.getId(), changed);
        }
    }
}
