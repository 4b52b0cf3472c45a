/*
 * Read-only note holding content and a time kept as a string.
 */
package com.fast.licheng.cloud.http.bean;

public class FamilyNote {
    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
