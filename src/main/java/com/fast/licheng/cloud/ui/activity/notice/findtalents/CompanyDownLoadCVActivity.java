/*
 * Lists the resumes a company downloaded, fetched with ResumeContract.finddownList, each shown as
 * position, content and time. rows and the adapter are locals captured by the callback. Because
 * the adapter wraps rows, appending to rows and calling notifyDataSetChanged is all the refresh
 * needs.
 */
package com.fast.licheng.cloud.ui.activity.notice.findtalents;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.DownCVListResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.ResumeContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载的简历: 本企业(identity 1)下载过的简历。
 */
public class CompanyDownLoadCVActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("下载的简历");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView empty = findViewById(R.id.list_empty);
        List<String> rows = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        // Unlike the other lists here, no user id from SharedPreferencesControl is passed; all
        // arguments are fixed numbers.
        new ResumeContract().finddownList(1, 1, 50, new BaseCallBack<BaseResponse<List<DownCVListResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<DownCVListResponse>> model) {
                super.onSuccess(model);
                // notifyDataSetChanged runs only when rows were added. On failure rows stays empty
                // and the empty text is shown.
                if (model.getStatusCode() == 0 && model.getData() != null) {
                    for (DownCVListResponse cv : model.getData()) {
                        // Position and content are separated by two spaces, with the time on a
                        // second line.
                        rows.add(cv.getPositionName() + "  " + cv.getContent() + "\n" + cv.getTime());
                    }
                    adapter.notifyDataSetChanged();
                }
                // The text is set in both cases, and set to an empty string when there are rows.
                empty.setText(rows.isEmpty() ? "暂无下载的简历" : "");
            }
        });
    }
}
