/*
 * Wraps a list of UserBaseInfoBean entries behind a single getter.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class SearchUserResponse {
    private List<UserBaseInfoBean> list;

    public List<UserBaseInfoBean> getList() {
        return list;
    }
}
