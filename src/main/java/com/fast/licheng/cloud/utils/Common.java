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

    /**
     * Province, city and district names of picker indices, "请选择" when no province is set.
     */
    public static String formatNumToAddress(int pro, int city, int district) {
        String address = formatNumToAddress2(pro, city, district);
        return address.length() == 0 ? "请选择" : address;
    }

    /**
     * The same names, empty when no province is set; indices out of range are left out.
     */
    public static String formatNumToAddress2(int pro, int city, int district) {
        if (pro <= 0 || pro >= ProvincesUtils.province.length) {
            return "";
        }
        String address = ProvincesUtils.province[pro];
        if (city > 0 && city < ProvincesUtils.city[pro].length) {
            address += ProvincesUtils.city[pro][city];
            if (district > 0 && district < ProvincesUtils.county[pro][city].length) {
                address += ProvincesUtils.county[pro][city][district];
            }
        }
        return address;
    }
}
