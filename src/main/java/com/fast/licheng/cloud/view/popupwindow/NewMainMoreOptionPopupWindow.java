/*
 * A wrap-sized drop-down of four actions inflated from one layout. Three actions start a fixed
 * activity from the host activity. The QR-code action instead calls back through the codeClickCall
 * handed to show. Every action dismisses the popup before it does anything else.
 */
package com.fast.licheng.cloud.view.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.ui.activity.group.AddBookSearchActivity;
import com.fast.licheng.cloud.ui.activity.group.AddFrendsActivity;
import com.fast.licheng.cloud.ui.activity.group.InviteIntoGroupActivity;

/**
 * Drop-down under the title's menu button: add a friend by QR code, invite friends, start a group
 * chat, or find a friend.
 */
public class NewMainMoreOptionPopupWindow extends PopupWindow {
    private Activity activity;
    private codeClickCall call;

    public interface codeClickCall {
        void codeBtnClick();
    }

    public NewMainMoreOptionPopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_new_main_more, null);
        view.findViewById(R.id.popu_code).setOnClickListener(v -> {
            dismiss();
            // call is assigned only in show(View, codeClickCall), so the popup has to be opened
            // through that method.
            call.codeBtnClick();
        });
        view.findViewById(R.id.popu_add).setOnClickListener(v -> {
            dismiss();
            activity.startActivity(new Intent(activity, AddFrendsActivity.class));
        });
        view.findViewById(R.id.popu_group).setOnClickListener(v -> {
            dismiss();
            activity.startActivity(new Intent(activity, InviteIntoGroupActivity.class));
        });
        view.findViewById(R.id.popu_search).setOnClickListener(v -> {
            dismiss();
            activity.startActivity(new Intent(activity, AddBookSearchActivity.class));
        });
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background plus focusable and outside-touchable means an outside tap or
        // the back key closes the popup.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void show(View anchor, codeClickCall call) {
        this.call = call;
        // Placed under the anchor's bottom-left corner with no offset.
        showAsDropDown(anchor);
    }
}
