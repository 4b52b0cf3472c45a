/*
 * Read-only room record of id, name, price and number; price is a double, so arithmetic on it
 * carries binary floating-point rounding.
 */
package com.fast.licheng.cloud.http.bean;

public class TRoomBean {
    private long id;
    private String name;
    private double price;
    private int number;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }
}
