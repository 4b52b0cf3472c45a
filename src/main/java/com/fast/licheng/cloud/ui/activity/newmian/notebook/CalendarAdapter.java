/*
 * Maps each grid position to a date, using the month's length, the previous month's length and the
 * weekday of the first day from SpecialCalendar, and builds each cell's text and colour on demand
 * in getView. The constructor fixes the month. setCurrentFlag and setChronicleDays only change
 * fields, so visible cells change only after the caller calls notifyDataSetChanged.
 */
package com.fast.licheng.cloud.ui.activity.newmian.notebook;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fast.licheng.cloud.http.bean.HolidayBean;
import com.fast.licheng.cloud.utils.LunarUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * One month as 35 cells (42 when it spans six weeks): the tail of the month before, the month's days, the head of the next.
 * Each cell shows the day and its lunar day; the flagged day (today by default) is marked, and
 * days named in chronicleDays ("3,15") carry a dot.
 */
public class CalendarAdapter extends BaseAdapter {
    private Context context;
    private int year;
    private int month;
    private int dayOfWeek;
    private int daysOfMonth;
    private int lastDaysOfMonth;
    /**
     * -1 matches no day, so a month other than the current one has no red day unless
     * setCurrentFlag sets one.
     */
    private int currentFlag = -1;
    private List<String> chronicleDays = Arrays.asList();
    private HolidayBean response;

    public CalendarAdapter(Context context, int year, int month) {
        this.context = context;
        this.year = year;
        this.month = month;
        SpecialCalendar sc = SpecialCalendar.getInstance();
        boolean isLeapYear = sc.isLeapYear(year);
        daysOfMonth = sc.getDaysOfMonth(isLeapYear, month);
        lastDaysOfMonth = sc.getDaysOfMonth(isLeapYear, month - 1);
        dayOfWeek = sc.getWeekdayOfMonth(year, month);
        Calendar today = Calendar.getInstance();
        if (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == month) {
            currentFlag = today.get(Calendar.DAY_OF_MONTH);
        }
    }

    public void setResponse(HolidayBean response) {
        this.response = response;
    }

    public void setChronicleDays(String chronicleDays) {
        // A null argument keeps the previous list; entries are compared as strings with the day
        // number, so "03" or " 15" would not match.
        if (chronicleDays != null) {
            this.chronicleDays = Arrays.asList(chronicleDays.split(","));
        }
    }

    public void setCurrentFlag(int currentFlag) {
        this.currentFlag = currentFlag;
    }

    @Override
    public int getCount() {
        // Six rows appear only when the leading days plus the month overflow five weeks: a 31-day
        // month starting on Saturday gives 6 + 31 = 37, so 42 cells.
        return dayOfWeek + daysOfMonth > 35 ? 42 : 35;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView == null ? new TextView(context) : (TextView) convertView;
        textView.setGravity(Gravity.CENTER);
        int day;
        int m = month;
        boolean inMonth = false;
        if (position < dayOfWeek) {
            // Example: the first falls on Wednesday (dayOfWeek 3) after a 30-day month, so
            // positions 0, 1 and 2 show 28, 29 and 30.
            day = lastDaysOfMonth - dayOfWeek + 1 + position;
            m = month - 1;
        } else if (position < daysOfMonth + dayOfWeek) {
            day = position - dayOfWeek + 1;
            inMonth = true;
        } else {
            // Continuing the example with a 31-day month, position 34 gives 34 - 31 - 3 + 1 = 1,
            // the first of the next month.
            day = position - daysOfMonth - dayOfWeek + 1;
            m = month + 1;
        }
        // Months 0 and 13 wrap into December of the year before and January of the year after
        // before the lunar conversion.
        int y = m < 1 ? year - 1 : m > 12 ? year + 1 : year;
        m = m < 1 ? 12 : m > 12 ? 1 : m;
        String text = day + "\n" + LunarUtil.solarToLunar(y, m, day)[1];
        if (inMonth && chronicleDays.contains(String.valueOf(day))) {
            text = text + "•";
        }
        textView.setText(text);
        textView.setTextColor(!inMonth ? Color.LTGRAY : day == currentFlag ? Color.RED : Color.BLACK);
        return textView;
    }
}
