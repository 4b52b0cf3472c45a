package com.fast.licheng.cloud.ui.activity.chatroom;

import com.fast.licheng.cloud.ui.activity.chat.ChatInGroupActivity;

/**
 * The chat room (extra GROUPID, the room's id): the group chat whose bottom bar hides the quick
 * buttons and the money extras.
 */
public class ChatInRoomActivity extends ChatInGroupActivity {

    @Override
    protected int chatType() {
        return 2;
    }
}
