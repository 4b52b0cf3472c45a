/*
 * Holds a single String paymentKey, read and written through a plain getter and setter.
 */
package com.fast.licheng.cloud.http.bean;

public class paymentKey {
    private String paymentKey;

    public String getPaymentKey() {
        return paymentKey;
    }

    public void setPaymentKey(String paymentKey) {
        this.paymentKey = paymentKey;
    }
}
