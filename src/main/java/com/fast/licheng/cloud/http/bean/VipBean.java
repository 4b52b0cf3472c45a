/*
 * Serializable membership snapshot: an overall level and status with a time string, then regular,
 * VIP and initiator levels, with expire and stop time strings for the regular and VIP tiers.
 * membershipLevel is the only field with a setter, so code can change the current level in place
 * after the object is filled, while every other field stays as loaded.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class VipBean implements Serializable {
    private int membershipLevel;
    private int memberShipLevelStatus;
    private String membershipTime;
    private int regularMembershipLevel;
    private String regularExpireTime;
    private String regularStopTime;
    private int vipMembershipLevel;
    private String vipExpireTime;
    private String vipStopTime;
    private int initiatorMembershipLevel;
    private int memberShipStatus;

    public int getMembershipLevel() {
        return membershipLevel;
    }

    /**
     * Writes membershipLevel alone; the per-tier levels and statuses are left as they were.
     */
    public void setMembershipLevel(int membershipLevel) {
        this.membershipLevel = membershipLevel;
    }

    public int getMemberShipLevelStatus() {
        return memberShipLevelStatus;
    }

    public String getMembershipTime() {
        return membershipTime;
    }

    public int getRegularMembershipLevel() {
        return regularMembershipLevel;
    }

    public String getRegularExpireTime() {
        return regularExpireTime;
    }

    public String getRegularStopTime() {
        return regularStopTime;
    }

    public int getVipMembershipLevel() {
        return vipMembershipLevel;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public String getVipStopTime() {
        return vipStopTime;
    }

    public int getInitiatorMembershipLevel() {
        return initiatorMembershipLevel;
    }

    public int getMemberShipStatus() {
        return memberShipStatus;
    }
}
