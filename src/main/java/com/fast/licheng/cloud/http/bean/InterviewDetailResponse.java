/*
 * Holds one interview record as seven private strings, each read through a getter; the class has
 * no setters or constructor, so its own code never assigns them.
 */
package com.fast.licheng.cloud.http.bean;

public class InterviewDetailResponse {
    private String corporateName;
    private String positionName;
    private String address;
    private String contactPeople;
    private String contactsPhone;
    /**
     * The interview time is kept as a plain String, so this class does no parsing or format check
     * on it.
     */
    private String interviewTime;
    private String remarks;

    public String getCorporateName() {
        return corporateName;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getAddress() {
        return address;
    }

    public String getContactPeople() {
        return contactPeople;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public String getRemarks() {
        return remarks;
    }
}
