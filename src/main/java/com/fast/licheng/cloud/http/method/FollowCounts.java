/*
 * Holds a follow count and a fan count, set and read through plain getters and setters with no
 * checks; both stay 0 until set.
 */
package com.fast.licheng.cloud.http.method;

/**
 * 描述：关注数与粉丝数
 */
public class FollowCounts {

    private int followCounts;
    private int  fansCounts;

    public int getFollowCounts() {
        return followCounts;
    }

    public void setFollowCounts(int followCounts) {
        this.followCounts = followCounts;
    }

    public int getFansCounts() {
        return fansCounts;
    }

    public void setFansCounts(int fansCounts) {
        this.fansCounts = fansCounts;
    }
}
