package com.fast.licheng.cloud.control;

import com.hyphenate.chat.EMGroup;

import java.util.List;

/**
 * Results of GroupControl; callers override the ones they wait for.
 */
public class GroupCallback {

    public void fetchGroupMembers(List<String> allmembers) {
    }

    public void onChangeOwner(EMGroup emGroup) {
    }

    public void onLoadGroupList(List<EMGroup> groups) {
    }
}
