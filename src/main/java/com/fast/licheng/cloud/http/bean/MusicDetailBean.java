package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class MusicDetailBean implements Serializable {
    private String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }
}
