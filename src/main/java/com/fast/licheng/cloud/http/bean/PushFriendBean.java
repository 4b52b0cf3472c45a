/*
 * Stores one friend request as a Realm model; extending RealmObject lets Realm persist its eight
 * String fields locally. Every field, the proType and house number included, is a String with a
 * public getter and setter. Callers fill it one field at a time, and no setter checks its input.
 */
package com.fast.licheng.cloud.http.bean;

import io.realm.RealmObject;

public class PushFriendBean extends RealmObject {
    /**
     * The userId is a String here, while RedRankingResponse and other beans hold user ids as
     * longs, so values moving between them need conversion.
     */
    private String userId;
    private String userName;
    private String userHead;
    private String userProType;
    private String userHouseNum;
    private String checkText;
    private String remarkText;
    private String groupId;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserProType() {
        return userProType;
    }

    public String getUserHouseNum() {
        return userHouseNum;
    }

    public String getCheckText() {
        return checkText;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setUserProType(String userProType) {
        this.userProType = userProType;
    }

    public void setUserHouseNum(String userHouseNum) {
        this.userHouseNum = userHouseNum;
    }

    public void setCheckText(String checkText) {
        this.checkText = checkText;
    }

    public void setRemarkText(String remarkText) {
        this.remarkText = remarkText;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
