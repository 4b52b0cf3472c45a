/*
 * Wraps a list of MusicDetailBean tracks; getList returns the stored reference.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class MusicListBean {
    private List<MusicDetailBean> list;

    public List<MusicDetailBean> getList() {
        return list;
    }
}
