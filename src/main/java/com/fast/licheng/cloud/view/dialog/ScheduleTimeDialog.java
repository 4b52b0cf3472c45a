package com.fast.licheng.cloud.view.dialog;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * Time picker (24 h); shows itself with the given title and reports the hour and minute picked.
 */
public class ScheduleTimeDialog extends TimePickerDialog {

    public interface CheckedCallBack {
        void checkCall(int hour, int minute, String times);
    }

    public ScheduleTimeDialog(Context context, String title, final CheckedCallBack callBack) {
        super(context, new OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                callBack.checkCall(hour, minute, hour + ":" + minute);
            }
        }, 22, 0, true);
        setTitle(title);
        show();
    }
}
