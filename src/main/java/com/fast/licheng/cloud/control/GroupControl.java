package com.fast.licheng.cloud.control;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat group operations of the signed-in user.
 */
public class GroupControl {
    private static GroupControl instance;

    public static synchronized GroupControl getInstance() {
        if (instance == null) {
            instance = new GroupControl();
        }
        return instance;
    }

    /**
     * Hands at most pageSize members (the owner not among them) to the callback.
     */
    public void getGroupMenber(String groupId, int pageSize, GroupCallback callback) {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        List<String> members = new ArrayList<>();
        if (group != null) {
            List<String> all = group.getMembers();
            members.addAll(all.subList(0, Math.min(pageSize, all.size())));
        }
        callback.fetchGroupMembers(members);
    }

    public void changeOwner(String groupId, String newOwner, GroupCallback callback) {
        EMGroup group = EMClient.getInstance().groupManager().changeOwner(groupId, newOwner);
        if (group != null) {
            callback.onChangeOwner(group);
        }
    }

    public void leaveGroup(String groupId) {
        EMClient.getInstance().groupManager().leaveGroup(groupId);
    }

    public void removeUserFromGroup(String groupId, List<String> members) {
        EMClient.getInstance().groupManager().removeUsersFromGroup(groupId, members);
    }

    public void destoryFGroup(String groupId) {
        EMClient.getInstance().groupManager().destroyGroup(groupId);
    }

    public void blockGroupMessage(boolean block, String groupId) {
        if (block) {
            EMClient.getInstance().groupManager().blockGroupMessage(groupId);
        } else {
            EMClient.getInstance().groupManager().unblockGroupMessage(groupId);
        }
    }

    public void getGroupListFromWeb(GroupCallback callback) {
        callback.onLoadGroupList(EMClient.getInstance().groupManager().getJoinedGroupsFromServer());
    }
}
