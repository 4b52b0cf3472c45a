// Stand-in for the Hyphenate chat SDK: the groups of the signed-in user, kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    // there is no chat server here: the joined groups are the ones this device knows
    public List<EMGroup> getJoinedGroupsFromServer() {
        return getAllGroups();
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized EMGroup changeOwner(String groupId, String newOwner) {
        EMGroup group = groups.get(groupId);
        if (group != null && group.members.remove(newOwner)) {
            group.members.add(group.owner);
            group.owner = newOwner;
        }
        return group;
    }

    public synchronized void removeUsersFromGroup(String groupId, List<String> members) {
        EMGroup group = groups.get(groupId);
        if (group != null) {
            group.members.removeAll(members);
        }
    }

    public synchronized void leaveGroup(String groupId) {
        groups.remove(groupId);
    }

    public synchronized void destroyGroup(String groupId) {
        groups.remove(groupId);
    }

    public synchronized void blockGroupMessage(String groupId) {
        EMGroup group = groups.get(groupId);
        if (group != null) {
            group.msgBlocked = true;
        }
    }

    public synchronized void unblockGroupMessage(String groupId) {
        EMGroup group = groups.get(groupId);
        if (group != null) {
            group.msgBlocked = false;
        }
    }
}
