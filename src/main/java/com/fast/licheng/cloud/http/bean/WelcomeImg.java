/*
 * Carries one advertPicAddress string, null until filled, through a single getter.
 */
package com.fast.licheng.cloud.http.bean;

public class WelcomeImg {
    private String advertPicAddress;

    public String getAdvertPicAddress() {
        return advertPicAddress;
    }
}
