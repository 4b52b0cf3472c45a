/*
 * Describes one prize by its title, its describe text and three media strings: imgUrl, videoUrl
 * and prizeImg. As a Serializable class with String fields only, it can be written whole through
 * Java serialization.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class NewPrizeResponse implements Serializable {
    private String title;
    private String describe;
    private String imgUrl;
    private String videoUrl;
    private String prizeImg;

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPrizeImg() {
        return prizeImg;
    }
}
