/*
 * Read-only hotel order with an id, a number, a hotel name, double money and an int order type;
 * money held as a double may show decimal rounding error.
 */
package com.fast.licheng.cloud.http.bean;

public class HotelOrderListBean {
    private long id;
    private String no;
    private String hotelName;
    private double money;
    private int ordersType;

    public long getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public String getHotelName() {
        return hotelName;
    }

    public double getMoney() {
        return money;
    }

    public int getOrdersType() {
        return ordersType;
    }
}
