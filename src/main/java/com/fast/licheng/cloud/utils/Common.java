package com.fast.licheng.cloud.utils;

import android.content.Context;

/**
 * Size conversion and the area picker's results.
 */
public class Common {
    public static int dip2px(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }

    /**
     * "省-市-区" from the area picker as one address line.
     */
    public static String formatCityString(String address) {
        return address.replace("-", "");
    }

    /**
     * The picker's province, city and district indices as they are sent to the server.
     */
    public static int[] formatNum(int pro, int city, int district) {
        return new int[]{pro, city, district};
    }
}
