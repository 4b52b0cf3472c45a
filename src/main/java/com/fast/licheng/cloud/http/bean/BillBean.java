/*
 * Holds one entry's userId, name, head, proTypeId, houseNumber, time and tradeMoney, all
 * read-only. tradeMoney is the only amount and is kept as a double, while time stays a string.
 */
package com.fast.licheng.cloud.http.bean;

public class BillBean {
    private String userId;
    private String name;
    private String head;
    private int proTypeId;
    private String houseNumber;
    private String time;
    private double tradeMoney;

    public String getUserId() {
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

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getTime() {
        return time;
    }

    public double getTradeMoney() {
        return tradeMoney;
    }
}
