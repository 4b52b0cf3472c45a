package com.fast.licheng.cloud.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Input checks and text helpers of the login, register and profile forms.
 */
public class BaseTextUtils {

    /**
     * Puts the cursor after the last character.
     */
    public static void SetEdittextSelection(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * Length in units: a Chinese character counts 2, a letter or digit 1. -1 when another
     * character is present.
     */
    public static int getStringInfo(String str) {
        int length = 0;
        for (char c : str.toCharArray()) {
            if (c >= 0x4e00 && c <= 0x9fa5) {
                length += 2;
            } else if (Character.isLetterOrDigit(c) && c < 128) {
                length++;
            } else {
                return -1;
            }
        }
        return length;
    }

    /**
     * Only letters and digits, at least one of each.
     */
    public static boolean ifContainsNumAndChar(String str) {
        return str.matches("(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z0-9]+");
    }

    /**
     * Shows text followed by more in the given colour; tapping more starts intent.
     */
    public static void setMoreText(String text, String more, TextView textView, final Context context, final String color, final Intent intent) {
        SpannableString span = new SpannableString(text + more);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor(color));
            }
        }, text.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
