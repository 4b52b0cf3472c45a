/*
 * Base for the app's activities that manages a floating red-packet button shown during four fixed
 * daily windows. getBtnShow computes today's windows and schedules shows with Timers. Each show
 * posts to handlers, which asks the server through redBagfindTask whether the event is on. A
 * positive reply sends a TIME_CHANGED_ACTION broadcast and schedules the matching hide from the
 * end times queued in longs. The overlay button is held in BaseApplication so it outlives single
 * activities: createRedPacketButton adds it and clearRedButton removes it when the current
 * activity stops. The class also wraps a shared loading dialog and a login check.
 */
package com.fast.licheng.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.control.WebStatusCode;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.TaskfinishBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.redpacketrain.redpacketanima.RedPacketRainButton;
import com.fast.licheng.cloud.ui.presenter.contract.RedPacketContract;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.PermissionUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.LoadingDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class BaseActivity extends SupportActivity {
    /**
     * Action of the show and hide broadcasts; receivers read the extra "time", which is "开启" on
     * show and "隐藏" on hide.
     */
    public static String TIME_CHANGED_ACTION = "com.fast.licheng.cloud.activity.action.TIME_CHANGED_ACTION";
    private LoadingDialog loadingDialog;
    RedPacketRainButton redBtn;

    WindowManager windowManager2;
    WindowManager.LayoutParams windowManagerParams2;

    /**
     * Runs on the main thread 1.5 s after the button is added. The identity check skips the move
     * when the app's button has since been removed or replaced, so a late message does not touch a
     * view that is no longer attached.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (BaseApplication.getInstance().getRedBtn() != redBtn) {
                return;
            }
            // Moves the button horizontally to BaseApplication.windowHeight minus the button size,
            // since width equals height.
            windowManagerParams2.x = BaseApplication.windowHeight - windowManagerParams2.height;
            windowManager2.updateViewLayout(redBtn, windowManagerParams2);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers every activity so destroyActivitys can finish them all.
        BaseApplication.getInstance().addActivity(this);
        DisplayUtils.setDefaultDisplay(this);
    }


    /**
     * Resets the activity's orientation to unspecified by writing the private mActivityInfo field
     * through reflection; returns false on any reflection failure and leaves the orientation
     * unchanged.
     */
    public boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Lazily creates one dialog per activity and reuses it; while it is showing, a second call is
     * ignored, so str does not replace the shown text.
     */
    public void showLoadingView(String str) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(str);
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden.
     */
    public void hideLoadingView() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Without overlay permission the button is built but not added, and the method returns; the
     * permission prompt appears at most once per process because SupportApplication.canShow is
     * static and only set to true here.
     */
    public void createRedPacketButton(Context context) {
        redBtn = new RedPacketRainButton(context);
        if (!PermissionUtils.checkFloatPermission(this)){

            if (!SupportApplication.canShow){
                SupportApplication.canShow = true;
                AlertDialog.Builder mildAlert = new AlertDialog.Builder(this);
                mildAlert.setCancelable(false);
                mildAlert.setMessage("云家园悬浮窗权限未获取，是否现在打开").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //去系统设置权限设置页面
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 100);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
            }

            return;
        }

        // TYPE_APPLICATION_OVERLAY is required from Android O on, and older versions use
        // TYPE_TOAST. The window is not touch-modal and not focusable, so touches outside the
        // button and key input still reach the activity beneath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            windowManagerParams2 = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }
        else{
            windowManagerParams2 = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_TOAST, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }
        // The application context's window manager, which clearRedButton also fetches when
        // windowManager2 is null.
        windowManager2 = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManagerParams2.windowAnimations = R.style.Animred;
        windowManagerParams2.gravity = Gravity.LEFT | Gravity.TOP;
        // Measuring with zero (unspecified) specs gives the button's natural width, which becomes
        // both window width and height, making the window square.
        redBtn.measure(0, 0);
        redBtn.setOriginWidth(redBtn.getMeasuredWidth());
        // Starts 20 px from the left and 400 px from the top, as gravity is LEFT|TOP.
        windowManagerParams2.x = 20;
        windowManagerParams2.y = 400;
        windowManagerParams2.width = redBtn.getOriginWidth();
        windowManagerParams2.height = windowManagerParams2.width;
        windowManager2.addView(redBtn, windowManagerParams2);
        // Published in the application so other activities see it in onResume and remove it in
        // clearRedButton.
        BaseApplication.getInstance().setRedBtn(redBtn);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 1500);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Marks this activity as current, which onStop compares against. state is 0 until a
        // redBagfindTask reply sets it, so only an activity that has already seen state 1
        // reschedules here when no button exists.
        BaseApplication.getInstance().activity = this;
        if (BaseApplication.getInstance().getRedBtn() == null) {
            if (isLogin()) {
                if (state == 1) {
                    getBtnShow();
                }
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // On switching activities the next activity's onResume runs before this onStop, so
        // activity already points to the new one and the button is kept. It is removed only when
        // this activity stops while still current, such as when the app goes to the background.
        if (BaseApplication.getInstance().activity != null) {
            if (BaseApplication.getInstance().activity == this) {
                clearRedButton();
            }
        }
    }

    /**
     * Removes whichever button the application holds, even one added by another activity, and
     * clears the reference; exceptions such as removing a view that is not attached are swallowed.
     */
    public void clearRedButton() {
        try {
            if (windowManager2==null){
                windowManager2 = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            }
            if (windowManager2!=null){
                if (BaseApplication.getInstance().getRedBtn()!=null){
                    windowManager2.removeView(BaseApplication.getInstance().getRedBtn());
                    BaseApplication.getInstance().setRedBtn(null);
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Each call starts its own Timer thread, tracked in timers so the next getBtnShow can cancel
     * it. After among ms it posts message 0, which runs redBagfindTask on the thread that created
     * handlers.
     */
    public void showBtn(long among) {
        Log.e("TimerTask", "01");
        Timer time = new Timer();
        timers.add(time);
        TimerTask task = new TimerTask() {
            public void run() {
                handlers.sendEmptyMessage(0);
            }
        };
        time.schedule(task, among);
    }

    /**
     * Broadcasts the hide action after time ms on a separate Timer thread.
     */
    public void hideBtn(long time) {
        Timer time1 = new Timer();
        TimerTask btntask1 = new TimerTask() {
            public void run() {
                sendTimeChangedBroadcast(false);
            }
        };
        time1.schedule(btntask1, time);
    }

    /**
     * On show, drops queued end times already past, consumes the earliest remaining one from longs
     * and schedules the matching hide. Nothing is scheduled when longs is empty.
     */
    private void sendTimeChangedBroadcast(boolean isshow) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        //设置Intent的Action属性
        intent.setAction(TIME_CHANGED_ACTION);
        if (isshow) {
            bundle.putString("time", "开启");
            intent.putExtras(bundle);
            sendBroadcast(intent);
            if (longs.isEmpty()) {
                return;
            }
            // Keeps at least one entry, so the read below always has an element.
            while (longs.size() > 1 && longs.get(0) <= System.currentTimeMillis()) {
                longs.remove(0);
            }
            nowendtimes = longs.get(0);
            // Clamps to zero when the remaining end time has already passed.
            hideBtn(Math.max(0, nowendtimes - System.currentTimeMillis()));
            Date end = new Date(nowendtimes - System.currentTimeMillis());
            String str11 = new SimpleDateFormat("mm:ss").format(end);
            // Consumed so the next show pairs with the following window's end.
            longs.remove(0);
            System.out.println("-------end----" + str11);
        } else {
            bundle.putString("time", "隐藏");
            intent.putExtras(bundle);
            sendBroadcast(intent);
        }
    }

    /**
     * nowendtimes is the end time of the window being handled; state is the last value from the
     * server, and 1 turns the show on.
     */
    long nowendtimes, end;
    int state;
    List<Timer> timers = new ArrayList<>();

    /**
     * Cancels earlier pending shows, clears queued ends and pending messages, then handles today's
     * four 15-minute windows in order. Example at 19:05: the 12:30 window has ended, so a hide is
     * broadcast at once. The 19:00–19:15 window is running, so 19:15 is queued and a show runs at
     * once. The 22:00 and 23:00 windows are queued with delays of 2 h 55 min and 3 h 55 min,
     * leaving longs as 19:15, 22:15, 23:15.
     */
    public void getBtnShow() {//获取当前系统时间
        for (Timer t : timers) {
            t.cancel();
        }
        timers.clear();
        longs.clear();
        handlers.removeMessages(0);
        Date now = new Date();
        //定义时间格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d");
        String str = formatter.format(now);
        Log.e("SimpleDateFormat---", str + "");
        long[] starts = new long[4];
        starts[0] = RedraintimeStrToSecond(str + " " + "12:30:00");
        starts[1] = RedraintimeStrToSecond(str + " " + "19:00:00");
        starts[2] = RedraintimeStrToSecond(str + " " + "22:00:00");
        starts[3] = RedraintimeStrToSecond(str + " " + "23:00:00");

        long[] ends = new long[]{RedraintimeStrToSecond(str + " " + "12:45:00"), RedraintimeStrToSecond(str + " " + "19:15:00"), RedraintimeStrToSecond(str + " " + "22:15:00"), RedraintimeStrToSecond(str + " " + "23:15:00")};

        for (int i =0 ;i<4;i++) {
            long now1 = System.currentTimeMillis();
            long start = starts[i];
            end = ends[i];
            Date end1 = new Date(end - System.currentTimeMillis());
            String str11 = new SimpleDateFormat("mm:ss").format(end1);
            // A time exactly equal to a start falls to the hide branch because both comparisons
            // are strict.
            if (now1 < start) {
                nowendtimes = ends[i];
                longs.add(nowendtimes);
                showBtn(start - now1);
            } else if (start < now1 && now1 < end) {
                nowendtimes = ends[i];
                longs.add(nowendtimes);
                Date from = new Date(start);
                String str1 = new SimpleDateFormat("mm:ss").format(from);
                showBtn(0);
            } else {
                hideBtn(0);
            }
        }

    }

    /**
     * End times in epoch ms, appended in window order by getBtnShow and removed from the front on
     * each show. Each getBtnShow call first clears them and cancels the pending shows of the
     * previous call.
     */
    List<Long> longs = new ArrayList<>();

    /**
     * The callback returns false, so Handler.handleMessage also runs after it.
     */
    Handler handlers = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            redBagfindTask();

            return false;
        }
    });

    /**
     * <p>洒红包雨活动-是否洒红包</p>
     */
    private void redBagfindTask() {
        // Only status 0 updates state; other codes show a toast with their message when
        // WebStatusCode.getCodeType accepts them. Failures only reach the base callback, so state
        // keeps its previous value.
        BaseCallBack<BaseResponse<TaskfinishBean>> callback = new BaseCallBack<BaseResponse<TaskfinishBean>>() {
            @Override
            public void onSuccess(BaseResponse<TaskfinishBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    state = model.getData().getState();
                    if (state == 1) {
                        sendTimeChangedBroadcast(true);
                    }
                } else if (WebStatusCode.getCodeType(model.getStatusCode())) {
                    ToastUtil.showToast(model.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<TaskfinishBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        };
        new RedPacketContract().Taskfinish(callback);
    }

    /**
     * Parses "yyyy-M-d HH:mm:ss" into epoch milliseconds. Returns null when parsing fails, and
     * storing that result in a long, as getBtnShow does, throws NullPointerException.
     */
    public static Long RedraintimeStrToSecond(String timeStr) {
        Long timestamp = null;
        try {
            timestamp = new SimpleDateFormat("yyyy-M-d HH:mm:ss")
                    .parse(timeStr).getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }


    /**
     * True only when the saved login flag is set and the saved state code is 0.
     */
    public boolean isLogin() {
        return SharedPreferencesControl.getInstance().getLoginState(this)
                && SharedPreferencesControl.getInstance().getstateCode(this) == 0;
    }
}
