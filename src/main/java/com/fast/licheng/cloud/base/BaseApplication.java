/*
 * Application singleton holding the current activity and the shared red-packet button; getInstance
 * returns null until onCreate has run. The Realm setup in preinitUM runs on the ExecutorControl
 * executor, off the main thread.
 */
package com.fast.licheng.cloud.base;

import android.content.Context;

import com.fast.licheng.cloud.control.ExecutorControl;
import com.fast.licheng.cloud.ui.activity.redpacketrain.redpacketanima.RedPacketRainButton;

public class BaseApplication extends SupportApplication {

    private static BaseApplication instance;
    public static Context context;
    /**
     * Set by each BaseActivity in onResume and compared in onStop.
     */
    public SupportActivity activity;

    private RedPacketRainButton redBtn;


    public RedPacketRainButton getRedBtn() {
        return redBtn;
    }


    public void setRedBtn(RedPacketRainButton redBtn) {
        this.redBtn = redBtn;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        instance = this;
        ExecutorControl.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                preinitUM();
            }
        });
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
