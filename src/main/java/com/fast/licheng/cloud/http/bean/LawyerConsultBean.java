package com.fast.licheng.cloud.http.bean;

public class LawyerConsultBean {
    private String name;
    private int type;
    private double money;
    private String time;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public double getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
