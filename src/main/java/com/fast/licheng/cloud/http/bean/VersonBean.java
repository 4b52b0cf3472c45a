/*
 * Carries int version and updateType codes, read-only, each 0 when absent.
 */
package com.fast.licheng.cloud.http.bean;

public class VersonBean {
    private int version;
    private int updateType;

    public int getVersion() {
        return version;
    }

    public int getUpdateType() {
        return updateType;
    }
}
