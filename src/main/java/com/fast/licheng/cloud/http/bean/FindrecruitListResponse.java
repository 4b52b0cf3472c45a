/*
 * Read-only record of an id and a user id as longs, plus position name and content strings; the
 * ids default to zero if unset.
 */
package com.fast.licheng.cloud.http.bean;

public class FindrecruitListResponse {
    private long id;
    private long userId;
    private String positionName;
    private String content;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getContent() {
        return content;
    }
}
