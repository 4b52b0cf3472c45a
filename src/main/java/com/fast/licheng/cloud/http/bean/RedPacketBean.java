/*
 * Holds one red packet's money as a double, its content text and a receiveTime string.
 */
package com.fast.licheng.cloud.http.bean;

public class RedPacketBean {
    private double money;
    private String content;
    private String receiveTime;

    public double getMoney() {
        return money;
    }

    public String getContent() {
        return content;
    }

    public String getReceiveTime() {
        return receiveTime;
    }
}
