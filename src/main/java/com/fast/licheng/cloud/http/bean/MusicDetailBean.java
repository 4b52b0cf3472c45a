package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class MusicDetailBean implements Serializable {
    private String name;
    private String coverUrl;
    private String musicUrl;

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getMusicUrl() {
        return musicUrl;
    }
}
