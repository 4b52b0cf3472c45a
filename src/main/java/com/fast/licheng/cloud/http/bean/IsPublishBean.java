/*
 * Holds one long infoId, read through its getter; it is zero until assigned.
 */
package com.fast.licheng.cloud.http.bean;

public class IsPublishBean {
    private long infoId;

    public long getInfoId() {
        return infoId;
    }
}
