/*
 * Declares only an empty nested MyGiftInfo class; neither holds state.
 */
package com.fast.licheng.cloud.http.bean;

public class MyGiftListInfo {
    public static class MyGiftInfo {
    }
}
