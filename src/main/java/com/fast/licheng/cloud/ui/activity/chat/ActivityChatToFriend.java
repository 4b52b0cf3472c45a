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
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat (extra FRIEND_BEAN): the text messages with the friend and an input line to send one.
 */
public class ActivityChatToFriend extends BaseActivity implements View.OnClickListener {
    private FriendBean friend;
    private String userName;
    private ListView messageList;
    private EditText inputEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_in_group);
        friend = (FriendBean) getIntent().getSerializableExtra("FRIEND_BEAN");
        // Callers fill either friendId or userId.
        userName = friend.getFriendId() != null ? friend.getFriendId() : "" + friend.getUserId();
        TextView back = (TextView) findViewById(R.id.hometitle_fanhui);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.hometitle_name)).setText(friend.getName());
        messageList = (ListView) findViewById(R.id.chat_list);
        inputEt = (EditText) findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMessages();
    }

    private void showMessages() {
        List<String> rows = new ArrayList<>();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userName);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            for (EMMessage message : conversation.getAllMessages()) {
                if (message.getBody() instanceof EMTextMessageBody) {
                    String from = userName.equals(message.getFrom()) ? friend.getName() : "我";
                    rows.add(from + "：" + ((EMTextMessageBody) message.getBody()).getMessage());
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
                EMMessage message = EMMessage.createTxtSendMessage(text, userName);
                message.setAttribute(ChatglobalDef.USER_HEAD_TO, FileHttpHelper.qiniuHostUrl + friend.getHead());
                message.setAttribute(ChatglobalDef.USER_NAME_TO, friend.getName());
                message.setAttribute(ChatglobalDef.USER_ID_TO, userName);
                ChatControl.getInstance().sendChatMessage(message);
                inputEt.setText("");
                showMessages();
                sendBroadcast(new Intent("licheng.broadcast.action.refrence_message"));
                break;
        }
    }
}
