/*
 * Wraps a list of notice entries; each nested NoticeFindCollectAndScanList holds a long id, a
 * title and a time string.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class NoticeFindCollectAndScanListResponse {
    private List<NoticeFindCollectAndScanList> list;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object;
     * it is null until assigned.
     */
    public List<NoticeFindCollectAndScanList> getList() {
        return list;
    }

    public static class NoticeFindCollectAndScanList {
        private long id;
        private String title;
        private String time;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }
    }
}
