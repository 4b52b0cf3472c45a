package com.fast.licheng.cloud.ui.activity.redpacketrain.redpacketanima;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.ui.activity.redpacketrain.MainRedPacketRainActivity;

/**
 * Floating red-packet-rain button; originWidth is its measured width before it is attached. A tap
 * opens the red-packet-rain page over the screen in front.
 */
public class RedPacketRainButton extends TextView {
    private int originWidth;

    public RedPacketRainButton(final Context context) {
        super(context);
        setText("红包雨");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        setPadding(20, 20, 20, 20);
        setOnClickListener(v -> BaseApplication.getInstance().activity.startActivity(new Intent(context, MainRedPacketRainActivity.class)));
    }

    public int getOriginWidth() {
        return originWidth;
    }

    public void setOriginWidth(int originWidth) {
        this.originWidth = originWidth;
    }
}
