/*
 * Read-only account summary: an int grade, bound phone and email strings, int status codes for the
 * security question and real-name checks, and another platform's type with its account string.
 */
package com.fast.licheng.cloud.http.bean;

public class UserAccountBean {
    private int grade;
    private String bindPhone;
    private String bindEmail;
    private int securityQuestionStatus;
    private int realNameStatus;
    /**
     * An int code that goes with otherPlatformAccount; it reads 0 when never set.
     */
    private int otherPlatformType;
    private String otherPlatformAccount;

    public int getGrade() {
        return grade;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public String getBindEmail() {
        return bindEmail;
    }

    public int getSecurityQuestionStatus() {
        return securityQuestionStatus;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public int getOtherPlatformType() {
        return otherPlatformType;
    }

    public String getOtherPlatformAccount() {
        return otherPlatformAccount;
    }
}
