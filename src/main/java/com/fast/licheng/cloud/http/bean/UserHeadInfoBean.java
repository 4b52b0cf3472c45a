/*
 * Carries an image URL string and a delImageUrls string, both read-only.
 */
package com.fast.licheng.cloud.http.bean;

public class UserHeadInfoBean {
    private String imageUrl;
    private String delImageUrls;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDelImageUrls() {
        return delImageUrls;
    }
}
