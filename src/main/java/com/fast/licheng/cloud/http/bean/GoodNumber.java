/*
 * Serializable, read-only entry of proId, house_number and goodNumberPrice, typed int, long and
 * double.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class GoodNumber implements Serializable {
    private int proId;
    private long house_number;
    private double goodNumberPrice;

    public int getProId() {
        return proId;
    }

    public long getHouse_number() {
        return house_number;
    }

    public double getGoodNumberPrice() {
        return goodNumberPrice;
    }
}
