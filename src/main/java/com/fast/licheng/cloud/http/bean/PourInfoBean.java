/*
 * Holds a money amount as a double and a remarks string, both read-only.
 */
package com.fast.licheng.cloud.http.bean;

public class PourInfoBean {
    private double money;
    private String remarks;

    public double getMoney() {
        return money;
    }

    public String getRemarks() {
        return remarks;
    }
}
