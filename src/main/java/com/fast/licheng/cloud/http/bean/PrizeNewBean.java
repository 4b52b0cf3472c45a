/*
 * Holds a list named data of entries, each with an int issue and an endTime string; the accessor
 * is getData rather than getList.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class PrizeNewBean {
    private List<PrizeNew> data;

    public List<PrizeNew> getData() {
        return data;
    }

    public static class PrizeNew {
        private int issue;
        private String endTime;

        public int getIssue() {
            return issue;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
