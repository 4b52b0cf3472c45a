/*
 * Lists another user's cloud video titles in a plain ListView. The user id comes from the "userId"
 * long extra, or 0 when it is absent, and a single request fills both the list and the empty
 * notice.
 */
package com.fast.licheng.cloud.ui.activity.hometelevision;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CloudInfoBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.CloudVideoContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's ("userId") TV house: the titles of their cloud videos (first 50).
 */
public class OtherTvActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("电视屋");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        // The callback keeps this view and sets its text once the response arrives.
        TextView empty = findViewById(R.id.list_empty);
        new CloudVideoContract().getMyCloudlist(0, getIntent().getLongExtra("userId", 0), 1, 50, new BaseCallBack<BaseResponse<CloudInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<CloudInfoBean> model) {
                super.onSuccess(model);
                // Needs status 0, a data body and a list; otherwise the list stays unset and the
                // empty notice keeps its layout text.
                if (model.getStatusCode() == 0 && model.getData() != null && model.getData().getList() != null) {
                    List<String> rows = new ArrayList<>();
                    // Titles keep the server's order, one row each.
                    for (CloudInfoBean.CloudListInfo info : model.getData().getList()) rows.add(info.getTitle());
                    ((ListView) findViewById(R.id.list_view)).setAdapter(new ArrayAdapter<>(OtherTvActivity.this, android.R.layout.simple_list_item_1, rows));
                    // "暂无视频" shows only when the list came back empty; any rows clear the notice.
                    empty.setText(rows.isEmpty() ? "暂无视频" : "");
                }
            }
        });
    }
}
