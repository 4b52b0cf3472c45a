/*
 * Lists the user's house orders and, for sale orders, opens their detail. onResume fetches them
 * through HousesPresenter.getHouseOrdersList with the current roomState. The callback refills
 * orders and builds a matching list of text rows, and the item click looks up the tapped order by
 * its position.
 */
package com.fast.licheng.cloud.ui.activity.notice.rentinghouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.HouseOrdersBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.HousesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 出租订单: my orders of rental houses (roomState 1); 出售订单 lists the sale orders (0), a row opens its detail.
 */
public class HouseOrderActivity extends BaseActivity {
    /**
     * Read by onCreate for the title and by every click and load, so a subclass must set it before
     * super.onCreate. A value of 1 shows 出租订单 and ignores clicks; 0 shows 出售订单 and clicks open
     * SellOrderDetailActivity.
     */
    protected int roomState = 1;
    /**
     * Kept in the same order as the list rows, which lets the click listener use the row position
     * directly as an index into this list.
     */
    private final List<HouseOrdersBean> orders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText(roomState == 1 ? "出租订单" : "出售订单");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((ListView) findViewById(R.id.notice_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (roomState == 0) {
                    Intent intent = new Intent(HouseOrderActivity.this, SellOrderDetailActivity.class);
                    intent.putExtra("no", orders.get(position).getNo());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refreshes the orders each time the screen comes back to the front.
        new HousesPresenter().getHouseOrdersList(1, roomState, 1, 20, new BaseCallBack<BaseResponse<List<HouseOrdersBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<HouseOrdersBean>> model) {
                super.onSuccess(model);
                orders.clear();
                // A non-zero status code or null data leaves orders empty, so the list is cleared
                // and notice_empty is shown.
                if (model.getStatusCode() == 0 && model.getData() != null) {
                    orders.addAll(model.getData());
                }
                List<String> rows = new ArrayList<>();
                for (HouseOrdersBean o : orders) {
                    // paymentStatus 1 reads 已支付, 2 reads 已过期, and any other value, including 0,
                    // reads 未支付.
                    rows.add(o.getVillageName() + " " + o.getMoney() + "元 " + (o.getPaymentStatus() == 1 ? "已支付" : o.getPaymentStatus() == 2 ? "已过期" : "未支付"));
                }
                ((ListView) findViewById(R.id.notice_list)).setAdapter(new ArrayAdapter<>(HouseOrderActivity.this, android.R.layout.simple_list_item_1, rows));
                findViewById(R.id.notice_empty).setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
