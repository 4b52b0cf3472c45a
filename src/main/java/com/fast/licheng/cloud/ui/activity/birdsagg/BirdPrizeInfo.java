/*
 * A read-only holder for a parsed result. data lists participants with their id, name, head, type
 * id, house number and grade. prizeData lists prize periods with their times, name and price. Only
 * getters exist, so nothing here sets the values.
 */
package com.fast.licheng.cloud.ui.activity.birdsagg;

import java.util.List;

public class BirdPrizeInfo {
    /**
     * Either list stays null if the populating code never set it, so callers must check before
     * iterating.
     */
    private List<DataListBean> data;
    private List<PrizeDatainfo> prizeData;

    public List<DataListBean> getData() {
        return data;
    }

    public List<PrizeDatainfo> getPrizeData() {
        return prizeData;
    }

    public static class DataListBean {
        private long userId;
        private String name;
        private String head;
        private int proTypeId;
        private String houseNumber;
        private int grade;

        public long getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public int getProTypeId() {
            return proTypeId;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public int getGrade() {
            return grade;
        }
    }

    public static class PrizeDatainfo {
        /**
         * issue numbers the period; startTime and endTime are kept as raw strings, not parsed
         * dates.
         */
        private int issue;
        private String startTime;
        private String endTime;
        private String name;
        /**
         * price is a double, so it carries binary rounding and should be formatted before it is
         * shown.
         */
        private double price;

        public int getIssue() {
            return issue;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }
    }
}
