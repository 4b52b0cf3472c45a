/*
 * Serializable wallet holding one double spareMoney, read through a getter.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class WalletBean implements Serializable {
    private double spareMoney;

    public double getSpareMoney() {
        return spareMoney;
    }
}
