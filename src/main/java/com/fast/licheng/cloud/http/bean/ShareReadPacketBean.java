/*
 * Holds one double amount and its time string, both read through getters.
 */
package com.fast.licheng.cloud.http.bean;

public class ShareReadPacketBean {
    private double money;
    private String time;

    public double getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
