/*
 * Lists the hourly workers of one category and lets the user collect one of them. onCreate asks a
 * presenter for the list. hourlylistInter turns the result into text rows and keeps the beans in
 * workers, in the same order as the rows. A tap confirms through a dialog, and collect then sends
 * the user id and worker id through a second presenter. addhourlyCollectInter shows the success
 * toast. Subclasses can override type() and title() to show another category on the same screen.
 */
package com.fast.licheng.cloud.ui.activity.homestep.accompany;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.HwWorkerBean;
import com.fast.licheng.cloud.ui.presenter.HourlyPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HourlyContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The hourly workers of one category tag (1 陪同师 here); a tapped one is collected.
 */
public class AccompanyMainActivity extends BaseActivity implements HourlyContract.hourlylistView, HourlyContract.addhourlyCollectView {
    private ListView listView;
    private TextView emptyTv;
    /**
     * Replaced with each list result. Its indexes line up with the adapter rows, and the tap
     * handler depends on that to turn a position into a worker.
     */
    private List<HwWorkerBean> workers = new ArrayList<>();

    /** The tag's index among the hourly-worker categories. */
    protected int type() {
        // Passed as the fourth argument of Hourlyslist. It is protected so a subclass can list
        // another category.
        return 1;
    }

    protected String title() {
        return "陪护";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the order-list layout, which supplies the hw_order_list ListView and the
        // hw_order_empty text view.
        setContentView(R.layout.activity_hw_orders);
        ((TextView) findViewById(R.id.hometitle_name)).setText(title());
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = findViewById(R.id.hw_order_list);
        emptyTv = findViewById(R.id.hw_order_empty);
        emptyTv.setText("暂无内容");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // final, so that the dialog's button listener can capture the tapped worker after
                // this method returns.
                final HwWorkerBean worker = workers.get(position);
                new AlertDialog.Builder(AccompanyMainActivity.this).setMessage("收藏" + worker.getName() + "？")
                        .setPositiveButton("收藏", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                collect(worker);
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });
        // The presenter is built with this activity cast to the list view. That makes
        // hourlylistInter the receiver of the list this call asks for, with type() choosing the
        // category.
        new HourlyPresenter((HourlyContract.hourlylistView) this).Hourlyslist(0, 0, "null", type(), 0, 0, 1, 50);
    }

    private void collect(HwWorkerBean worker) {
        JSONObject obj = new JSONObject();
        try {
            // The body carries the logged-in user's id from SharedPreferencesControl next to the
            // worker's id. The JSONException branch only logs, so the request is still sent.
            obj.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            obj.put("hourlyId", worker.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A separate presenter is cast to the collect view, so the reply reaches
        // addhourlyCollectInter rather than the list callback.
        new HourlyPresenter((HourlyContract.addhourlyCollectView) this).HourlysAddCollect(obj);
    }

    @Override
    public void hourlylistInter(List<HwWorkerBean> beanList) {
        // A null result becomes an empty list, so the loop below and later tap lookups always have
        // a list to read.
        workers = beanList == null ? new ArrayList<HwWorkerBean>() : beanList;
        List<String> rows = new ArrayList<>();
        for (HwWorkerBean w : workers) {
            // Each row reads "name workerType address", for example a worker named A with type 保洁
            // shows "A 保洁 …".
            rows.add(w.getName() + " " + w.getWorkerType() + " " + w.getAddress());
        }
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_textview_simple, rows));
        // The empty text shows only when there are no rows, and the list area takes its place
        // otherwise.
        emptyTv.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addhourlyCollectInter() {
        ToastUtil.showToast("收藏成功");
    }
}
