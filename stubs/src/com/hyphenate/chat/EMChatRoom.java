// Stand-in for the Hyphenate chat SDK: a chat room.
package com.hyphenate.chat;

public class EMChatRoom {
    String name;
    String owner;

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }
}
