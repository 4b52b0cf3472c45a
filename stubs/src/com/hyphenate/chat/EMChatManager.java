// Stand-in for the Hyphenate chat SDK: the conversations of each user signed in on this device, kept in
// memory, and the chat service's hand-over: a message sent to another user (or to a group's members)
// waits for them and reaches them, with the message listeners, when they sign in here.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final Map<String, List<EMMessage>> waiting = new HashMap<>();
    private final Set<EMMessageListener> listeners = new LinkedHashSet<>();

    private Map<String, EMConversation> mine() {
        return conversations.computeIfAbsent(String.valueOf(EMClient.getInstance().getCurrentUser()), k -> new LinkedHashMap<>());
    }

    public synchronized void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    // a sent message joins the conversation with its receiver, read (command messages are not shown),
    // and the service keeps it for the receiver: the user, or every other member of the group
    public synchronized void sendMessage(EMMessage message) {
        if (message.getTo() == null) {
            return;
        }
        if (message.getType() != EMMessage.Type.CMD) {
            conversation(message.getTo(), message).add(message, true);
        }
        List<String> receivers = new ArrayList<>();
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(message.getTo());
            if (group != null) {
                receivers.add(group.getOwner());
                receivers.addAll(group.members);
            }
        } else {
            receivers.add(message.getTo());
        }
        receivers.remove(message.getFrom());
        for (String receiver : receivers) {
            waiting.computeIfAbsent(receiver, k -> new ArrayList<>()).add(message);
        }
    }

    // on sign-in: the messages kept for the user join their conversations, unread, and the listeners hear of them
    void deliver(String user) {
        List<EMMessage> messages = new ArrayList<>();
        List<EMMessage> commands = new ArrayList<>();
        List<EMMessageListener> told;
        synchronized (this) {
            List<EMMessage> kept = waiting.remove(user);
            if (kept == null) {
                return;
            }
            for (EMMessage message : kept) {
                if (message.getType() == EMMessage.Type.CMD) {
                    commands.add(message);
                } else {
                    boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
                    conversation(group ? message.getTo() : message.getFrom(), message).add(message, false);
                    messages.add(message);
                }
            }
            told = new ArrayList<>(listeners);
        }
        for (EMMessageListener listener : told) {
            if (!messages.isEmpty()) {
                listener.onMessageReceived(messages);
            }
            if (!commands.isEmpty()) {
                listener.onCmdMessageReceived(commands);
            }
        }
    }

    // a saved message joins the conversation with the other party; one received is unread
    public synchronized void saveMessage(EMMessage message) {
        boolean received = message.getTo() != null && message.getTo().equals(EMClient.getInstance().getCurrentUser());
        conversation(received ? message.getFrom() : message.getTo(), message).add(message, !received);
    }

    private EMConversation conversation(String id, EMMessage message) {
        EMConversation conversation = mine().get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, message.getChatType() == EMMessage.ChatType.GroupChat);
            mine().put(id, conversation);
        }
        return conversation;
    }

    public synchronized EMConversation getConversation(String id) {
        return mine().get(id);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(mine());
    }

    public synchronized void deleteConversation(String id, boolean deleteMessages) {
        mine().remove(id);
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : mine().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }
}
