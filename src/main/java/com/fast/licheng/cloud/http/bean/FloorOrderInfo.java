/*
 * Serializable, read-only order record combining identifiers, goods and brand text, an address
 * split into three int region codes plus free text, and an int order type. No explicit
 * serialVersionUID is declared, so the JVM derives one from the class shape, and any field change
 * alters it.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class FloorOrderInfo implements Serializable {
    private long id;
    private String no;
    private String goods;
    private int addressProvince;
    private int addressCity;
    private int addressDistrict;
    private String address;
    /**
     * expressId is a String, unlike recipientId, which is a long.
     */
    private String expressId;
    private int ordersType;
    private long recipientId;
    private String brand;

    public long getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public String getGoods() {
        return goods;
    }

    public int getAddressProvince() {
        return addressProvince;
    }

    public int getAddressCity() {
        return addressCity;
    }

    public int getAddressDistrict() {
        return addressDistrict;
    }

    public String getAddress() {
        return address;
    }

    public String getExpressId() {
        return expressId;
    }

    public int getOrdersType() {
        return ordersType;
    }

    public long getRecipientId() {
        return recipientId;
    }

    public String getBrand() {
        return brand;
    }
}
