/*
 * Plain holder for one long info id with getter and setter.
 */
package com.fast.licheng.cloud.base;

public class UseredBackBean {
    long infoId;

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }
}
