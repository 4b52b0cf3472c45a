/*
 * Carries two int status codes, for bank card binding and pay password, both 0 if absent.
 */
package com.fast.licheng.cloud.http.bean;

public class WalletSettingBean {
    private int bindBankCardStatus;
    private int payPwdStatus;

    public int getBindBankCardStatus() {
        return bindBankCardStatus;
    }

    public int getPayPwdStatus() {
        return payPwdStatus;
    }
}
