/*
 * Wraps a list of AlbumPicBean entries behind one read-only getter.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class AlbumPicDetail {
    private List<AlbumPicBean> list;

    public List<AlbumPicBean> getList() {
        return list;
    }
}
