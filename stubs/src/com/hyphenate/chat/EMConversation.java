// Stand-in for the Hyphenate chat SDK: the messages with one user or group, kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String conversationId;
    private final boolean group;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unread;

    EMConversation(String conversationId, boolean group) {
        this.conversationId = conversationId;
        this.group = group;
    }

    synchronized void add(EMMessage message, boolean read) {
        messages.add(message);
        if (!read) {
            unread++;
        }
    }

    public String conversationId() {
        return conversationId;
    }

    public boolean isGroup() {
        return group;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        return unread;
    }

    /**
     * Only the unread count is reset in this stub. The SDK also marks each message in the
     * conversation as read.
     */
    public synchronized void markAllMessagesAsRead() {
        unread = 0;
    }
}
