package com.fast.licheng.cloud.ui.activity.redpacketrain.redpacketanima;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Floating red-packet-rain button; originWidth is its measured width before it is attached.
 */
public class RedPacketRainButton extends TextView {
    private int originWidth;

    public RedPacketRainButton(Context context) {
        super(context);
        setText("红包雨");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        setPadding(20, 20, 20, 20);
    }

    public int getOriginWidth() {
        return originWidth;
    }

    public void setOriginWidth(int originWidth) {
        this.originWidth = originWidth;
    }
}
