package com.fast.licheng.cloud.view.dialog;

import android.content.Context;

/**
 * The pick dialog used for choosing a friend group.
 */
public class ProvincePickDialog extends PickDialog {
    public ProvincePickDialog(Context context, String title, PickDialogListener listener) {
        super(context, title, listener);
    }
}
