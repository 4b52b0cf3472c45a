/*
 * Holds one winner record: the issue number, prizeName, the winner's name, and a proTypeId and
 * houseNumber pair, all read-only through getters.
 */
package com.fast.licheng.cloud.http.bean;

public class PrizeWinnerBean {
    private int issue;
    private String prizeName;
    private String name;
    private int proTypeId;
    private long houseNumber;

    public int getIssue() {
        return issue;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getName() {
        return name;
    }

    public int getProTypeId() {
        return proTypeId;
    }

    public long getHouseNumber() {
        return houseNumber;
    }
}
