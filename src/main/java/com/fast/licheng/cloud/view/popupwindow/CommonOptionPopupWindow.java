/*
 * A full-width popup at the bottom of a parent view, whose rows are TextViews built from a string
 * array. setOptionNames can be called again to rebuild the rows. Each row reports its array index
 * to whatever listener is set at the moment of the tap, and the popup does not dismiss itself
 * after a tap.
 */
package com.fast.licheng.cloud.view.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom list of options; reports the index of the option tapped.
 */
public class CommonOptionPopupWindow extends PopupWindow {
    private Activity activity;
    private LinearLayout content;
    private OnOptionClickListener listener;

    public interface OnOptionClickListener {
        void onOptionClick(int opiton);
    }

    public CommonOptionPopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        setContentView(content);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable together with focusable and outside-touchable lets an outside tap
        // or the back key close the popup; the transparent colour leaves its look unchanged.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOptionNames(String[] names) {
        content.removeAllViews();
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            TextView tv = new TextView(activity);
            tv.setText(names[i]);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 30, 0, 30);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so the listener can be set before or after
                    // the rows; with none set, a tap does nothing.
                    if (listener != null) {
                        listener.onOptionClick(index);
                    }
                }
            });
            content.addView(tv);
        }
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
