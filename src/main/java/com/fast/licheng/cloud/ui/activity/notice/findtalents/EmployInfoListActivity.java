/*
 * Fetches the current user's recruitment posts with EnterpriseContract.findRecruitlist and lists
 * their position names. A tapped post opens EmployPersonListActivity with queryType 1, the post's
 * recruitId and its positionName. posts keeps the response items in row order, so the click
 * position indexes it directly. The adapter is built in the callback, after the click listener is
 * already set.
 */
package com.fast.licheng.cloud.ui.activity.notice.findtalents;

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
import com.fast.licheng.cloud.http.bean.RecruitResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.EnterpriseContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘管理: my company's posts; a row shows the applicants of that post.
 */
public class EmployInfoListActivity extends BaseActivity {
    /**
     * Shared by the response callback and the click listener. It is filled only from a successful
     * response.
     */
    private final List<RecruitResponse.RecruitInfo> posts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("招聘管理");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Final so both anonymous classes can reach the ListView.
        final ListView listView = findViewById(R.id.notice_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EmployInfoListActivity.this, EmployPersonListActivity.class);
                intent.putExtra("queryType", 1);
                intent.putExtra("recruitId", posts.get(position).getId());
                // EmployPersonListActivity uses this extra as its screen title, as
                // EmployCVListActivity's use of the same key shows.
                intent.putExtra("positionName", posts.get(position).getPositionName());
                startActivity(intent);
            }
        });
        new EnterpriseContract().findRecruitlist(SharedPreferencesControl.getInstance().getUserId2(), 1, 20, new BaseCallBack<BaseResponse<RecruitResponse>>() {
            @Override
            public void onSuccess(BaseResponse<RecruitResponse> model) {
                super.onSuccess(model);
                List<String> rows = new ArrayList<>();
                // Data and its list are both null-checked; a failed status leaves posts as it was.
                if (model.getStatusCode() == 0 && model.getData() != null && model.getData().getList() != null) {
                    posts.addAll(model.getData().getList());
                }
                for (RecruitResponse.RecruitInfo r : posts) {
                    rows.add(r.getPositionName());
                }
                // A fresh adapter is built over the rows derived from posts, so rows and posts
                // keep the same order.
                listView.setAdapter(new ArrayAdapter<>(EmployInfoListActivity.this, android.R.layout.simple_list_item_1, rows));
                // The empty view shows only when there are no posts.
                findViewById(R.id.notice_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
