/*
 * Holds one resume-list entry behind getters only; there are no setters or constructor, so only
 * reflection, such as a reflection-based JSON mapper, can fill its private fields.
 */
package com.fast.licheng.cloud.http.bean;

public class ResumeListResponse {
    private long id;
    private long userId;
    private String positionName;
    private String corporateName;
    /**
     * Kept as the raw string it arrives as; nothing here parses it into a date.
     */
    private String refreshTime;
    private int enterpriseFeedback;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public int getEnterpriseFeedback() {
        return enterpriseFeedback;
    }
}
