/*
 * An image view that ignores pinches until enable() creates a scale detector. From then on every
 * touch goes to the detector, which scales the whole view and keeps the running factor in a field.
 */
package com.fast.licheng.cloud.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that can be pinch-zoomed (1x to 3x) once enable() is called.
 */
public class MyPhotoView extends AppCompatImageView {
    private ScaleGestureDetector detector;
    private float scale = 1f;

    public MyPhotoView(Context context) {
        super(context);
    }

    public MyPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        detector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Factors multiply and are then clamped: at scale 2.5, a pinch factor of 1.5 gives
                // 3.75, which is held at 3.
                scale = Math.max(1f, Math.min(3f, scale * d.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector != null ? detector.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
