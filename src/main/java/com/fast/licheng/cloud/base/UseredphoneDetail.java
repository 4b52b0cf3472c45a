/*
 * Carries a title and a content string, each exposed through a read-only getter.
 */
package com.fast.licheng.cloud.base;

public class UseredphoneDetail {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
