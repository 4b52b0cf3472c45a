/*
 * A text editor whose result code carries the type, so a caller such as DoctorDetailInfoActivity
 * can tell which field came back. A view-only mode disables editing and never sets up the done
 * button.
 */
package com.fast.licheng.cloud.ui.activity.newmian.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.utils.ToastUtil;

/**
 * Edits a text ("type" 1 introduction, 2 good-at) starting from "old_context". "完成" returns it as
 * "content" with the type as result code. "is_show" true only shows the text.
 */
public class AddContentTextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_content_text);
        // A missing "type" defaults to 1, the introduction; any value other than 2 shows the
        // introduction title.
        int type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.hometitle_name)).setText(type == 2 ? "擅长" : "个人简介");
        EditText edit = findViewById(R.id.content_edit);
        edit.setText(getIntent().getCharSequenceExtra("old_context"));
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        if (getIntent().getBooleanExtra("is_show", false)) {
            edit.setEnabled(false);
            // Returning here means the 完成 button is never made visible or wired, so this screen
            // cannot return any text.
            return;
        }
        TextView right = findViewById(R.id.hometitle_right);
        right.setVisibility(View.VISIBLE);
        right.setText("完成");
        right.setOnClickListener(v -> {
            // The trimmed text is what gets returned, so input made only of whitespace counts as
            // empty.
            String content = edit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast("内容不能为空");
                return;
            }
            // The type is used as the result code instead of RESULT_OK; for example, type 1
            // returns result code 1, which DoctorDetailInfoActivity checks for request 100.
            setResult(type, new Intent().putExtra("content", content));
            finish();
        });
    }
}
