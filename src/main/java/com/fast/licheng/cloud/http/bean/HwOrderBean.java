/*
 * Read-only order with a long id, number and name strings, double money and an int order type.
 */
package com.fast.licheng.cloud.http.bean;

public class HwOrderBean {
    private long id;
    private String no;
    private String name;
    private double money;
    private int ordersType;

    public long getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public double getMoney() {
        return money;
    }

    public int getOrdersType() {
        return ordersType;
    }
}
