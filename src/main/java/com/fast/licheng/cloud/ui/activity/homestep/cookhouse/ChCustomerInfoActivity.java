/*
 * Shows the customer's own side of a service: a button that opens the orders they placed, and the
 * list of workers they collected. getCollects asks the presenter for the user's collections, and
 * CollectHourlyListInter turns them into rows while keeping the beans in collects in row order.
 * Tapping a row asks for confirmation and deletes that collection. A successful delete calls
 * getCollects again, so the list and collects are rebuilt together.
 */
package com.fast.licheng.cloud.ui.activity.homestep.cookhouse;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.fast.licheng.cloud.http.bean.CollectHwBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.homestep.hourlyworker.MyHwWorkOrderActivity;
import com.fast.licheng.cloud.ui.presenter.HourlyPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HourlyContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's own things of a service (view_for 1: hourly workers): the orders placed and the
 * workers collected; a tapped collection is removed.
 */
public class ChCustomerInfoActivity extends BaseActivity implements HourlyContract.CollectHourlyListView {
    private ListView listView;
    /**
     * Mirrors the adapter rows index for index and is replaced on every list result.
     */
    private List<CollectHwBean> collects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ch_customer_info);
        ((TextView) findViewById(R.id.hometitle_name)).setText("我的信息");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ch_my_orders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // view_for defaults to 1 when the extra is missing. Only 1 opens
                // MyHwWorkOrderActivity, and any other value makes the button do nothing.
                if (getIntent().getIntExtra("view_for", 1) == 1) {
                    startActivity(new Intent(ChCustomerInfoActivity.this, MyHwWorkOrderActivity.class));
                }
            }
        });
        listView = findViewById(R.id.ch_collect_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // final, so that the dialog's confirm listener still holds the tapped collection
                // when it runs.
                final CollectHwBean collect = collects.get(position);
                new AlertDialog.Builder(ChCustomerInfoActivity.this).setMessage("取消收藏" + collect.getName() + "？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The collection id goes to the server as a string. The callback
                                // is handled here and does not go through the view interface.
                                new HourlyPresenter().DeleHourlyCollect(String.valueOf(collect.getId()), new BaseCallBack<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse model) {
                                        super.onSuccess(model);
                                        // The list reloads only on status 0. On any other status
                                        // the old rows stay on screen.
                                        if (model.getStatusCode() == 0) getCollects();
                                    }
                                });
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });
        // Loads the collections once, when the screen is created. Deletions refresh the list
        // through their own callback.
        getCollects();
    }

    private void getCollects() {
        // The presenter is cast to the collection view, so CollectHourlyListInter receives this
        // user's list.
        new HourlyPresenter((HourlyContract.CollectHourlyListView) this).CollectHourlyslist(SharedPreferencesControl.getInstance().getUserId2(), 0, 0, 1, 50);
    }

    @Override
    public void CollectHourlyListInter(List<CollectHwBean> list) {
        // A null result becomes an empty list, so the rows are cleared and later taps find no
        // stale entries.
        collects = list == null ? new ArrayList<CollectHwBean>() : list;
        List<String> rows = new ArrayList<>();
        for (CollectHwBean c : collects) {
            // Each row reads "name workerType".
            rows.add(c.getName() + " " + c.getWorkerType());
        }
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_textview_simple, rows));
    }
}
