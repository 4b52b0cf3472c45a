/*
 * Holds five int counts, for pictures, collections, honors, audio and video. Each count is read
 * separately and no total is computed, so a sum needs all five getters.
 */
package com.fast.licheng.cloud.http.bean;

public class PictureNumBean {
    private int picCount;
    private int collectionCount;
    private int honorCount;
    private int audioCount;
    private int videoCount;

    public int getPicCount() {
        return picCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public int getHonorCount() {
        return honorCount;
    }

    public int getAudioCount() {
        return audioCount;
    }

    public int getVideoCount() {
        return videoCount;
    }
}
