/*
 * Declares only an empty nested NoticeMissinginfo class; neither holds state.
 */
package com.fast.licheng.cloud.http.bean;

public class NoticeMissinginfoBean {
    public static class NoticeMissinginfo {
    }
}
