/*
 * Holds a name, a proTypeId, a numeric houseNumber and a voteCount; each is read through a getter,
 * and there are no setters.
 */
package com.fast.licheng.cloud.http.bean;

public class ActionPeosonDetail {
    private String name;
    private int proTypeId;
    private long houseNumber;
    private int voteCount;

    public String getName() {
        return name;
    }

    public int getProTypeId() {
        return proTypeId;
    }

    public long getHouseNumber() {
        return houseNumber;
    }

    public int getVoteCount() {
        return voteCount;
    }
}
