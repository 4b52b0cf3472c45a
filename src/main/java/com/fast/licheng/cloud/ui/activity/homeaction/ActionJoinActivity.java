/*
 * Submits a sign-up for an event. The title button sends joinType and selectionType from the
 * extras (0 when absent) through ActionContract.addActions. On status 0 it sets result code 200
 * and closes; on any other status the screen stays open with no message.
 */
package com.fast.licheng.cloud.ui.activity.homeaction;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.ActionContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs up for the event of selectionType; a successful sign-up returns result 200.
 */
public class ActionJoinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.hometitle_name)).setText("报名");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvJoin = (TextView) findViewById(R.id.hometitle_qita);
        tvJoin.setText("提交");
        tvJoin.setVisibility(View.VISIBLE);
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                join();
            }
        });
    }

    private void join() {
        JSONObject object = new JSONObject();
        try {
            // Only these two values go into the body; nothing on this screen is entered by the
            // user.
            object.put("joinType", getIntent().getIntExtra("joinType", 0));
            object.put("selectionType", getIntent().getIntExtra("selectionType", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ActionContract().addActions(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // 200 is a custom result code, not RESULT_OK (-1), so the opener must check
                    // for 200 to detect a successful sign-up.
                    setResult(200);
                    finish();
                }
            }
        });
    }
}
