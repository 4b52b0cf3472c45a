// Stand-in for the Hyphenate chat SDK: the chat service's groups, kept in memory; the signed-in user sees
// the ones they own or belong to. Invited users join at once and hear of it, with the group listeners,
// when they sign in here.
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final Map<String, List<String[]>> invitations = new HashMap<>();
    private final Set<EMGroupChangeListener> listeners = new LinkedHashSet<>();
    private long lastGroupId = 100000000000L;

    private static String me() {
        return EMClient.getInstance().getCurrentUser();
    }

    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> mine = new ArrayList<>();
        for (String groupId : groups.keySet()) {
            if (getGroup(groupId) != null) {
                mine.add(groups.get(groupId));
            }
        }
        return mine;
    }

    // there is no chat server here: the joined groups are the ones this device knows
    public List<EMGroup> getJoinedGroupsFromServer() {
        return getAllGroups();
    }

    // a group the signed-in user owns or belongs to
    public synchronized EMGroup getGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        return group != null && (group.owner.equals(me()) || group.members.contains(me())) ? group : null;
    }

    public synchronized void addGroupChangeListener(EMGroupChangeListener listener) {
        listeners.add(listener);
    }

    public synchronized EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option) {
        EMGroup group = new EMGroup();
        group.groupId = String.valueOf(++lastGroupId);
        group.groupName = groupName;
        group.owner = me();
        group.maxUserCount = option.maxUsers;
        group.extension = option.extField;
        groups.put(group.groupId, group);
        invite(group, allMembers, reason);
        return group;
    }

    public synchronized void addUsersToGroup(String groupId, String[] newmembers) {
        EMGroup group = groups.get(groupId);
        if (group != null) {
            invite(group, newmembers, "");
        }
    }

    private void invite(EMGroup group, String[] users, String reason) {
        for (String user : users) {
            if (!group.owner.equals(user) && !group.members.contains(user)) {
                group.members.add(user);
                invitations.computeIfAbsent(user, k -> new ArrayList<>()).add(new String[]{group.groupId, me(), reason});
            }
        }
    }

    // on sign-in: the user hears of the groups they were put into meanwhile
    void deliver(String user) {
        List<String[]> kept;
        List<EMGroupChangeListener> told;
        synchronized (this) {
            kept = invitations.remove(user);
            told = new ArrayList<>(listeners);
        }
        if (kept != null) {
            for (String[] invitation : kept) {
                for (EMGroupChangeListener listener : told) {
                    listener.onAutoAcceptInvitationFromGroup(invitation[0], invitation[1], invitation[2]);
                }
            }
        }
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

    // the owner cannot leave a group, a member leaves it
    public synchronized void leaveGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        if (group != null) {
            group.members.remove(me());
        }
    }

    public synchronized void destroyGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        if (group != null && group.owner.equals(me())) {
            groups.remove(groupId);
        }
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
