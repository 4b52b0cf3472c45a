/*
 * Realm-persisted group with an int id, a name and a list of FriendBean members, all read-only
 * here.
 */
package com.fast.licheng.cloud.http.bean;

import io.realm.RealmObject;
import java.util.List;

public class GroupBean extends RealmObject {
    private int groupId;
    private String groupName;
    private List<FriendBean> userList;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<FriendBean> getUserList() {
        return userList;
    }
}
