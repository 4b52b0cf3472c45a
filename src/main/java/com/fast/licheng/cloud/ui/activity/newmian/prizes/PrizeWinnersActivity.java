/*
 * Requests the list of winners for a single issue through PrizesContract.getWinninglist with a
 * callback, and fills a local row list that the adapter shares. The views and the list are local
 * finals captured by the anonymous callback, so the class holds no fields.
 */
package com.fast.licheng.cloud.ui.activity.newmian.prizes;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.AllPrizeWinnerBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.PrizeWinnerBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.PrizesContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期中奖: the winners of the issue in the "issue" extra.
 */
public class PrizeWinnersActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        // A missing extra gives issue 0, which is sent as is.
        final int issue = getIntent().getIntExtra("issue", 0);
        ((TextView) findViewById(R.id.hometitle_name)).setText("第" + issue + "期中奖名单");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView empty = (TextView) findViewById(R.id.list_empty);
        final List<String> rows = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        // Indexed by each winner's proTypeId to name the area, so that value must lie inside
        // area_pro.
        final String[] areas = getResources().getStringArray(R.array.area_pro);
        new PrizesContract().getWinninglist(issue, 1, 0, 20, new BaseCallBack<BaseResponse<AllPrizeWinnerBean>>() {
            @Override
            public void onSuccess(BaseResponse<AllPrizeWinnerBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0 && model.getData() != null && model.getData().getList() != null) {
                    for (PrizeWinnerBean w : model.getData().getList()) {
                        // Each row holds the name, two spaces, the area string directly followed
                        // by the house number, two spaces, then the prize name.
                        rows.add(w.getName() + "  " + areas[w.getProTypeId()] + w.getHouseNumber() + "  " + w.getPrizeName());
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs for every response, so a non-zero status or a missing list also shows the
                // empty message.
                empty.setText(rows.isEmpty() ? "暂无中奖名单" : "");
            }
        });
    }
}
