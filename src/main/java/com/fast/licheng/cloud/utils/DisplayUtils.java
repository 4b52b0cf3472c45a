package com.fast.licheng.cloud.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.fast.licheng.cloud.base.SupportApplication;

/**
 * dp/px conversion and the screen size kept on the application.
 */
public class DisplayUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Stores the size of the activity's default display in SupportApplication.
     */
    public static void setDefaultDisplay(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        SupportApplication.setWindowWidth(metrics.widthPixels);
        SupportApplication.setWindowHeight(metrics.heightPixels);
    }
}
