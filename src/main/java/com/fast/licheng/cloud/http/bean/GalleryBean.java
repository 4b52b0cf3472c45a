/*
 * Serializable, read-only album record with an id, a name, int purview and photo size, and
 * descriptive strings; only the password can be changed through a setter.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class GalleryBean implements Serializable {
    private long id;
    private String name;
    /**
     * This is the only mutable field; setPassword stores the given value without checks, null
     * included.
     */
    private String password;
    private int albumPurview;
    private int photoSize;
    private String albumType;
    private String albumDescribe;
    private String shootTime;
    private String imgCover;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getAlbumPurview() {
        return albumPurview;
    }

    public int getPhotoSize() {
        return photoSize;
    }

    public String getAlbumType() {
        return albumType;
    }

    public String getAlbumDescribe() {
        return albumDescribe;
    }

    public String getShootTime() {
        return shootTime;
    }

    public String getImgCover() {
        return imgCover;
    }
}
