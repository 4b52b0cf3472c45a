/*
 * Two read-only int flags for follow and friend state, stored as ints rather than booleans.
 */
package com.fast.licheng.cloud.http.bean;

public class FirendAndFollowStatus {
    private int isFollow;
    private int isFriend;

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsFriend() {
        return isFriend;
    }
}
