/*
 * Carries one long userId; getHouseInfoUserId in Houses_Interface returns it.
 */
package com.fast.licheng.cloud.http.bean;

public class UserIdBean {
    private long userId;

    public long getUserId() {
        return userId;
    }
}
