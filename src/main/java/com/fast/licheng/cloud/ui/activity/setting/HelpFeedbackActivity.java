package com.fast.licheng.cloud.ui.activity.setting;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.utils.ToastUtil;

/**
 * Help and feedback; "action_type" 0 opens it as a report of a video. The app has no endpoint for
 * it, so a sent text is only acknowledged.
 */
public class HelpFeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpfeedback);
        ((TextView) findViewById(R.id.hometitle_name)).setText(getIntent().getIntExtra("action_type", 1) == 0 ? "举报" : "帮助与反馈");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        final EditText text = findViewById(R.id.feedback_text);
        findViewById(R.id.feedback_submit).setOnClickListener(v -> {
            if (text.getText().toString().trim().isEmpty()) {
                ToastUtil.showToast("请填写内容");
            } else {
                ToastUtil.showToast("提交成功");
                finish();
            }
        });
    }
}
