/*
 * Collects job choices for an entertainment certification and submits them for the user in the
 * "uid" extra. The job label opens CertifyJobActivity with the current choices under request code
 * 1, and onActivityResult replaces the list with what comes back. Submit refuses an empty list and
 * otherwise posts userId and the comma-joined jobs. On status 0 it stores certify state 1 for that
 * uid and closes.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.entertainment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.HomeBlog_Interface;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Joining the entertainment section: the user ("uid") picks jobs in CertifyJobActivity and submits
 * the certification. On success the certify state becomes 1, which shows the user's own avatar.
 */
public class JoinEntertainmentActivity extends BaseActivity {
    /**
     * Current job choices; each accepted result replaces the whole list rather than merging into
     * it.
     */
    private ArrayList<String> jobselectlist = new ArrayList<>();
    private TextView jobTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        String uid = getIntent().getStringExtra("uid");
        ((TextView) findViewById(R.id.hometitle_name)).setText("艺人认证");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        // The layout's empty-list text view serves as the job picker label.
        jobTv = findViewById(R.id.list_empty);
        jobTv.setText("选择职业");
        jobTv.setOnClickListener(v -> startActivityForResult(new Intent(this, CertifyJobActivity.class)
                .putStringArrayListExtra("jobselectlist", jobselectlist), 1));
        TextView right = findViewById(R.id.hometitle_right);
        right.setVisibility(View.VISIBLE);
        right.setText("提交");
        right.setOnClickListener(v -> {
            // The check runs before any request, so an empty job string is never sent.
            if (jobselectlist.isEmpty()) {
                ToastUtil.showToast("请选择职业");
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("userId", uid);
                // For example, choices A and B are sent as "A,B" while the label shows "A、B".
                object.put("job", TextUtils.join(",", jobselectlist));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RetrofitHelper.getInsdance().getRetrofit().create(HomeBlog_Interface.class)
                    .addCertification(RetrofitHelper.getRequestBody(object)).enqueue(new BaseCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse model) {
                    super.onSuccess(model);
                    // Any non-zero status keeps the screen open and stores nothing.
                    if (model.getStatusCode() == 0) {
                        SharedPreferencesControl.setCertifyState(JoinEntertainmentActivity.this, uid, 1);
                        ToastUtil.showToast("认证已提交");
                        finish();
                    }
                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data counts; any other result keeps the previous choices.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            jobselectlist = data.getStringArrayListExtra("jobselectlist");
            // An empty result brings back the 选择职业 prompt.
            jobTv.setText(jobselectlist.isEmpty() ? "选择职业" : TextUtils.join("、", jobselectlist));
        }
    }
}
