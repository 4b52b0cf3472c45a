package com.fast.licheng.cloud.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatControl;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Group chat (extra GROUPID): the group's text messages and an input line to send one.
 */
public class ChatInGroupActivity extends BaseActivity implements View.OnClickListener {
    private String groupId;
    private ListView messageList;
    private EditText inputEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_in_group);
        groupId = getIntent().getStringExtra("GROUPID");
        TextView back = (TextView) findViewById(R.id.hometitle_fanhui);
        back.setText(R.string.callback);
        back.setOnClickListener(this);
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        ((TextView) findViewById(R.id.hometitle_name)).setText(group == null ? groupId : group.getGroupName());
        messageList = (ListView) findViewById(R.id.chat_list);
        inputEt = (EditText) findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(this);
        showMessages();
    }

    private void showMessages() {
        List<String> rows = new ArrayList<>();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            for (EMMessage message : conversation.getAllMessages()) {
                if (message.getBody() instanceof EMTextMessageBody) {
                    rows.add(message.getFrom() + "：" + ((EMTextMessageBody) message.getBody()).getMessage());
                }
            }
        }
        messageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        messageList.setSelection(rows.size() - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.chat_send:
                String text = inputEt.getText().toString().trim();
                if (text.length() == 0) {
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(text, groupId);
                message.setChatType(EMMessage.ChatType.GroupChat);
                ChatControl.getInstance().sendChatMessage(message);
                inputEt.setText("");
                showMessages();
                sendBroadcast(new Intent("licheng.broadcast.action.refrence_message"));
                break;
        }
    }
}
