/*
 * Holds one notice: an int afficheType code with its title and content strings, read through
 * getters.
 */
package com.fast.licheng.cloud.http.bean;

public class MainNoticeResponse {
    private int afficheType;
    private String title;
    private String content;

    public int getAfficheType() {
        return afficheType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
