/*
 * Holds one ranking row: a user's userId, name, head, proTypeId and houseNumber, plus a quota
 * double. No rank position is stored in the row itself, and all fields are read-only.
 */
package com.fast.licheng.cloud.http.bean;

public class RedRankingResponse {
    private long userId;
    private String name;
    private String head;
    private int proTypeId;
    private long houseNumber;
    private double quota;

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public int getProTypeId() {
        return proTypeId;
    }

    public long getHouseNumber() {
        return houseNumber;
    }

    public double getQuota() {
        return quota;
    }
}
