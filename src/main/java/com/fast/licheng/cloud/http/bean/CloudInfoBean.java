/*
 * Wraps a list of entries that each hold only a title; getList may return null.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class CloudInfoBean {
    private List<CloudListInfo> list;

    public List<CloudListInfo> getList() {
        return list;
    }

    public static class CloudListInfo {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
