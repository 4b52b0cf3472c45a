/*
 * Stacks a hint, a seek bar and a start button vertically. The bar picks the second mark that
 * recording should reach, the hint echoes that mark, and the caller supplies the button's click
 * listener. The caller sets the limit with setMaxProgress and the seconds already recorded with
 * setProgress; getCheckPro then returns how many seconds are left to record.
 */
package com.fast.licheng.cloud.widget.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fast.licheng.cloud.R;

/**
 * Countdown recording: pick up to which second to record (after what is recorded already), then start.
 */
public class RecordTimeView extends LinearLayout {
    private final SeekBar seekBar;
    private final TextView hint;
    private final Button startBtn;
    /**
     * Seconds already recorded, 0 until setProgress is called.
     */
    private int progress;

    public RecordTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        hint = new TextView(context);
        seekBar = new SeekBar(context);
        startBtn = new Button(context);
        // The fixed id lets findViewById locate the button from outside this view.
        startBtn.setId(R.id.start_btn_02);
        startBtn.setText("倒计时拍摄");
        addView(hint);
        addView(seekBar);
        addView(startBtn);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                // Every change, whether from the user or from code, refreshes the hint.
                showHint();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    private void showHint() {
        hint.setText("拍到第" + seekBar.getProgress() + "秒");
    }

    public void startRecord(View.OnClickListener listener) {
        startBtn.setOnClickListener(listener);
    }

    public void setMaxProgress(int max) {
        // Puts the mark at the new limit, so by default recording runs to the end. The hint is
        // refreshed directly because setProgress fires no change callback when the value stays the
        // same.
        seekBar.setMax(max);
        seekBar.setProgress(max);
        showHint();
    }

    /**
     * Recorded seconds so far.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * -1: the end mark goes back to the limit.
     */
    public void setStartPro(int start) {
        // Only negative values have an effect; zero or positive values leave the mark where it is.
        if (start < 0) seekBar.setProgress(seekBar.getMax());
    }

    /**
     * Seconds to record to reach the end mark.
     */
    public int getCheckPro() {
        // Clamped at 0, so a mark at or behind the recorded time gives 0, never a negative count.
        // Example: mark 15 with 10 recorded gives 5; mark 8 gives 0.
        return Math.max(0, seekBar.getProgress() - progress);
    }
}
