/*
 * Read-only holder of a position name, content text and telephone string, filled only by
 * reflection since no setters exist.
 */
package com.fast.licheng.cloud.http.bean;

public class ResumedetailResponse {
    private String positionName;
    private String content;
    private String telephone;

    public String getPositionName() {
        return positionName;
    }

    public String getContent() {
        return content;
    }

    public String getTelephone() {
        return telephone;
    }
}
