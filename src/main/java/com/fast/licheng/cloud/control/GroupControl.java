/*
 * Wraps the chat client's group manager behind one shared instance, and every call runs on the
 * caller's thread. Calls that change groups (create, invite, destroy) then send the refrence_group
 * broadcast so group lists reload. Lookups hand their results to a GroupCallback instead of
 * returning them; createGroup instead returns the new group directly.
 */
package com.fast.licheng.cloud.control;

import android.content.Intent;

import com.fast.licheng.cloud.base.BaseApplication;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupOptions;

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
        // getGroup reads the locally cached group; an unknown id yields an empty list and the
        // callback still runs.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        List<String> members = new ArrayList<>();
        if (group != null) {
            List<String> all = group.getMembers();
            // Only the first page is taken: pageSize 20 with 35 members gives members 0 to 19, and
            // with 5 members all 5. pageSize must not be negative, or subList throws.
            members.addAll(all.subList(0, Math.min(pageSize, all.size())));
        }
        callback.fetchGroupMembers(members);
    }

    public void changeOwner(String groupId, String newOwner, GroupCallback callback) {
        EMGroup group = EMClient.getInstance().groupManager().changeOwner(groupId, newOwner);
        // When changeOwner returns null, the callback is never invoked.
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
        // The reload broadcast goes out only after destroyGroup has returned.
        BaseApplication.context.sendBroadcast(new Intent("licheng.broadcast.action.refrence_group"));
    }

    /**
     * A new group of the signed-in user with the members chosen; they are told with the reason. A group of a
     * community type (1, 2 …; 0: none) holds 500 less the type and carries the community's id.
     */
    public EMGroup createGroup(String groupName, List<String> members, String reason, int communityType) {
        EMGroupOptions options = new EMGroupOptions();
        if (communityType != 0) {
            // Type 1 gives room for 499 users and type 2 for 498; type 0 keeps the client's
            // default options and sets no extField.
            options.maxUsers = 500 - communityType;
            // The community id is stored as text, so 1024 becomes "1024".
            options.extField = String.valueOf(ChatglobalDef.communityid);
        }
        // The description is passed as empty, and members is turned into an array, so a null list
        // throws here.
        EMGroup group = EMClient.getInstance().groupManager().createGroup(groupName, "", members.toArray(new String[0]), reason, options);
        BaseApplication.context.sendBroadcast(new Intent("licheng.broadcast.action.refrence_group"));
        return group;
    }

    public void inviteIntoGroup(String groupId, List<String> members) {
        EMClient.getInstance().groupManager().addUsersToGroup(groupId, members.toArray(new String[0]));
        BaseApplication.context.sendBroadcast(new Intent("licheng.broadcast.action.refrence_group"));
    }

    /**
     * true blocks the group's messages and false lifts the block.
     */
    public void blockGroupMessage(boolean block, String groupId) {
        if (block) {
            EMClient.getInstance().groupManager().blockGroupMessage(groupId);
        } else {
            EMClient.getInstance().groupManager().unblockGroupMessage(groupId);
        }
    }

    public void getGroupListFromWeb(GroupCallback callback) {
        // This list comes from the server on the calling thread, not from the local cache that
        // getGroupMenber reads.
        callback.onLoadGroupList(EMClient.getInstance().groupManager().getJoinedGroupsFromServer());
    }
}
