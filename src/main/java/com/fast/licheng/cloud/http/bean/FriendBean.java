/*
 * Friend entry that is both stored in Realm and Serializable. It holds ids, name, head, house
 * number, type, group id and a choose flag. Every field except groupId has a setter; groupId is
 * read-only here, so it keeps whatever value was loaded.
 */
package com.fast.licheng.cloud.http.bean;

import io.realm.RealmObject;
import java.io.Serializable;

public class FriendBean extends RealmObject implements Serializable {
    /**
     * friendId is a String while userId is a long, so the two cannot be used as interchangeable
     * keys.
     */
    private String friendId;
    private long userId;
    private String name;
    private String head;
    private long houseNumber;
    private int proType;
    private int groupId;
    /**
     * The only boolean field; isChoose and setChoose follow the JavaBeans naming for booleans.
     */
    private boolean choose;

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public long getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(long houseNumber) {
        this.houseNumber = houseNumber;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public int getGroupId() {
        return groupId;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
