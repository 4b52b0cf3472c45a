/*
 * Carries an int state, a long companyId and a corporateName string, each exposed by a read-only
 * getter.
 */
package com.fast.licheng.cloud.http.bean;

public class IsPublishEnterprise {
    private int state;
    private long companyId;
    private String corporateName;

    public int getState() {
        return state;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getCorporateName() {
        return corporateName;
    }
}
