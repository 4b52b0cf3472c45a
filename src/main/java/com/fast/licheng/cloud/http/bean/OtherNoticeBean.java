/*
 * Declares only an empty nested OtherNotice class; neither holds state.
 */
package com.fast.licheng.cloud.http.bean;

public class OtherNoticeBean {
    public static class OtherNotice {
    }
}
