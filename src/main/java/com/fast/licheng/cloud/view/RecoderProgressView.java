/*
 * Draws a rectangle whose width is progress/max of the view's width. Progress is set through
 * setProgress, or start posts a repeating tick on a Handler bound to the creating thread. Each
 * tick adds interval until progress reaches max, then calls the finish callback once; stop2
 * cancels pending ticks.
 */
package com.fast.licheng.cloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar filled by the recorded time: set from outside, or ticking by itself after start.
 */
public class RecoderProgressView extends View {
    private final Paint paint = new Paint();
    private final Handler handler = new Handler();
    private long progress;
    /**
     * max starts at 1, not 0, so onDraw does not divide by zero before a max is set.
     */
    private long max = 1;
    private int interval;
    private RecoderFinishCallback finishCallback;

    public interface RecoderFinishCallback {
        void callback();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            setProgress(progress + interval);
            // For example, start(1000, 100) ticks ten times; at the tenth tick progress is 1000,
            // so the callback fires and no further tick is posted.
            if (progress >= max) {
                if (finishCallback != null) finishCallback.callback();
            } else {
                handler.postDelayed(this, interval);
            }
        }
    };

    public RecoderProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#F7A880"));
        setMinimumHeight(8);
    }

    public void setRecoderFinishCallback(RecoderFinishCallback callback) {
        finishCallback = callback;
    }

    public void startTimer(int maxMs) {
        max = maxMs;
    }

    /**
     * Counts up to maxMs, one step each intervalMs.
     */
    public void start(int maxMs, int intervalMs) {
        max = maxMs;
        interval = intervalMs;
        // Removing any pending tick first keeps a restart from running two tick chains at once.
        handler.removeCallbacks(tick);
        setProgress(0);
        handler.postDelayed(tick, intervalMs);
    }

    public void stop2() {
        handler.removeCallbacks(tick);
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Math.min caps the fill at full width if progress passes max.
        canvas.drawRect(0, 0, getWidth() * Math.min(1f, (float) progress / max), getHeight(), paint);
    }
}
