/*
 * Wraps a list of recruitment entries; each nested RecruitInfo holds a long id and a positionName.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class RecruitResponse {
    private List<RecruitInfo> list;

    public List<RecruitInfo> getList() {
        return list;
    }

    /**
     * RecruitInfo's fields are read-only, so the id reads 0 until assigned.
     */
    public static class RecruitInfo {
        private long id;
        private String positionName;

        public long getId() {
            return id;
        }

        public String getPositionName() {
            return positionName;
        }
    }
}
