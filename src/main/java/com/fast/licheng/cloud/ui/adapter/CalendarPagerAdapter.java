/*
 * Pages a month-view calendar in a ViewPager. Each page position is turned into a year and month
 * by DateFormatUtils.positionToDate, offset from the start date held in the CalendarBean. Each
 * page is shown as a GridView driven by its own CalendarAdapter. Holiday data, chronicle days and
 * the checked day are stored here and copied into every page built afterwards. A tap on a grid
 * cell is mapped back to a day of that page's month and reported to the OnGridItemClickListener;
 * taps on leading or trailing days of neighbouring months are not reported.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.CalendarBean;
import com.fast.licheng.cloud.http.bean.HolidayBean;
import com.fast.licheng.cloud.ui.activity.newmian.notebook.CalendarAdapter;
import com.fast.licheng.cloud.ui.activity.newmian.notebook.SpecialCalendar;
import com.fast.licheng.cloud.utils.DateFormatUtils;
import com.fast.licheng.cloud.utils.LunarUtil;

/**
 * @ClassName CalendarPagerAdapter
 * @Desc 日历的ViewPager的适配器
 */
public class CalendarPagerAdapter extends PagerAdapter {
    private ViewPager viewPager;
    private Context context;
    /**
     * Fixed page count given at construction and returned by getCount.
     */
    private int count;
    /**
     * -1 means no day is checked; instantiateItem only forwards values above zero to the page's
     * CalendarAdapter.
     */
    private int checkedDay=-1;
    private String chronicleDays;
    private HolidayBean response;
    private CalendarBean calendarBean;

    public CalendarPagerAdapter(int count, Context context, ViewPager mViewPager) {
        this.viewPager = mViewPager;
        this.count = count;
        this.context = context;
    }

    public void setCheckedDay(int checkedDay) {
        this.checkedDay = checkedDay;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.main_notebook_date_item, null);
        final GridView mGridView = (GridView) view.findViewById(R.id.gridview);
        // calendarBean must be set through setCalendarBean before the first page is created,
        // because its first two start-date values are read here. The returned date[0] and date[1]
        // serve as the page's year and month.
        final int date[] = DateFormatUtils.positionToDate(position,calendarBean.getStartDate()[0],calendarBean.getStartDate()[1]);
        CalendarAdapter mCalendarAdapter = new CalendarAdapter(context, date[0], date[1]);
        mCalendarAdapter.setResponse(response);
        mCalendarAdapter.setChronicleDays(chronicleDays);
        if(checkedDay>0){
            mCalendarAdapter.setCurrentFlag(checkedDay);
        }
        mGridView.setAdapter(mCalendarAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // date is captured per page, so a tap is resolved against the month this grid
                // shows, not against the pager's current item.
                getTimeArray(date[0], date[1], pos);
            }

        });

        // The position tag is read back in getItemPosition to recognise the page currently on
        // screen.
        view.setTag(position);
        container.addView(view);
        return view;
    }

    /**
     * Rebuilds the 35-cell layout of the grid as "day.lunar" strings and reports only a tapped
     * cell that falls in the month itself. Example: if dayOfWeek is 3 and the month has 30 days,
     * cells 0–2 are the previous month, cells 3–32 are days 1–30, and cells 33–34 are days 1–2 of
     * the next month.
     */
    private void getTimeArray(int year, int month, int pos) {
        boolean isCurrentMonth = false;
        String[] days = new String[35];
        String lunarDay=new String();
        SpecialCalendar sc = SpecialCalendar.getInstance();
        boolean isLeapYear = sc.isLeapYear(year);
        int daysOfMonth = sc.getDaysOfMonth(isLeapYear, month);
        int dayOfWeek = sc.getWeekdayOfMonth(year, month);

        //上月
        int lastDaysOfMonth = sc.getDaysOfMonth(isLeapYear, month - 1);
        int i = 1;
        // Cells before dayOfWeek are the tail of the previous month, the next daysOfMonth cells
        // are the month itself, and the rest are the head of the next month.
        for (int k = 0; k < days.length; k++) {
            //显示上个月
            if (k < dayOfWeek) {
                if (pos == k){
                    isCurrentMonth = false;
                }
                lunarDay=(lastDaysOfMonth - dayOfWeek + 1 + k)+"."+ LunarUtil.solarToLunar(year,month,(lastDaysOfMonth - dayOfWeek + 1))[1];
                days[k] = lunarDay;

            } else if ((k < daysOfMonth + dayOfWeek)) {
                if (pos == k) {
                    isCurrentMonth = true;
                }
                lunarDay=  (k - dayOfWeek + 1)+"."+ LunarUtil.solarToLunar(year,month,Integer.parseInt(String.valueOf((k - dayOfWeek + 1))))[1];
                days[k] = lunarDay;
            } else {
                if (pos == k) {
                    isCurrentMonth = false;
                }
                // i restarts at 1, so trailing cells count the next month's days from its first
                // day.
                lunarDay=(i)+"."+LunarUtil.solarToLunar(year,month,i)[1];
                days[k] = lunarDay;
                i++;
            }
        }
        // With dayOfWeek 3, tapping cell 5 gives days[5] = "3.<lunar>", so 3 is passed on. Tapping
        // cell 2 or 33 leaves isCurrentMonth false, and nothing is reported.
        if (isCurrentMonth) {
            String strNum = days[pos].split("\\.")[0];
                listener.onitemClick(year, month, Integer.parseInt(strNum));
        }
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return count;
    }

    public void setResponse(HolidayBean response) {
        this.response = response;
    }

    public void setChronicleDays(String chronicleDays) {
        this.chronicleDays = chronicleDays;
    }

    public void setCalendarBean(CalendarBean calendarBean) {
        this.calendarBean = calendarBean;
    }

    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        // Returning POSITION_NONE for the shown page makes notifyDataSetChanged destroy and
        // re-instantiate it with the latest response, chronicle days and checked day. Other pages
        // keep their views.
        int currentItem = viewPager.getCurrentItem();
        //当前显示的视图重新创建以刷新数据
        if (currentItem == ((Integer) view.getTag())) {
            return PagerAdapter.POSITION_NONE;
        } else {
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }

    public interface OnGridItemClickListener {
        void onitemClick(int year, int month, int day);
    }

    public void setListener(OnGridItemClickListener listener) {
        this.listener = listener;
    }

    private OnGridItemClickListener listener;


}
