/*
 * Read-only reward record: user name, head image string, house number, an int proId and a double
 * running total.
 */
package com.fast.licheng.cloud.http.bean;

public class RewardInfo {
    private String userName;
    private int proId;
    private String houseNumber;
    private double rewardTotalMoney;
    private String userHead;
    /**
     * userId is a String here, while UserIdBean and ResumeListResponse keep it as a long.
     */
    private String userId;

    public String getUserName() {
        return userName;
    }

    public int getProId() {
        return proId;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public double getRewardTotalMoney() {
        return rewardTotalMoney;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserId() {
        return userId;
    }
}
