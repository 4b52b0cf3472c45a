/*
 * Lays out one equally wide label per speed name. A tap on a label passes that label's speed value
 * to the listener.
 */
package com.fast.licheng.cloud.widget.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.ui.activity.record.RecordSettings;

/**
 * The recording speeds side by side; a tap reports the speed.
 */
public class SpeedView extends LinearLayout {
    /**
     * Label i pairs with entry i of RecordSettings.RECORD_SPEED_ARRAY, so that array needs at
     * least five entries or the constructor throws ArrayIndexOutOfBoundsException.
     */
    private final String[] names = {"极慢", "慢", "标准", "快", "极快"};
    private OnSpeedCheckListener listener;

    public interface OnSpeedCheckListener {
        void onChecked(double aDouble);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < names.length; i++) {
            // Kept in a final local so each click listener holds its own speed.
            final double speed = RecordSettings.RECORD_SPEED_ARRAY[i];
            TextView tv = new TextView(context);
            tv.setText(names[i]);
            tv.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row's width evenly among the labels.
            tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps do nothing.
                    if (listener != null) listener.onChecked(speed);
                }
            });
            addView(tv);
        }
    }

    public void setListener(OnSpeedCheckListener listener) {
        this.listener = listener;
    }
}
