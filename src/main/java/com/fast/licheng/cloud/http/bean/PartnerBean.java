/*
 * Describes one partner goods listing with its poster: id, name, head, proTypeId and houseNumber,
 * followed by goods text, image, two prices, limits, a time, personnel and an address. It
 * implements Serializable with only primitive and String fields, and every field is read-only
 * through a getter.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class PartnerBean implements Serializable {
    private long id;
    private String name;
    private String head;
    private int proTypeId;
    private long houseNumber;
    private String goodsTitle;
    private String details;
    private String specs;
    private String imgUrl;
    /**
     * The price and partnerPrice fields are independent doubles; this class neither computes one
     * from the other nor compares them.
     */
    private double price;
    private double partnerPrice;
    /**
     * The limitNumber and number fields are separate ints, and nothing here ties one to the other.
     */
    private int limitNumber;
    private int number;
    private String limitTime;
    private String personnel;
    private String address;

    public String getAddress() {
        return address;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public int getProTypeId() {
        return proTypeId;
    }

    public long getHouseNumber() {
        return houseNumber;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getDetails() {
        return details;
    }

    public String getSpecs() {
        return specs;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getPrice() {
        return price;
    }

    public double getPartnerPrice() {
        return partnerPrice;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public int getNumber() {
        return number;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public String getPersonnel() {
        return personnel;
    }
}
