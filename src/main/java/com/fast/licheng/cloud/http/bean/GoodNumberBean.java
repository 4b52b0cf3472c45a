/*
 * Wraps a list of GoodNumber entries; getList may return null.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class GoodNumberBean {
    private List<GoodNumber> list;

    public List<GoodNumber> getList() {
        return list;
    }
}
