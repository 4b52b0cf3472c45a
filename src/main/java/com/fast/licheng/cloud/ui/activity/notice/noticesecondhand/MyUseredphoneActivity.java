/*
 * One list screen with two sources, chosen once in onCreate from the uid extra: another user's
 * goods on sale via MyUseredNotice, or the current user's orders via OrderNotice with the identity
 * extra. The presenter answers through myusered or myOrder, and each of these refills the shared
 * rows list and notifies the adapter.
 */
package com.fast.licheng.cloud.ui.activity.notice.noticesecondhand;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.UseredphoneDetail;
import com.fast.licheng.cloud.http.bean.OrderInfoResponse;
import com.fast.licheng.cloud.ui.presenter.NoticeUseredPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.NoticeUseredContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手: uid 1 是别人(userId, username, userpro)在售的二手；uid 2 是我的订单，identity 1 购机订单、2 经营订单。
 */
public class MyUseredphoneActivity extends BaseActivity implements NoticeUseredContract.MyUseredView, NoticeUseredContract.MyOrderView {
    /**
     * The adapter is built on this very list, so rows is cleared and refilled in place rather than
     * replaced; a new list object would leave the adapter showing the old one.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        // Without extras, uid defaults to 2 and identity to 1, so the screen shows the user's
        // purchase orders (购机订单).
        boolean other = getIntent().getIntExtra("uid", 2) == 1;
        int identity = getIntent().getIntExtra("identity", 1);
        ((TextView) findViewById(R.id.hometitle_name)).setText(other ? getIntent().getStringExtra("username") + " " + getIntent().getStringExtra("userpro")
                : identity == 1 ? "购机订单" : "经营订单");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        empty = findViewById(R.id.list_empty);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        // The casts below pick which view interface the presenter receives, because this activity
        // implements both.
        if (other) {
            // sellType 1: on sale
            new NoticeUseredPresenter((NoticeUseredContract.MyUseredView) this).MyUseredNotice(getIntent().getLongExtra("userId", 0), 1, 1, 50);
        } else {
            // ordersType 0: every state
            new NoticeUseredPresenter((NoticeUseredContract.MyOrderView) this).OrderNotice(identity, 0, 1, 50);
        }
    }

    @Override
    public void myusered(List<UseredphoneDetail> detail) {
        rows.clear();
        for (UseredphoneDetail d : detail) {
            rows.add(d.getTitle() + "\n" + d.getContent());
        }
        adapter.notifyDataSetChanged();
        // list_empty carries a message rather than changing visibility: the text is set when no
        // rows came back and blanked otherwise.
        empty.setText(rows.isEmpty() ? "暂无在售的二手" : "");
    }

    @Override
    public void myOrder(List<OrderInfoResponse> myorder) {
        rows.clear();
        for (OrderInfoResponse o : myorder) {
            rows.add(o.getTitle() + "  " + o.getMoney() + "元\n" + o.getTime());
        }
        adapter.notifyDataSetChanged();
        empty.setText(rows.isEmpty() ? "暂无订单" : "");
    }
}
