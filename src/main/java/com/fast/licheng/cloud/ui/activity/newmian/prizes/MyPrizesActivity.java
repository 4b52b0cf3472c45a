/*
 * Acts as the view of PrizesPresenter: onCreate asks for the user's prizes with the arguments 0
 * and 20, and the presenter hands the list back through WinningList, which refills the rows.
 */
package com.fast.licheng.cloud.ui.activity.newmian.prizes;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.PrizeWinnerBean;
import com.fast.licheng.cloud.ui.presenter.PrizesPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.PrizesContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的奖品: the prizes the user won in the issues that ended by the "time" extra.
 */
public class MyPrizesActivity extends BaseActivity implements PrizesContract.GetWinningView {
    private TextView empty;
    private List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("我的奖品");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        empty = (TextView) findViewById(R.id.list_empty);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        // The "time" extra is passed through as given, null included.
        new PrizesPresenter(this).getOwn(getIntent().getStringExtra("time"), 0, 20);
    }

    @Override
    public void WinningList(List<PrizeWinnerBean> winnerListBeanList) {
        // The rows are cleared first so each delivery replaces the list, and a null list just
        // shows the empty message.
        rows.clear();
        if (winnerListBeanList != null) {
            for (PrizeWinnerBean w : winnerListBeanList) {
                // Example: issue 12 gives "第12期  " followed by the prize name.
                rows.add("第" + w.getIssue() + "期  " + w.getPrizeName());
            }
        }
        adapter.notifyDataSetChanged();
        empty.setText(rows.isEmpty() ? "暂无奖品" : "");
    }
}
