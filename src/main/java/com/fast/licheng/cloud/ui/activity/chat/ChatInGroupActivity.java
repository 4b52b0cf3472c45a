/*
 * Drives a group chat screen for the Hyphenate group named in the GROUPID extra. It uses the same
 * list adapter and ChatBottomGroup as the one-to-one screen, keyed by the group id. It listens for
 * message and group refresh broadcasts. On each one it closes the screen if the local group
 * manager no longer has the group, and otherwise reloads the conversation, marks it read and
 * scrolls to the end. chatType() sets both the bar's type and the chat type of sent locations.
 * Drafts are saved on pause, and the receiver is released in onDestroy.
 */
package com.fast.licheng.cloud.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatControl;
import com.fast.licheng.cloud.ui.activity.group.GroupQuitActivity;
import com.fast.licheng.cloud.ui.adapter.ChatInGroupAdapter;
import com.fast.licheng.cloud.widget.chat.ChatBottomGroup;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Group chat (extra GROUPID): the group's messages and the chat bottom bar; "@" picks a member
 * (request 30), a picked location (request 20) is sent from here, the title's right button opens the
 * group's settings.
 */
public class ChatInGroupActivity extends BaseActivity implements View.OnClickListener {
    protected String groupId;
    protected ListView messageList;
    protected ChatInGroupAdapter adapter;
    protected ChatBottomGroup bottomGroup;
    private BaseBroadCase baseBroadCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_in_group);
        groupId = getIntent().getStringExtra("GROUPID");
        TextView back = (TextView) findViewById(R.id.hometitle_fanhui);
        back.setText(R.string.callback);
        back.setOnClickListener(this);
        // If the group is not found locally, the title shows the raw group id.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        ((TextView) findViewById(R.id.hometitle_name)).setText(group == null ? groupId : group.getGroupName());
        TextView setting = (TextView) findViewById(R.id.hometitle_qita);
        setting.setText(R.string.chat_group_setting);
        setting.setVisibility(View.VISIBLE);
        setting.setOnClickListener(this);
        messageList = (ListView) findViewById(R.id.chat_list);
        adapter = new ChatInGroupAdapter(this);
        messageList.setAdapter(adapter);
        bottomGroup = (ChatBottomGroup) findViewById(R.id.chat_bottom_group);
        bottomGroup.setChatType(chatType());
        // No FriendBean is passed, because a group has no single recipient to describe.
        bottomGroup.initUserName(groupId, null);
        bottomGroup.setInputMethodManager((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        bottomGroup.setListviews(messageList);
        // Both actions are handled in onReceived: refrence_message for messages and refrence_group
        // for changes to the group.
        baseBroadCase = registerBroadcas(new String[]{"licheng.broadcast.action.refrence_message", "licheng.broadcast.action.refrence_group"});
    }

    /**
     * 1 group chat, 2 chat room (see ChatBottomGroup.setChatType).
     */
    protected int chatType() {
        // Overriding this to return 2 makes both the bar and sent location messages treat the chat
        // as a chat room.
        return 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bottomGroup.saveDraftStr();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(baseBroadCase);
        super.onDestroy();
    }

    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        // a group dissolved or left closes its chat
        if (EMClient.getInstance().groupManager().getGroup(groupId) == null) {
            finish();
        } else {
            showMessages();
        }
    }

    /**
     * Reads the full local history on every call, so a group with no conversation yet shows an
     * empty list.
     */
    private void showMessages() {
        List<EMMessage> messages = new ArrayList<>();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        adapter.loadData(messages);
        messageList.setSelection(messages.size() - 1);
    }

    /**
     * Request 30 brings the member picked for "@" (USER_NAME); request 20 the location
     * "TYPE5@address@latitude@longitude".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 30; the picked name is passed to the bar's addMsg.
        if (requestCode == 30 && resultCode == 30) {
            bottomGroup.addMsg(data.getStringExtra("USER_NAME"));
        } else if (requestCode == 20 && resultCode == 20 && data.getStringExtra("latLng") != null) {
            String[] place = data.getStringExtra("latLng").split("@");
            EMMessage message = EMMessage.createLocationSendMessage(Double.parseDouble(place[2]), Double.parseDouble(place[3]), place[1], groupId);
            // The created message would otherwise keep the single-chat type; chatType() 2 maps to
            // ChatRoom and any other value to GroupChat.
            message.setChatType(chatType() == 2 ? EMMessage.ChatType.ChatRoom : EMMessage.ChatType.GroupChat);
            // Sent straight to ChatControl without the recipient attributes that the one-to-one
            // screen's sendMessage adds.
            ChatControl.getInstance().sendChatMessage(message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            // The settings button passes the group id on to GroupQuitActivity.
            case R.id.hometitle_qita:
                Intent intent = new Intent(this, GroupQuitActivity.class);
                intent.putExtra("GROUPID", groupId);
                startActivity(intent);
                break;
        }
    }
}
