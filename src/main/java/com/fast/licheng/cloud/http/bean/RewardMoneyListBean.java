/*
 * Wraps a list of amount and time records; getList returns the field itself, so callers share that
 * list, and it is null until filled.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class RewardMoneyListBean {
    private List<RewardMoneyBean> list;

    public List<RewardMoneyBean> getList() {
        return list;
    }

    public static class RewardMoneyBean {
        private double money;
        private String time;

        public double getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}
