/*
 * Read-only store summary that implements Serializable; it declares no serialVersionUID, so adding
 * or removing fields changes the computed one.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class SeatStoreBean implements Serializable {
    private String name;
    /**
     * A float, unlike the double amounts used by the other beans.
     */
    private float overallRating;
    private String address;
    private String type;
    private String tag;
    private String uid;

    public String getName() {
        return name;
    }

    public float getOverallRating() {
        return overallRating;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public String getUid() {
        return uid;
    }
}
