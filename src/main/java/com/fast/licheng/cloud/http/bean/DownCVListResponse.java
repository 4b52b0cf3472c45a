/*
 * Read-only record of a position name, content and time, all held as plain strings.
 */
package com.fast.licheng.cloud.http.bean;

public class DownCVListResponse {
    private String positionName;
    private String content;
    private String time;

    public String getPositionName() {
        return positionName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
