/*
 * Builds a fresh popup on each showMenuPopup call, so the class holds no state between calls. The
 * caller supplies the two labels, but the targets are fixed: the first row opens the red-packet
 * ranking and the second the own records. Each row starts its activity and then closes the popup.
 */
package com.fast.licheng.cloud.view.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.ui.activity.redpacketrain.MyRedPacketRecordActivity;
import com.fast.licheng.cloud.ui.activity.redpacketrain.RedPacketRankingActivity;

/**
 * Two-item menu under the title's right view: the red-packet ranking and the own red-packet records.
 */
public class RightPopupWindow {

    public void showMenuPopup(final Activity activity, View anchor, String first, String second) {
        View view = LayoutInflater.from(activity).inflate(R.layout.prizes_popup, null);
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // A non-null background lets an outside tap or the back key close the popup.
        popup.setBackgroundDrawable(new ColorDrawable());
        TextView tvFirst = view.findViewById(R.id.tv_my_prizes);
        TextView tvSecond = view.findViewById(R.id.tv_prizes_list);
        tvFirst.setText(first);
        tvSecond.setText(second);
        tvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, RedPacketRankingActivity.class));
                popup.dismiss();
            }
        });
        tvSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, MyRedPacketRecordActivity.class));
                popup.dismiss();
            }
        });
        // Shown 10 px to the right of and 10 px above the anchor's bottom-left corner.
        popup.showAsDropDown(anchor, 10, -10);
    }
}
