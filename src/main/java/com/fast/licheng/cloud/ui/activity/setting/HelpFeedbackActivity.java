/*
 * Lists the feedback topics from the feedback_types array and opens SendFeedbackActivity for the
 * topic tapped. The topic's index and label are passed on, together with the action_type and
 * opentype extras this screen received, unchanged.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

/**
 * Help and feedback: the topics; one opens the feedback form with its type. "opentype" 1 opens it
 * as a report of a video.
 */
public class HelpFeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_topics);
        final int opentype = getIntent().getIntExtra("opentype", 0);
        ((TextView) findViewById(R.id.hometitle_name)).setText(opentype == 1 ? "举报" : "帮助与反馈");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        final String[] types = getResources().getStringArray(R.array.feedback_types);
        ListView list = findViewById(R.id.feedback_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, types));
        // position is the index into types, so the type sent is the topic's place in the array and
        // typename is its label.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, SendFeedbackActivity.class);
            intent.putExtra("action_type", getIntent().getIntExtra("action_type", 0));
            intent.putExtra("type", position);
            intent.putExtra("typename", types[position]);
            intent.putExtra("opentype", opentype);
            startActivity(intent);
        });
    }
}
