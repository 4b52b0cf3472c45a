// Stand-in for the Hyphenate chat SDK: the conversations of the signed-in user, kept in memory.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    // a sent message joins the conversation with its receiver, read; command messages are not shown
    public synchronized void sendMessage(EMMessage message) {
        if (message.getType() == EMMessage.Type.CMD || message.getTo() == null) {
            return;
        }
        conversation(message.getTo(), message).add(message, true);
    }

    // a saved message joins the conversation with the other party; one received is unread
    public synchronized void saveMessage(EMMessage message) {
        boolean received = message.getTo() != null && message.getTo().equals(EMClient.getInstance().getCurrentUser());
        conversation(received ? message.getFrom() : message.getTo(), message).add(message, !received);
    }

    private EMConversation conversation(String id, EMMessage message) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, message.getChatType() == EMMessage.ChatType.GroupChat);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized void deleteConversation(String id, boolean deleteMessages) {
        conversations.remove(id);
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }
}
