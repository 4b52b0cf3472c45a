/*
 * Collects free text for one feedback topic and posts it through MainHomePresenter, which is given
 * this activity as the view it answers. The submit handler builds a JSON body of the user id, the
 * topic type, opentype and the trimmed content. addFeedInterface is the callback for a finished
 * submission; it shows a toast and closes the screen.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The feedback form of one topic ("type", "typename"); the text goes to the server.
 */
public class SendFeedbackActivity extends BaseActivity implements MainHomeContract.addFeedView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpfeedback);
        String typename = getIntent().getStringExtra("typename");
        ((TextView) findViewById(R.id.hometitle_name)).setText(typename == null ? "意见反馈" : typename);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        final EditText text = findViewById(R.id.feedback_text);
        // The explicit cast picks the presenter constructor that takes the addFeedView interface.
        final MainHomePresenter presenter = new MainHomePresenter((MainHomeContract.addFeedView) this);
        findViewById(R.id.feedback_submit).setOnClickListener(v -> {
            String content = text.getText().toString().trim();
            // Whitespace-only text is rejected, because the content is trimmed first.
            if (content.isEmpty()) {
                ToastUtil.showToast("请填写内容");
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
                // type and opentype default to 0 when the extras are missing.
                object.put("type", getIntent().getIntExtra("type", 0));
                object.put("opentype", getIntent().getIntExtra("opentype", 0));
                object.put("content", content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            presenter.AddFeedBack(object);
        });
    }

    @Override
    public void addFeedInterface() {
        ToastUtil.showToast("提交成功");
        finish();
    }
}
