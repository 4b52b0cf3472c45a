/*
 * Carries four int settings, accessRights plus three room-named fields like those in
 * UpdateCoverImg; any unset field reads 0.
 */
package com.fast.licheng.cloud.http.bean;

public class UpdateJurisdictionResponse {
    private int accessRights;
    private int livingRoom;
    private int homeStore;
    private int storageRoom;

    public int getAccessRights() {
        return accessRights;
    }

    public int getLivingRoom() {
        return livingRoom;
    }

    public int getHomeStore() {
        return homeStore;
    }

    public int getStorageRoom() {
        return storageRoom;
    }
}
