/*
 * Read-only title, content and time strings; time stays as text, so no parsing happens here.
 */
package com.fast.licheng.cloud.http.bean;

public class DrawingsResultBean {
    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
