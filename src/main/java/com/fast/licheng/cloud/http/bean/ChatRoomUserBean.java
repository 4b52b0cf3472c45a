/*
 * Read-only chat room user profile with int codes for type, sex and region levels, and with house
 * number and birthday held as strings.
 */
package com.fast.licheng.cloud.http.bean;

public class ChatRoomUserBean {
    private String name;
    private String head;
    private int proType;
    private String houseNumber;
    private int sex;
    /**
     * Region levels are ints returned as stored; nothing here checks that the district lies within
     * the city or the city within the province.
     */
    private int province;
    private int city;
    private int district;
    private String birthday;

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public int getProType() {
        return proType;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public int getSex() {
        return sex;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getDistrict() {
        return district;
    }

    public String getBirthday() {
        return birthday;
    }
}
