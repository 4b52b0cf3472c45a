/*
 * Lets the consultant enter an opinion for the record in the intent and sends it, keyed by the
 * record's order number, through LawyerPrsenter.changeLRecord. The screen reuses the shared info
 * layout and reveals its hidden input field and button. Only a server status of 0 ends the screen,
 * with result code 100, which is the code LawyerHistoryActivity waits for before reloading.
 */
package com.fast.licheng.cloud.ui.activity.newmian.lawyer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import android.widget.EditText;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.TeacherConsultBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.LawyerPrsenter;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The consultant writes an opinion on a record (extra "record_info"); result 100 when saved.
 */
public class LyUpdateRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_text);
        ((TextView) findViewById(R.id.hometitle_name)).setText("填写意见");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TeacherConsultBean record = (TeacherConsultBean) getIntent().getSerializableExtra("record_info");
        ((TextView) findViewById(R.id.info_tv)).setText(record.getName() + "  " + record.getTime());
        final EditText input = (EditText) findViewById(R.id.info_input);
        input.setVisibility(View.VISIBLE);
        TextView commit = (TextView) findViewById(R.id.info_btn);
        commit.setVisibility(View.VISIBLE);
        commit.setText("提交");
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace is trimmed first, so an all-blank entry counts as empty and is
                // refused with a toast.
                String text = input.getText().toString().trim();
                if (text.length() == 0) {
                    ToastUtil.showToast("请填写意见");
                    return;
                }
                // orderNumber identifies the record and prescribed carries the text; a
                // JSONException is only printed, and the request still goes out.
                JSONObject object = new JSONObject();
                try {
                    object.put("orderNumber", record.getOrderNumber());
                    object.put("prescribed", text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new LawyerPrsenter().changeLRecord(object, new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        super.onSuccess(model);
                        if (model.getStatusCode() == 0) {
                            setResult(100);
                            finish();
                        } else {
                            // Any non-zero status shows the server's message and keeps the screen
                            // open, so the user can edit and submit again.
                            ToastUtil.showToast(model.getStatusMsg());
                        }
                    }
                });
            }
        });
    }
}
