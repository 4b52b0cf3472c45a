/*
 * Holds one page of results: a list of T plus a pages count, both read-only.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class BaseListBean<T> {
    private List<T> list;
    private int pages;

    public List<T> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
