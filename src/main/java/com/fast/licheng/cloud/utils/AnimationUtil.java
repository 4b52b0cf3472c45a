/*
 * Builds the slide animations of a bottom panel: one moves it up from one panel height below into
 * place, and the other moves it back down. Both come from one helper, with 300 ms duration.
 */
package com.fast.licheng.cloud.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a bottom panel in from below and back out.
 */
public class AnimationUtil {
    public static TranslateAnimation moveToViewLocation() {
        return slide(1f, 0f);
    }

    public static TranslateAnimation moveToViewBottom() {
        return slide(0f, 1f);
    }

    private static TranslateAnimation slide(float from, float to) {
        // With RELATIVE_TO_SELF, 1f on the y axis is one full height of the animated view; x stays
        // at 0.
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        a.setDuration(300);
        return a;
    }
}
