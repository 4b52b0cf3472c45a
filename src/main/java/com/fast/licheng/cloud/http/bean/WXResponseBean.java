/*
 * Carries access_token and openid strings; the getter keeps the snake_case field name.
 */
package com.fast.licheng.cloud.http.bean;

public class WXResponseBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
