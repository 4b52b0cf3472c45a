/*
 * Lists the hotel orders the user placed and lets a tap move one forward. getOrders fetches the
 * orders, keeps them in orders and shows one text row each, labelled through STATES by ordersType.
 * A tap on a checked-in order completes it, and a tap on an earlier one cancels it. Both report
 * through changed, which reloads the list on status 0. The list is loaded in onCreate and then
 * only after changes.
 */
package com.fast.licheng.cloud.ui.activity.homestep.homehotel;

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
import com.fast.licheng.cloud.http.bean.HotelOrderListBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.HotelHomeContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel orders the user placed (identity 0), shown after paying one; a stay checked in is confirmed
 * done by a tap, an order not checked in yet is cancelled.
 */
public class MyHomeHotelActivity extends BaseActivity {
    /**
     * Indexed by ordersType: 0 awaiting payment, 1 awaiting check-in, 2 checked in, 3 done, 4
     * cancelled.
     */
    private static final String[] STATES = {"待付款", "待入住", "已入住", "已完成", "已取消"};
    private HotelHomeContract contract = new HotelHomeContract();
    private ListView listView;
    private TextView emptyTv;
    private List<HotelOrderListBean> orders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_orders);
        ((TextView) findViewById(R.id.hometitle_name)).setText("我的酒店订单");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = findViewById(R.id.hw_order_list);
        emptyTv = findViewById(R.id.hw_order_empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HotelOrderListBean order = orders.get(position);
                // ordersType 2 (checked in) completes the order, and 0 or 1 cancels it. Types 3
                // and 4 do nothing on a tap.
                if (order.getOrdersType() == 2) {
                    contract.completeHotelorder(order.getId(), changed);
                } else if (order.getOrdersType() <= 1) {
                    contract.cancelHotelorder(order.getId(), changed);
                }
            }
        });
        // Loaded once here. Later reloads come only from changed.
        getOrders();
    }

    private void getOrders() {
        contract.getHotelOrderList(SharedPreferencesControl.getInstance().getUserId2(), 0, -1, 1, 50, new BaseCallBack<BaseResponse<List<HotelOrderListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<HotelOrderListBean>> model) {
                super.onSuccess(model);
                // On a non-zero status or null data, the previous rows and orders are left in
                // place.
                if (model.getStatusCode() != 0 || model.getData() == null) return;
                orders = model.getData();
                List<String> rows = new ArrayList<>();
                for (HotelOrderListBean o : orders) {
                    // For example, ordersType 1 gives a row such as "no hotelName ¥money 待入住".
                    rows.add(o.getNo() + " " + o.getHotelName() + " ¥" + o.getMoney() + " " + STATES[o.getOrdersType()]);
                }
                listView.setAdapter(new ArrayAdapter<>(MyHomeHotelActivity.this, R.layout.item_textview_simple, rows));
                // The empty text shows only when the result has no orders.
                emptyTv.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Refreshes the orders after a complete or cancel only when the server returns status 0.
     */
    private BaseCallBack<BaseResponse> changed = new BaseCallBack<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse model) {
            super.onSuccess(model);
            if (model.getStatusCode() == 0) getOrders();
        }
    };
}
