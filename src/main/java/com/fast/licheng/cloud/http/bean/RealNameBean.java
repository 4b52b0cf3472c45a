/*
 * Holds a realName and an idCard string, read-only through getters.
 */
package com.fast.licheng.cloud.http.bean;

public class RealNameBean {
    private String realName;
    private String idCard;

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }
}
