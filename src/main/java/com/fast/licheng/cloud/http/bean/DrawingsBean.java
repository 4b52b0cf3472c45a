/*
 * Carries one long id, read-only, and zero when unset.
 */
package com.fast.licheng.cloud.http.bean;

public class DrawingsBean {
    private long id;

    public long getId() {
        return id;
    }
}
