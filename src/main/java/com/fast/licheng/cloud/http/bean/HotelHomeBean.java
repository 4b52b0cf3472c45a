/*
 * Read-only hotel entry with a long id, a hotel name and a licence string.
 */
package com.fast.licheng.cloud.http.bean;

public class HotelHomeBean {
    private long id;
    private String hotelName;
    private String licence;

    public long getId() {
        return id;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getLicence() {
        return licence;
    }
}
