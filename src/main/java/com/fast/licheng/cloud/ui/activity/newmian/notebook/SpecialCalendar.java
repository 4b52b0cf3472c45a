package com.fast.licheng.cloud.ui.activity.newmian.notebook;

import java.util.Calendar;

/**
 * Month arithmetic for the calendar grid.
 */
public class SpecialCalendar {
    private static final SpecialCalendar instance = new SpecialCalendar();

    public static SpecialCalendar getInstance() {
        return instance;
    }

    public boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * month 1-12; 0 is taken as the December before.
     */
    public int getDaysOfMonth(boolean isLeapyear, int month) {
        switch (month) {
            case 2:
                return isLeapyear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * The weekday of the first day of the month, 0 = Sunday.
     */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
