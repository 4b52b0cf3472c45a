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
        EMConversation conversation = conversations.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation(message.getTo(), message.getChatType() == EMMessage.ChatType.GroupChat);
            conversations.put(message.getTo(), conversation);
        }
        conversation.add(message, true);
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
