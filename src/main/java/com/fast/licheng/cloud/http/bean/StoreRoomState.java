/*
 * Pairs a long infoId with an int shopState code, read-only.
 */
package com.fast.licheng.cloud.http.bean;

public class StoreRoomState {
    private long infoId;
    private int shopState;

    public long getInfoId() {
        return infoId;
    }

    public int getShopState() {
        return shopState;
    }
}
