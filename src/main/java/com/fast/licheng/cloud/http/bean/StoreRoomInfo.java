/*
 * Carries a shop name and shop head string, both read-only through getters.
 */
package com.fast.licheng.cloud.http.bean;

public class StoreRoomInfo {
    private String shopName;
    private String shopHead;

    public String getShopName() {
        return shopName;
    }

    public String getShopHead() {
        return shopHead;
    }
}
