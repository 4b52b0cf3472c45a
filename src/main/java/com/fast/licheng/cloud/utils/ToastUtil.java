package com.fast.licheng.cloud.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.fast.licheng.cloud.base.BaseApplication;

/**
 * Toasts on the application context: showToast at the bottom, showToast2 in the middle.
 */
public class ToastUtil {
    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast2(String msg) {
        Toast toast = Toast.makeText(BaseApplication.context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
