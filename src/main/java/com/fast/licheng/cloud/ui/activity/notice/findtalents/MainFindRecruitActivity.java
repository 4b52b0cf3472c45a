/*
 * Lists published resumes fetched with EnterpriseContract.findResumeList, for a company looking
 * for staff. A tapped row opens MyCVDetailActivity for that resume. It follows the same pattern as
 * MyApplyJobsActivity: resumes holds the response items in row order, so a click position maps
 * straight to its item. It differs in the request it sends and in passing inputtype 2.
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
import com.fast.licheng.cloud.http.bean.FindrecruitListResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.notice.applyjobs.MyCVDetailActivity;
import com.fast.licheng.cloud.ui.presenter.contract.EnterpriseContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城招聘: the resumes people published, to find talents; a row opens the resume.
 */
public class MainFindRecruitActivity extends BaseActivity {
    /**
     * Shared by the callback, which fills it, and the click listener, which reads it by row
     * position.
     */
    private final List<FindrecruitListResponse> resumes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("同城招聘");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ListView listView = findViewById(R.id.notice_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainFindRecruitActivity.this, MyCVDetailActivity.class);
                // The resume id that MyCVDetailActivity sends to resumedetail.
                intent.putExtra("infoId", resumes.get(position).getId());
                // Marks the resume as someone else's, where MyApplyJobsActivity passes 1 for the
                // user's own.
                intent.putExtra("inputtype", 2);
                intent.putExtra("userId", resumes.get(position).getUserId());
                startActivity(intent);
            }
        });
        // Only the first argument comes from the stored user; the others are fixed. The two "null"
        // arguments are four-letter strings, not Java null.
        new EnterpriseContract().findResumeList(SharedPreferencesControl.getInstance().getUserId2(), 0, 0, 0, 0, "null", 0, 0, 0, 0, 0, 0, "null", 0, 1, 20,
                new BaseCallBack<BaseResponse<List<FindrecruitListResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FindrecruitListResponse>> model) {
                        super.onSuccess(model);
                        // A non-zero status or null data adds nothing, leaving any held resumes in
                        // place.
                        if (model.getStatusCode() == 0 && model.getData() != null) {
                            resumes.addAll(model.getData());
                        }
                        List<String> rows = new ArrayList<>();
                        for (FindrecruitListResponse r : resumes) {
                            // A row is the position name and the content joined by a full-width
                            // colon.
                            rows.add(r.getPositionName() + "：" + r.getContent());
                        }
                        listView.setAdapter(new ArrayAdapter<>(MainFindRecruitActivity.this, android.R.layout.simple_list_item_1, rows));
                        // The empty view shows only when no resumes are held.
                        findViewById(R.id.notice_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
