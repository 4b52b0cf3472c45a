/*
 * Carries openid, nickname and sex strings; sex is text here, unlike the int sex in
 * UserBaseInfoBean.
 */
package com.fast.licheng.cloud.http.bean;

public class WXUserInfoBean {
    private String openid;
    private String nickname;
    private String sex;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }
}
