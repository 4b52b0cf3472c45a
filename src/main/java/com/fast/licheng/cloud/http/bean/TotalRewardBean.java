/*
 * Carries one double total, read-only; it reads 0.0 if never filled.
 */
package com.fast.licheng.cloud.http.bean;

public class TotalRewardBean {
    private double rewardTotalMoney;

    public double getRewardTotalMoney() {
        return rewardTotalMoney;
    }
}
