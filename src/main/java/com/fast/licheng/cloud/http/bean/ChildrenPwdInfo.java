/*
 * Carries one int state, read-only, and zero until filled from outside.
 */
package com.fast.licheng.cloud.http.bean;

public class ChildrenPwdInfo {
    private int state;

    public int getState() {
        return state;
    }
}
