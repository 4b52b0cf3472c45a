/*
 * A popup with year, month and day wheels that checks the chosen date against the current time and
 * hands it to a listener as text. Both public constructors build the same view and differ only in
 * type: 0 rejects a date later than now, and 1 rejects a date earlier than the moment Complete was
 * pressed. Changing the year or the month wheel updates the day wheel's range. Complete formats
 * the date as year-month-day, using the wheel's 1-based month with no zero padding.
 */
package com.fast.licheng.cloud.view.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.utils.ToastUtil;

import java.util.Calendar;

public class TimeFrameChoosePop extends PopupWindow implements View.OnClickListener{
    public TextView tvCancel;
    public TextView tvComplete;
    public WheelYearPicker wypYear;
    public WheelMonthPicker wypMonth;
    public WheelDayPicker wypDay;
    private OnCompleteListener mListener;
    /**
     * 0 checks an end date and 1 a start date; the first public constructor leaves it at 0, and
     * setType can change it before Complete is pressed.
     */
    private int type = 0; // 0 结束时间 ； 1.开始时间
    /**
     * Fixes the popup size; both public constructors call it with full width and wrapped height.
     */
    private TimeFrameChoosePop(int width, int height) {
        super(width, height);
    }

    public TimeFrameChoosePop(Context context, OnCompleteListener onCompleteListener){
        this(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_time_frame_choose,null);

        setOutsideTouchable(true);
        setContentView(view);
        mListener = onCompleteListener;

        initView(view);
    }
    public TimeFrameChoosePop(Context context, OnCompleteListener onCompleteListener, int startOrEnd){
        this(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_time_frame_choose,null);

        setOutsideTouchable(true);
        setContentView(view);
        mListener = onCompleteListener;
        type = startOrEnd;
        initView(view);
    }


    /**
     * Looks up the buttons and wheels in the inflated view and wires their listeners; the day
     * wheel gets no listener because no other wheel depends on it.
     */
    public void initView(View rootView){
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvComplete = rootView.findViewById(R.id.tv_complete);
        wypYear = rootView.findViewById(R.id.wyp_year);
        wypMonth = rootView.findViewById(R.id.wyp_month);
        wypDay = rootView.findViewById(R.id.wyp_day);

        tvCancel.setOnClickListener(this);
        tvComplete.setOnClickListener(this);

        WheelPicker.OnWheelChangeListener dateListener = new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // Both the year and the month wheel update the day wheel's range.
                wypDay.setYearAndMonth(wypYear.getCurrentYear(),wypMonth.getCurrentMonth());
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        };
        wypMonth.setOnWheelChangeListener(dateListener);
        wypYear.setOnWheelChangeListener(dateListener);

    }


    /**
     * Receives the date as plain ints without leading zeros, so March 5 arrives as "<year>-3-5".
     */
    public interface OnCompleteListener{
       void onComplete(String times);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_complete:
                int year= wypYear.getCurrentYear();
                int month = wypMonth.getCurrentMonth();
                int day = wypDay.getCurrentDay();
                long openedAt = System.currentTimeMillis();
                Calendar calendar = Calendar.getInstance();
                // The month wheel is 1-based and Calendar months are 0-based: month 3 becomes
                // Calendar.MARCH (2). The time-of-day fields keep the values from getInstance(),
                // so choosing today gives a moment between openedAt, read just before, and the
                // later currentTimeMillis() call: today passes both checks.
                calendar.set(year,month - 1,day);
                long millis = calendar.getTimeInMillis();

                // A failed check shows a toast and returns without dismissing: picking tomorrow as
                // an end date fails, and so does picking yesterday as a start date.
                if(type == 0 && millis > System.currentTimeMillis()){
                    ToastUtil.showToast("请选择合理的结束时间");
                    return;
                }
                if(type == 1 && millis < openedAt ){
                    ToastUtil.showToast("请选择合理的时间");
                    return;
                }

                // A null listener still lets Complete close the popup once the checks pass.
                if(mListener != null) {
                    mListener.onComplete(year + "-" + month + "-" + day);
                }
                dismiss();
                break;
        }
    }
}
