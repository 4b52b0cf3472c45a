/*
 * Holds an orderNumber string and a money amount stored as a double.
 */
package com.fast.licheng.cloud.http.bean;

public class OrderBean {
    private String orderNumber;
    private double money;

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getMoney() {
        return money;
    }
}
