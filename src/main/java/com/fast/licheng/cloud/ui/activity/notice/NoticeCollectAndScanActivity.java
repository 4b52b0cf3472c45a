/*
 * Shows one list of notices, either the user's collected ones or their browsing history, chosen
 * once from the "type" extra. The title bar's 清空 button deletes every listed notice. load fills
 * rows and ids side by side, so ids.get(i) belongs to rows.get(i). clear sends the joined ids to
 * the matching delete call and, on success, calls load again so the list shows what remains.
 */
package com.fast.licheng.cloud.ui.activity.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.NoticeFindCollectAndScanListResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.NoticeContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏(type 1)或浏览记录(type 2)的公告；"清空"删除列出的这些。
 */
public class NoticeCollectAndScanActivity extends BaseActivity {
    private boolean collect;
    /**
     * Display text for each notice, backing the adapter directly.
     */
    private final List<String> rows = new ArrayList<>();
    /**
     * Id of each notice, in the same order as rows; clear sends all of them.
     */
    private final List<Long> ids = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        // A missing extra counts as 1, which means collections; any other value, such as 2, shows
        // browsing history.
        collect = getIntent().getIntExtra("type", 1) == 1;
        ((TextView) findViewById(R.id.hometitle_name)).setText(collect ? "我的收藏" : "浏览记录");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView clear = findViewById(R.id.hometitle_qita);
        clear.setText("清空");
        clear.setVisibility(View.VISIBLE);
        clear.setOnClickListener(v -> clear());
        empty = findViewById(R.id.list_empty);
        // The adapter wraps rows itself. load must therefore change that same list in place;
        // assigning a new list would leave the ListView showing the old one.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        load();
    }

    private void load() {
        BaseCallBack<BaseResponse<NoticeFindCollectAndScanListResponse>> back = new BaseCallBack<BaseResponse<NoticeFindCollectAndScanListResponse>>() {
            @Override
            public void onSuccess(BaseResponse<NoticeFindCollectAndScanListResponse> model) {
                super.onSuccess(model);
                // Both lists are cleared before the status is checked, so a non-zero status
                // empties the screen and shows the empty text.
                rows.clear();
                ids.clear();
                if (model.getStatusCode() == 0 && model.getData().getList() != null) {
                    for (NoticeFindCollectAndScanListResponse.NoticeFindCollectAndScanList n : model.getData().getList()) {
                        ids.add(n.getId());
                        // Each row puts the title on one line and the time on the next.
                        rows.add(n.getTitle() + "\n" + n.getTime());
                    }
                }
                adapter.notifyDataSetChanged();
                empty.setText(rows.isEmpty() ? (collect ? "暂无收藏" : "暂无浏览记录") : "");
            }
        };
        long userId = SharedPreferencesControl.getInstance().getUserId2();
        if (collect) {
            new NoticeContract().getNoticecollect(userId, 1, 50, back);
        } else {
            new NoticeContract().getNoticeLook(userId, 1, 50, back);
        }
    }

    private void clear() {
        // An empty list has nothing to delete, so no request is sent.
        if (ids.isEmpty()) {
            return;
        }
        BaseCallBack<BaseResponse> back = new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                // Any success callback triggers a reload, whatever its status code, so the list is
                // refetched rather than edited locally.
                load();
            }
        };
        long userId = SharedPreferencesControl.getInstance().getUserId2();
        if (collect) {
            // The ids are joined with commas, so ids 3, 8 and 15 are sent as "3,8,15".
            new NoticeContract().deleNoticecollect(userId, TextUtils.join(",", ids), back);
        } else {
            new NoticeContract().deleNoticeLook(userId, TextUtils.join(",", ids), back);
        }
    }
}
