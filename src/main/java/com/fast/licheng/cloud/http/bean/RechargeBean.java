/*
 * Holds one signData string, which its getter returns unchanged.
 */
package com.fast.licheng.cloud.http.bean;

public class RechargeBean {
    private String signData;

    public String getSignData() {
        return signData;
    }
}
