// Stand-in for the Hyphenate chat SDK: one chat group of the signed-in user.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    String groupId;
    String groupName;
    String owner;
    int maxUserCount;
    String extension;
    boolean msgBlocked;
    final List<String> members = new ArrayList<>();

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    public int getMaxUserCount() {
        return maxUserCount;
    }

    public String getExtension() {
        return extension;
    }

    // members without the owner, as the SDK gives them
    public List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public boolean isMsgBlocked() {
        return msgBlocked;
    }
}
