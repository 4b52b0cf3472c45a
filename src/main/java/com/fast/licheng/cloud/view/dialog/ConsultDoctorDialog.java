package com.fast.licheng.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Consultation dialog of the teacher list; held by TeacherListAdapter, not shown by it.
 */
public class ConsultDoctorDialog extends Dialog {
    public ConsultDoctorDialog(Context context) {
        super(context);
    }
}
