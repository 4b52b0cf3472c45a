package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class HomeImgInfoBean implements Serializable {
    private String welcomeVideoPath;
    private String welcomeVideoCoverPath;

    public String getWelcomeVideoPath() {
        return welcomeVideoPath;
    }

    public String getWelcomeVideoCoverPath() {
        return welcomeVideoCoverPath;
    }
}
