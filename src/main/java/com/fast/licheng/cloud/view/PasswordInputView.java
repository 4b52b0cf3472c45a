/*
 * An edit field that accepts only digits, masks them as a numeric password and caps entry at six
 * characters.
 */
package com.fast.licheng.cloud.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry of a 6-digit numeric password, shown as dots.
 */
public class PasswordInputView extends AppCompatEditText {

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set earlier, such as a maxLength from layout attributes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }
}
