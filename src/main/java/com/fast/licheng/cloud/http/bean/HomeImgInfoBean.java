/*
 * Serializable, read-only set of four media path strings: a welcome video, its cover, and two
 * further cover images. All four are plain strings with no URL validation, and any of them may be
 * null.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class HomeImgInfoBean implements Serializable {
    private String welcomeVideoPath;
    private String welcomeVideoCoverPath;
    private String homeStoreCover;
    private String storageRoomCover;

    public String getWelcomeVideoPath() {
        return welcomeVideoPath;
    }

    public String getWelcomeVideoCoverPath() {
        return welcomeVideoCoverPath;
    }

    public String getHomeStoreCover() {
        return homeStoreCover;
    }

    public String getStorageRoomCover() {
        return storageRoomCover;
    }
}
