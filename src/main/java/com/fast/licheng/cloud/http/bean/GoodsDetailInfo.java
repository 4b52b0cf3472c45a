package com.fast.licheng.cloud.http.bean;

public class GoodsDetailInfo {
    private String imgUrl;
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
