/*
 * Describes one track by id, name, singer, cover URL and music URL. It implements Serializable and
 * has only primitive and String fields, so it can be written whole through Java serialization.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class MusicDetailBean implements Serializable {
    private long id;
    private String name;
    private String singer;
    private String coverUrl;
    private String musicUrl;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getMusicUrl() {
        return musicUrl;
    }
}
