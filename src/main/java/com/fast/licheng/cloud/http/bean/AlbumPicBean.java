/*
 * Holds a picture's id, its albumId, a name, a description and an imgUrl. It is Serializable so it
 * can travel in an intent extra. Only name and picDescribe have setters, so only those two can be
 * changed locally.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class AlbumPicBean implements Serializable {
    private long id;
    private long albumId;
    private String name;
    private String picDescribe;
    private String imgUrl;

    public long getId() {
        return id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPicDescribe() {
        return picDescribe;
    }

    public void setPicDescribe(String picDescribe) {
        this.picDescribe = picDescribe;
    }
}
