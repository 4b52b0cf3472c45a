package com.fast.licheng.cloud.ui.activity.chatroom;

import com.fast.licheng.cloud.base.BaseActivity;

/**
 * The chat-room screen: the chat widgets start their pickers from it. It is not declared in the
 * manifest, so nothing opens it.
 */
public class ChatInRoomActivity extends BaseActivity {
}
