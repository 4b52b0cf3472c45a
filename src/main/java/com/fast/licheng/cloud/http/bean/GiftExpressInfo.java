/*
 * Read-only pair of AcceptTime and AcceptStation strings; the field names keep their capitalized
 * form.
 */
package com.fast.licheng.cloud.http.bean;

public class GiftExpressInfo {
    private String AcceptTime;
    private String AcceptStation;

    public String getAcceptTime() {
        return AcceptTime;
    }

    public String getAcceptStation() {
        return AcceptStation;
    }
}
