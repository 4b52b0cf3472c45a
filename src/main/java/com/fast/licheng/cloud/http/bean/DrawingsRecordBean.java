/*
 * Wraps a list of DrawingsResultBean entries; the getter may return null.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class DrawingsRecordBean {
    private List<DrawingsResultBean> list;

    public List<DrawingsResultBean> getList() {
        return list;
    }
}
