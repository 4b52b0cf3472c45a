package com.fast.licheng.cloud.ui.activity.homeblog.entertainment;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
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

/**
 * Joining the entertainment section: the user ("uid") picks jobs from certifyjob and submits the
 * certification. On success the certify state becomes 1, which shows the user's own avatar.
 */
public class JoinEntertainmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        String uid = getIntent().getStringExtra("uid");
        String[] jobs = getResources().getStringArray(R.array.certifyjob);
        ((TextView) findViewById(R.id.hometitle_name)).setText("艺人认证");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.list_empty)).setText("选择职业");
        ListView list = findViewById(R.id.list_view);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, jobs));
        TextView right = findViewById(R.id.hometitle_right);
        right.setVisibility(View.VISIBLE);
        right.setText("提交");
        right.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < jobs.length; i++) if (checked.get(i)) sb.append(sb.length() > 0 ? "," : "").append(jobs[i]);
            if (sb.length() == 0) {
                ToastUtil.showToast("请选择职业");
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("userId", uid);
                object.put("job", sb.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RetrofitHelper.getInsdance().getRetrofit().create(HomeBlog_Interface.class)
                    .addCertification(RetrofitHelper.getRequestBody(object)).enqueue(new BaseCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse model) {
                    super.onSuccess(model);
                    if (model.getStatusCode() == 0) {
                        SharedPreferencesControl.setCertifyState(JoinEntertainmentActivity.this, uid, 1);
                        ToastUtil.showToast("认证已提交");
                        finish();
                    }
                }
            });
        });
    }
}
