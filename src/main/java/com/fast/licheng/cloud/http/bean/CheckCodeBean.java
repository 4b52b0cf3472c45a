/*
 * Read-only pair of an int code and a regToken string.
 */
package com.fast.licheng.cloud.http.bean;

public class CheckCodeBean {
    private int code;
    private String regToken;

    public int getCode() {
        return code;
    }

    public String getRegToken() {
        return regToken;
    }
}
