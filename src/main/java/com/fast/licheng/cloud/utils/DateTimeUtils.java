package com.fast.licheng.cloud.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time strings are "yyyy-MM-dd HH:mm:ss", days "yyyy-MM-dd".
 */
public class DateTimeUtils {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Whether now lies in [begin, end); a range that passes midnight (22:00-6:00) wraps.
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        Calendar c = Calendar.getInstance();
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        int begin = beginHour * 60 + beginMin, end = endHour * 60 + endMin;
        return begin <= end ? now >= begin && now < end : now >= begin || now < end;
    }

    public static String getNowData() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Epoch milliseconds of a time string, 0 when it does not parse.
     */
    public static Long timeStrToSecond(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    /**
     * The time string moved by minutes.
     */
    public static String getPreTime(String time, int minutes) {
        return new SimpleDateFormat(TIME).format(new Date(timeStrToSecond(time) + minutes * 60000L));
    }
}
