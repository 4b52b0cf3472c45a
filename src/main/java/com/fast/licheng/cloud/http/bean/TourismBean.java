/*
 * Read-only scenic-spot record returned by findScenicSpotId and, wrapped in BaseListBean, by
 * findAuditTypeList3 in HotelHome_Interface.
 */
package com.fast.licheng.cloud.http.bean;

public class TourismBean {
    private long id;
    private String name;
    private String address;
    private int relation;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRelation() {
        return relation;
    }
}
