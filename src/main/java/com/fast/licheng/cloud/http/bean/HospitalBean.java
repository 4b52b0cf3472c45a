package com.fast.licheng.cloud.http.bean;

public class HospitalBean {
    private long id;

    public long getId() {
        return id;
    }
}
