package com.fast.licheng.cloud.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Two-digit date parts, message times and calendar pages.
 */
public class DateFormatUtils {

    /**
     * 5 gives "05", 12 gives "12".
     */
    public static String formatStr(int num) {
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    /**
     * A time in epoch milliseconds as "刚刚", "N分钟前", "HH:mm" for today, else "yyyy-MM-dd HH:mm".
     */
    public static String format(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff >= 0 && diff < 60 * 1000) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000) {
            return diff / 60000 + "分钟前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return new SimpleDateFormat("HH:mm").format(new Date(time));
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /**
     * {year, month} of the page position months after the start month (months 1-12).
     */
    public static int[] positionToDate(int position, int startYear, int startMonth) {
        int months = startYear * 12 + startMonth - 1 + position;
        return new int[]{months / 12, months % 12 + 1};
    }
}
