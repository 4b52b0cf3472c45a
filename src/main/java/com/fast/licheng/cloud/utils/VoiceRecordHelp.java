/*
 * Makes the speak label a press-and-hold control. Touch down records the time and changes the
 * label; lift works out the whole seconds held. If that is at least one, it builds a voice message
 * for the recipient and chat type set by initUserName and passes it to the chat control for
 * sending.
 */
package com.fast.licheng.cloud.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.control.ChatControl;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.hyphenate.chat.EMMessage;

/**
 * Hold-to-talk on the speak view: holding records, releasing sends a voice message of the held
 * length (at least one second) to userName; chatType 1 is a group, 2 a chat room.
 */
public class VoiceRecordHelp implements View.OnTouchListener {
    private TextView talkTv;
    private String userName;
    private FriendBean friend;
    private int chatType;
    private long downTime;

    public VoiceRecordHelp(TextView talkTv, Context context) {
        this.talkTv = talkTv;
        talkTv.setText("按住 说话");
        talkTv.setOnTouchListener(this);
    }

    public void initUserName(String userName, FriendBean friend, int chatType) {
        this.userName = userName;
        this.friend = friend;
        this.chatType = chatType;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
            talkTv.setText("松开 发送");
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            talkTv.setText("按住 说话");
            // Integer division truncates: a hold of 1999 ms gives 1 second, while 999 ms gives 0
            // and is refused.
            long seconds = (System.currentTimeMillis() - downTime) / 1000;
            if (seconds < 1) {
                ToastUtil.showToast("说话时间太短");
                return true;
            }
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
            message.setTo(userName);
            message.setAttribute("voiceLength", (int) seconds);
            // A chatType of 1 marks a group and 2 a chat room; any other value stays a one-to-one
            // chat, which also carries the friend's head, name and id when a friend was given.
            if (chatType == 1) {
                message.setChatType(EMMessage.ChatType.GroupChat);
            } else if (chatType == 2) {
                message.setChatType(EMMessage.ChatType.ChatRoom);
            } else if (friend != null) {
                message.setAttribute(ChatglobalDef.USER_HEAD_TO, friend.getHead());
                message.setAttribute(ChatglobalDef.USER_NAME_TO, friend.getName());
                message.setAttribute(ChatglobalDef.USER_ID_TO, friend.getFriendId());
            }
            ChatControl.getInstance().sendChatMessage(message);
        }
        // Returning true for every event, down included, keeps the later move and up events coming
        // to this listener.
        return true;
    }
}
