// Stand-in for the aigestudio WheelPicker library: a wheel of years, the current one selected.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.Calendar;

public class WheelYearPicker extends WheelPicker {
    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(1000);
        setMaxValue(3000);
        setValue(Calendar.getInstance().get(Calendar.YEAR));
    }

    public int getCurrentYear() {
        return getValue();
    }
}
