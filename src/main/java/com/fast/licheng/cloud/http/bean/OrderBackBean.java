/*
 * Holds one infoId, kept as a String rather than a number.
 */
package com.fast.licheng.cloud.http.bean;

public class OrderBackBean {
    private String infoId;

    public String getInfoId() {
        return infoId;
    }
}
