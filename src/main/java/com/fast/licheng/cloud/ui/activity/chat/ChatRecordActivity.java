/*
 * Shows every locally stored message of the conversation named by the userName extra, loaded once
 * in onCreate into a ChatInGroupAdapter list. Unlike the chat screens, it does not mark messages
 * read and does not refresh on broadcasts, so messages that arrive while it is open do not appear.
 */
package com.fast.licheng.cloud.ui.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.ui.adapter.ChatInGroupAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

/**
 * The message history of one conversation (extra userName).
 */
public class ChatRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_pick_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("聊天记录");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ChatInGroupAdapter adapter = new ChatInGroupAdapter(this);
        ((ListView) findViewById(R.id.pick_lv)).setAdapter(adapter);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(getIntent().getStringExtra("userName"));
        // A missing conversation leaves the list empty instead of loading null.
        if (conversation != null) {
            adapter.loadData(conversation.getAllMessages());
        }
    }
}
