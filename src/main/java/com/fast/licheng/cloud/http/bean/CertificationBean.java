/*
 * Carries a single int state, read-only, and zero until set externally.
 */
package com.fast.licheng.cloud.http.bean;

public class CertificationBean {
    private int state;

    public int getState() {
        return state;
    }
}
