/*
 * Read-only company detail with name, content and telephone, all strings, so the telephone gets no
 * format check here.
 */
package com.fast.licheng.cloud.http.bean;

public class CompanyDetailResponse {
    private String corporateName;
    private String content;
    private String telephone;

    public String getCorporateName() {
        return corporateName;
    }

    public String getContent() {
        return content;
    }

    public String getTelephone() {
        return telephone;
    }
}
