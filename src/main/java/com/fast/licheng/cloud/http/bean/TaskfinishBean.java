/*
 * Carries one int state, which reads 0 when it was never set.
 */
package com.fast.licheng.cloud.http.bean;

public class TaskfinishBean {
    private int state;

    public int getState() {
        return state;
    }
}
