package com.fast.licheng.cloud.wxapi;

/**
 * Keys of the app's WeChat and QQ registrations (this build has none of its own).
 */
public class ConfigureInfo {
    public static final String WX_APP_ID = "wx0000000000000000";
    public static final String WX_APP__SECRET = "00000000000000000000000000000000";
    public static final String QQ_APP_ID = "0000000000";
}
