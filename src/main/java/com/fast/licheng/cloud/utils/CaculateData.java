/*
 * Computes age in whole years from a birthday string.
 */
package com.fast.licheng.cloud.utils;

import java.util.Calendar;

/**
 * Age in whole years from a "yyyy-MM-dd" birthday.
 */
public class CaculateData {
    public static int caculateAgeShort(String birthday) {
        // Splitting on runs of non-digits also accepts "1990/05/20" or "1990.5.20".
        String[] p = birthday.split("\\D+");
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(p[0]);
        // Month and day are packed as MMDD. On May 19 (519), a May 20 birthday (520) is still
        // ahead, so one year is taken off; with no month and day, only years count.
        if (p.length > 2 && (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < Integer.parseInt(p[1]) * 100 + Integer.parseInt(p[2])) age--;
        return age;
    }
}
