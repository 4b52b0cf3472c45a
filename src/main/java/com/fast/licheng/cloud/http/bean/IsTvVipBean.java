/*
 * Holds data and time as strings and isVip and isJoin as ints; the getters return the stored
 * values unchanged, with no conversion.
 */
package com.fast.licheng.cloud.http.bean;

public class IsTvVipBean {
    private String data;
    private String time;
    private int isVip;
    private int isJoin;

    public String getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIsJoin() {
        return isJoin;
    }
}
