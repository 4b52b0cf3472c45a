/*
 * Carries a single sign string, exposed read-only through getSign.
 */
package com.fast.licheng.cloud.http.bean;

public class SignBean {
    private String sign;

    public String getSign() {
        return sign;
    }
}
