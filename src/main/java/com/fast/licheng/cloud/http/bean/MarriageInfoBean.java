/*
 * Declares only an empty nested MarriageInfo class, so neither holds state.
 */
package com.fast.licheng.cloud.http.bean;

public class MarriageInfoBean {
    public static class MarriageInfo {
    }
}
