/*
 * A date picker that shows itself once built, preselects 1 January 1990 and allows no date after
 * now; it passes the chosen date to the callback as numbers and as a string.
 */
package com.fast.licheng.cloud.view.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.fast.licheng.cloud.utils.DateFormatUtils;

/**
 * Date picker for a birthday; shows itself and reports the date picked (month 1-12).
 */
public class BirthDayCheckDialog extends DatePickerDialog {

    public interface CheckedCallBack {
        void checkCall(int year, int month, int day, String dateStr);
    }

    public BirthDayCheckDialog(Context context, final CheckedCallBack callBack) {
        super(context, new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are 0-based, so March (2) becomes 3 in both the number and the
                // string.
                callBack.checkCall(year, month + 1, day, year + "-" + DateFormatUtils.formatStr(month + 1) + "-" + DateFormatUtils.formatStr(day));
            }
        }, 1990, 0, 1);
        getDatePicker().setMaxDate(System.currentTimeMillis());
        show();
    }
}
