/*
 * Drives a one-to-one chat screen around the Hyphenate conversation keyed by userName. onCreate
 * gives that same key to the adapter-backed list and to ChatBottomGroup. showMessages reloads the
 * whole conversation on each resume and on each refresh broadcast, marks it read and scrolls to
 * the end. Messages built from picker results pass through sendMessage, which stamps the friend's
 * head, name and id on them before ChatControl sends them. The draft is saved on pause, and the
 * receiver registered in onCreate is released in onDestroy.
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
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.ui.adapter.ChatInGroupAdapter;
import com.fast.licheng.cloud.widget.chat.ChatBottomGroup;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat (extra FRIEND_BEAN): the conversation's messages and the chat bottom bar, which
 * sends text and faces, keeps the draft and opens the extras. A location picked there (request 20)
 * and a red packet paid there (request 40) are sent from here.
 */
public class ActivityChatToFriend extends BaseActivity implements View.OnClickListener {
    protected FriendBean friend;
    protected String userName;
    protected ListView messageList;
    protected ChatInGroupAdapter adapter;
    protected ChatBottomGroup bottomGroup;
    private BaseBroadCase baseBroadCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_in_group);
        friend = (FriendBean) getIntent().getSerializableExtra("FRIEND_BEAN");
        // Callers fill either friendId or userId.
        userName = friend.getFriendId() != null ? friend.getFriendId() : "" + friend.getUserId();
        TextView back = (TextView) findViewById(R.id.hometitle_fanhui);
        back.setText(R.string.callback);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.hometitle_name)).setText(friend.getName());
        messageList = (ListView) findViewById(R.id.chat_list);
        adapter = new ChatInGroupAdapter(this);
        messageList.setAdapter(adapter);
        bottomGroup = (ChatBottomGroup) findViewById(R.id.chat_bottom_group);
        // Type 0 marks a one-to-one chat; ChatInGroupActivity passes 1 for a group or 2 for a chat
        // room.
        bottomGroup.setChatType(0);
        // The bar is given the same key that showMessages reads, together with the friend.
        bottomGroup.initUserName(userName, friend);
        bottomGroup.setInputMethodManager((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        bottomGroup.setListviews(messageList);
        // Each "licheng.broadcast.action.refrence_message" broadcast reaches onReceived, which
        // redraws the list.
        baseBroadCase = registerBroadcas(new String[]{"licheng.broadcast.action.refrence_message"});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up messages that arrived while another screen, such as the
        // location picker, was on top.
        showMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving here keeps typed text when the user leaves the screen or the activity is later
        // destroyed.
        bottomGroup.saveDraftStr();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerBroadcas call in onCreate.
        unregisterReceiver(baseBroadCase);
        super.onDestroy();
    }

    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        showMessages();
    }

    protected void showMessages() {
        // The list starts empty, so a conversation that does not exist yet still clears the
        // adapter.
        List<EMMessage> messages = new ArrayList<>();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userName);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        adapter.loadData(messages);
        // With 12 messages this selects index 11, the newest; with none it passes -1.
        messageList.setSelection(messages.size() - 1);
    }

    /**
     * The location comes back as "TYPE5@address@latitude@longitude".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20 && resultCode == 20 && data.getStringExtra("latLng") != null) {
            String[] place = data.getStringExtra("latLng").split("@");
            EMMessage message = EMMessage.createLocationSendMessage(Double.parseDouble(place[2]), Double.parseDouble(place[3]), place[1], userName);
            sendMessage(message);
        } else if (requestCode == 40 && resultCode == RESULT_OK) {
            // a paid red packet; the receiver opens it by its id
            EMMessage message = EMMessage.createTxtSendMessage("[红包]", userName);
            // The order number from the payment result becomes the packet id attribute.
            message.setAttribute(ChatglobalDef.RED_PACKET_ID, data.getStringExtra("orderNumber"));
            message.setAttribute(ChatglobalDef.CHAT_EM_MSG_TYPE, "EMCallTypeRedPacket");
            sendMessage(message);
        }
    }

    /**
     * Every outgoing message from this screen gets the recipient's head, name and id as
     * attributes; no chat type is set here, unlike on the group screen.
     */
    protected void sendMessage(EMMessage message) {
        message.setAttribute(ChatglobalDef.USER_HEAD_TO, friend.getHead());
        message.setAttribute(ChatglobalDef.USER_NAME_TO, friend.getName());
        message.setAttribute(ChatglobalDef.USER_ID_TO, userName);
        ChatControl.getInstance().sendChatMessage(message);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
        }
    }
}
