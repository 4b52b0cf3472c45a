/*
 * Holds one entry's head, name, proTypeId, houseNumber and time, all read-only; houseNumber stays
 * a string here, unlike the long in ActionPeosonDetail.
 */
package com.fast.licheng.cloud.http.bean;

public class AnnounceLookListInfo {
    private String head;
    private String name;
    private int proTypeId;
    private String houseNumber;
    private String time;

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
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
}
