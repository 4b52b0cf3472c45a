/*
 * Wraps a list of UseredphoneDetail items, which getList returns by reference.
 */
package com.fast.licheng.cloud.http.bean;

import com.fast.licheng.cloud.base.UseredphoneDetail;
import java.util.List;

public class MyOrStateUsered {
    private List<UseredphoneDetail> list;

    public List<UseredphoneDetail> getList() {
        return list;
    }
}
