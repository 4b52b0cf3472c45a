// Stand-in for the Hyphenate chat SDK: the messages sent by the signed-in user, kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {
    private final List<EMMessage> messages = new ArrayList<>();

    public synchronized void sendMessage(EMMessage message) {
        messages.add(message);
    }
}
