/*
 * Holds an order's title, its money amount as a double, and its time as a String.
 */
package com.fast.licheng.cloud.http.bean;

public class OrderInfoResponse {
    private String title;
    private double money;
    private String time;

    public String getTitle() {
        return title;
    }

    public double getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
