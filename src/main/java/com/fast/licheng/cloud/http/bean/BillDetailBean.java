/*
 * Wraps a list of BillBean entries behind one read-only getter.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class BillDetailBean {
    private List<BillBean> list;

    public List<BillBean> getList() {
        return list;
    }
}
