package com.fast.licheng.cloud.utils;

import android.content.Context;

import com.fast.licheng.cloud.R;

/**
 * Texts built from codes: region letters, province/city/district names; mobile-number check.
 */
public class StringUtil {
    public static String getProName(Context context, int proTypeId) {
        return context.getResources().getStringArray(R.array.area_pro)[proTypeId];
    }

    /** Codes as the area picker gives them (0 = not chosen). */
    public static String intAdd2String(Context context, int province, int city, int district) {
        if (province == 0) return "";
        return ProvincesUtils.province[province] + ProvincesUtils.city[province][city]
                + ProvincesUtils.county[province][city][district];
    }

    public static boolean isMobileNO(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }
}
