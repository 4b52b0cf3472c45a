/*
 * A drop-down menu of four entries, each of which opens a different activity. The class holds a
 * PopupWindow rather than extending one, and show anchors it under a view. Every tap closes the
 * menu before the chosen activity starts with the stored head value under the extra "myhead".
 */
package com.fast.licheng.cloud.view.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.ui.activity.homeblog.doctor.MainDoctorActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.entertainment.EntertainmentActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.lawyer.MainLawyerActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.todayscene.TodaySceneActivity;

public class VideoMorePopupwaindow implements View.OnClickListener {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private TextView tv_todayscene,tv_yule,tv_doctor,tv_lvshi;
    /**
     * Inflates the menu and registers this object as the click listener for all four entries;
     * nothing is shown until show is called.
     */
    public VideoMorePopupwaindow(Context context) {

        // 初始化布局，绑定事件
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_mainvideo_more,
                null);

        // 宽度充满屏幕，高度自适应
        mPopupWindow =new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置背景透明显示
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        tv_todayscene = (TextView) view.findViewById(R.id.tv_todayscene);
        tv_todayscene.setOnClickListener(this);
        tv_yule = (TextView) view.findViewById(R.id.tv_yule);
        tv_yule.setOnClickListener(this);
        tv_doctor = (TextView) view.findViewById(R.id.tv_doctor);
        tv_doctor.setOnClickListener(this);
        tv_lvshi = (TextView) view.findViewById(R.id.tv_lvshi);
        tv_lvshi.setOnClickListener(this);

    }

    /**
     * 显示popupwindow.
     *
     * @param v 锚点视图
     */
    public void show(View v) {

        // Drops the menu below the anchor, shifted 200 pixels up with no horizontal offset, so it
        // overlaps the anchor.
        mPopupWindow.showAsDropDown(v, 0,-200);
    }
    /**
     * 关闭popupwindow.
     *
     */
    public void closePopup(){
        mPopupWindow.dismiss();
    }
    @Override
    public void onClick(View v) {
        // 关闭窗口
        mPopupWindow.dismiss();
        // The menu is dismissed before the switch, so any click closes it, including one whose id
        // matches none of the four cases.
        switch (v.getId()) {

            case R.id.tv_todayscene:
                Intent intent1=new Intent(mContext,TodaySceneActivity.class);
                // Each case reads the head from the main home bean in SharedPreferencesControl at
                // click time, not at construction, and starts the activity from mContext.
                intent1.putExtra("myhead", SharedPreferencesControl.getInstance().getmainhomeBean().getHead());
                mContext.startActivity(intent1);
                break;

            case R.id.tv_yule:
                Intent intent2=new Intent(mContext,EntertainmentActivity.class);
                intent2.putExtra("myhead", SharedPreferencesControl.getInstance().getmainhomeBean().getHead());
                mContext.startActivity(intent2);
                break;

            case R.id.tv_doctor:
                Intent intent3=new Intent(mContext,MainDoctorActivity.class);
                intent3.putExtra("myhead", SharedPreferencesControl.getInstance().getmainhomeBean().getHead());
                mContext.startActivity(intent3);
                break;

            case R.id.tv_lvshi:
                Intent intent4=new Intent(mContext,MainLawyerActivity.class);
                intent4.putExtra("myhead", SharedPreferencesControl.getInstance().getmainhomeBean().getHead());
                mContext.startActivity(intent4);
                break;

            default:
                break;

        }
    }
}
