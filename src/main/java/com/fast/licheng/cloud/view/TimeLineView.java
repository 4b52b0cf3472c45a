package com.fast.licheng.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The line beside a logistics timeline.
 */
public class TimeLineView extends View {

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
