/*
 * Rebuilds the text the field would hold after an edit and refuses the edit unless that text is
 * digits with at most two decimals and is no more than maxValue.
 */
package com.fast.licheng.cloud.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入: at most two decimals and no more than maxValue.
 */
public class MoneyInputFilter implements InputFilter {
    private double maxValue;

    public MoneyInputFilter(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        if (text.isEmpty()) {
            return null;
        }
        if (text.startsWith(".")) {
            // The "0" is added only for the check, so ".5" passes as 0.5 while the field keeps
            // ".5".
            text = "0" + text;
        }
        if (!text.matches("\\d+(\\.\\d{0,2})?") || Double.parseDouble(text) > maxValue) {
            // Returning the replaced part of dest keeps the old text; "12.345" is refused, and
            // with a max of 100 so is "150".
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
