package com.fast.licheng.cloud.utils;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens the soft keyboard when the field gains focus and closes it when the field loses it.
 */
public class BaseOnFocusChangeListener implements View.OnFocusChangeListener {
    private EditText editText;
    private InputMethodManager manager;

    public BaseOnFocusChangeListener(EditText editText, InputMethodManager manager) {
        this.editText = editText;
        this.manager = manager;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
