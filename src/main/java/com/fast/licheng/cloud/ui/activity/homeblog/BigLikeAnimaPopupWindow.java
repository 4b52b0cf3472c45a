/*
 * Shows a big heart in a popup centred over an anchor view and animates it larger and transparent.
 * When the animation ends, the popup closes and the callback given to initPopuWindow2 is told.
 * initPopuWindow2 must run before setBigAnimaVisible, since that method reads both the anchor and
 * the callback.
 */
package com.fast.licheng.cloud.ui.activity.homeblog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fast.licheng.cloud.R;

/**
 * The big heart of a double-tap like: shown over the like button, it grows, fades and then tells
 * the caller through StopBiganimaCall.
 */
public class BigLikeAnimaPopupWindow extends PopupWindow {
    private ImageView heart;
    private View anchor;
    private StopBiganimaCall call;

    public interface StopBiganimaCall {
        void stopAnima();
    }

    public BigLikeAnimaPopupWindow(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        heart = new ImageView(context);
        heart.setImageResource(R.mipmap.sp_btn_liked);
        setContentView(heart);
    }

    public void initPopuWindow2(View anchor, StopBiganimaCall call) {
        this.anchor = anchor;
        this.call = call;
    }

    /**
     * Scale and alpha are reset first because the previous run left the heart at twice its size
     * and fully transparent.
     */
    public void setBigAnimaVisible() {
        heart.setScaleX(1f);
        heart.setScaleY(1f);
        heart.setAlpha(1f);
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // Over 600 ms the heart goes from scale 1 to 2 and from alpha 1 to 0; then the popup is
        // dismissed before stopAnima runs.
        heart.animate().scaleX(2f).scaleY(2f).alpha(0f).setDuration(600).withEndAction(() -> {
            dismiss();
            call.stopAnima();
        }).start();
    }
}
