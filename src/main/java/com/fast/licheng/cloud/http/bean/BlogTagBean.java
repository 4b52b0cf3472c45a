/*
 * Holds one tag string, read-only, and null until filled from outside.
 */
package com.fast.licheng.cloud.http.bean;

public class BlogTagBean {
    private String tag;

    public String getTag() {
        return tag;
    }
}
