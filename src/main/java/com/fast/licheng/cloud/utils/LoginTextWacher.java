/*
 * Keeps a clear button in step with a text field: the button shows only while the field holds
 * text, and tapping it empties the field.
 */
package com.fast.licheng.cloud.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the clear button of a form field while it holds text; the button empties the field.
 */
public class LoginTextWacher implements TextWatcher {
    private View clearView;

    public LoginTextWacher(View clearView, final TextView textView) {
        this.clearView = clearView;
        // afterTextChanged fires only on later edits, so the initial visibility is set from the
        // field's current length. The constructor does not register the watcher; the caller adds
        // it with addTextChangedListener.
        clearView.setVisibility(textView.length() == 0 ? View.GONE : View.VISIBLE);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null empties the field, which triggers afterTextChanged and hides the
                // button.
                textView.setText(null);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearView.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
