package com.fast.licheng.cloud.http.bean;

public class OrderBean {
    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }
}
