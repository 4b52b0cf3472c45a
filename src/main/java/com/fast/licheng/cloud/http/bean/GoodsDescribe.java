/*
 * Read-only pair of content text and an image URL string.
 */
package com.fast.licheng.cloud.http.bean;

public class GoodsDescribe {
    private String content;
    private String imgUrl;

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
