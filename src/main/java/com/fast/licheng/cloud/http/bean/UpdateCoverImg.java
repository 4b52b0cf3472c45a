/*
 * Carries four cover image strings, for garden, living room, home store and storage room, each
 * read-only and null when never filled.
 */
package com.fast.licheng.cloud.http.bean;

public class UpdateCoverImg {
    private String gardenCover;
    private String livingRoomCover;
    private String homeStoreCover;
    private String storageRoomCover;

    public String getGardenCover() {
        return gardenCover;
    }

    public String getLivingRoomCover() {
        return livingRoomCover;
    }

    public String getHomeStoreCover() {
        return homeStoreCover;
    }

    public String getStorageRoomCover() {
        return storageRoomCover;
    }
}
