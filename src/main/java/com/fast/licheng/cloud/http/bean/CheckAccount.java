/*
 * Holds one long user id, read-only, and zero when never populated.
 */
package com.fast.licheng.cloud.http.bean;

public class CheckAccount {
    private long userId;

    public long getUserId() {
        return userId;
    }
}
