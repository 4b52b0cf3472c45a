/*
 * Wraps a list of RedRecordInfo entries, each pairing a quota double with a time string.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class RedRainRecordResponse {
    private List<RedRecordInfo> list;

    public List<RedRecordInfo> getList() {
        return list;
    }

    public static class RedRecordInfo {
        private double quota;
        private String time;

        public double getQuota() {
            return quota;
        }

        public String getTime() {
            return time;
        }
    }
}
