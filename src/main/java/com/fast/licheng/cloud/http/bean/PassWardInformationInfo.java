/*
 * Declares only an empty nested PassWardList class; neither holds state.
 */
package com.fast.licheng.cloud.http.bean;

public class PassWardInformationInfo {
    public static class PassWardList {
    }
}
