/*
 * Converts a Gregorian date to a lunar month name and day name. It counts whole days from a fixed
 * base day, then subtracts lunar year lengths and month lengths read from the LUNAR_INFO bit table
 * until what remains falls inside one month. The private helpers each read one field of a table
 * entry. solarToLunar walks years first, then months, placing the leap month right after its
 * regular month. The table covers 1900 to 2049.
 */
package com.fast.licheng.cloud.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Solar to lunar dates, 1900-2049.
 */
public class LunarUtil {
    // per lunar year: bits 4-15 big (30 day) months 1-12, bits 0-3 the leap month, bit 16 a big leap month
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5d0, 0x14573, 0x052d0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b5a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04bd7, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0};
    private static final String NUM = "日一二三四五六七八九十";
    private static final String TENS = "初十廿卅";
    private static final String MONTHS = "正二三四五六七八九十冬腊";

    private static int leapMonth(int y) {
        // The low four bits give the leap month, and 0 means the year has none.
        return LUNAR_INFO[y - 1900] & 0xf;
    }

    private static int leapDays(int y) {
        // Bit 16 decides 30 rather than 29 days, and is read only when a leap month exists.
        return leapMonth(y) == 0 ? 0 : (LUNAR_INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int y, int m) {
        // m = 1 tests mask 0x8000 (bit 15), and m = 12 tests 0x10 (bit 4).
        return (LUNAR_INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    private static int yearDays(int y) {
        int sum = 348;
        // The mask runs from 0x8000 down to 0x10, the twelve month bits. 348 is twelve months of
        // 29 days, and each set bit adds a thirtieth day.
        for (int i = 0x8000; i > 0x8; i >>= 1) {
            sum += (LUNAR_INFO[y - 1900] & i) != 0 ? 1 : 0;
        }
        return sum + leapDays(y);
    }

    /**
     * month 1-12; returns {lunar month name, lunar day name}, e.g. {"正月", "初一"}.
     */
    public static String[] solarToLunar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // clear() zeroes the time fields, so both instants are midnight GMT and their difference
        // divides into whole days without daylight-saving shifts.
        calendar.clear();
        calendar.set(1900, 0, 31);
        long base = calendar.getTimeInMillis();
        calendar.set(year, month - 1, day);
        // An offset of 0 is the base day itself, which the loops leave as 正月初一 of 1900.
        int offset = (int) ((calendar.getTimeInMillis() - base) / 86400000L);
        int y = 1900;
        int temp = 0;
        // Whole years are subtracted while days remain; y ends one past the year last subtracted.
        for (; y < 2050 && offset > 0; y++) {
            temp = yearDays(y);
            offset -= temp;
        }
        // An overshoot is undone by adding back the last year. At exactly 0, y is already the next
        // year and the date is its first day.
        if (offset < 0) {
            offset += temp;
            y--;
        }
        int leap = y < 2050 ? leapMonth(y) : 0;
        boolean isLeap = false;
        int m = 1;
        for (; m < 13 && offset > 0; m++) {
            // On reaching the month after the leap one, m is held back so this pass takes the leap
            // month's length. The regular month leap + 1 follows on the next pass.
            if (leap > 0 && m == leap + 1 && !isLeap) {
                --m;
                isLeap = true;
                temp = leapDays(y);
            } else {
                temp = monthDays(y, m);
            }
            // The leap flag clears once the regular month after it has been counted.
            if (isLeap && m == leap + 1) {
                isLeap = false;
            }
            offset -= temp;
        }
        // Ending exactly on a boundary at m == leap + 1: if the leap month was just used up, the
        // date opens month leap + 1; otherwise it opens the leap month, so m steps back and the
        // flag is set.
        if (offset == 0 && leap > 0 && m == leap + 1) {
            if (isLeap) {
                isLeap = false;
            } else {
                isLeap = true;
                --m;
            }
        }
        // An overshoot puts the last month's days back, and m steps back to that month.
        if (offset < 0) {
            offset += temp;
            --m;
        }
        int d = offset + 1;
        // d = 21 gives 廿 + 一 = "廿一". Days 10, 20 and 30 are special-cased because the formula
        // would give "十日", "廿日" and "卅日".
        String dayName = d == 10 ? "初十" : d == 20 ? "二十" : d == 30 ? "三十"
                : "" + TENS.charAt(d / 10) + NUM.charAt(d % 10);
        return new String[]{(isLeap ? "闰" : "") + MONTHS.charAt(m - 1) + "月", dayName};
    }
}
