package com.fast.licheng.cloud.control;

import android.content.Intent;

import com.fast.licheng.cloud.base.BaseApplication;

/**
 * Session codes of the server (110, 118-122) are broadcast as web_error_str with the code in
 * web_error_code; the tip texts take the server's message.
 */
public class WebStatusCode {
    public static String web_error_str = "web_error_str";
    public static String error_str_118 = "登录状态已失效，请重新登录";
    public static String error_str_119 = error_str_118;
    public static String error_str_120 = error_str_118;
    public static String error_str_122 = error_str_118;

    public static void onStatusCode(int code, String msg) {
        if (getCodeType(code)) {
            return;
        }
        if (msg != null && msg.length() > 0) {
            switch (code) {
                case 118: error_str_118 = msg; break;
                case 119: error_str_119 = msg; break;
                case 120: error_str_120 = msg; break;
                case 122: error_str_122 = msg; break;
            }
        }
        Intent intent = new Intent(web_error_str);
        intent.putExtra("web_error_code", code);
        BaseApplication.context.sendBroadcast(intent);
    }

    /**
     * True for the codes a screen handles itself (shows the message), false for session codes.
     */
    public static boolean getCodeType(int code) {
        return code != 110 && (code < 118 || code > 122);
    }
}
