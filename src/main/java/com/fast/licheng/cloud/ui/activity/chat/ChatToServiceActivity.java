package com.fast.licheng.cloud.ui.activity.chat;

/**
 * Chat with a service account (extra FRIEND_BEAN from ChatPresenter.getServiceBean): the one-to-one
 * chat; the service answers from its own side.
 */
public class ChatToServiceActivity extends ActivityChatToFriend {
}
