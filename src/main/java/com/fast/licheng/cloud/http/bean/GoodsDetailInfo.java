/*
 * Read-only goods detail holding a user id, an image URL, a title and a double price.
 */
package com.fast.licheng.cloud.http.bean;

public class GoodsDetailInfo {
    private long userId;
    private String imgUrl;

    public long getUserId() {
        return userId;
    }
    /**
     * Declared after a method but still ordinary instance fields; declaration order does not
     * matter to Java.
     */
    private double price;
    private String goodsTitle;

    public String getImgUrl() {
        return imgUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }
}
