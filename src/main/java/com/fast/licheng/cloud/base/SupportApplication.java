/*
 * Base Application keeping the list of live activities, screen-size statics and SDK setup for
 * Baidu Maps, Hyphenate chat and Realm. destroyActivitys finishes each registered activity and
 * logs out of chat, optionally ending the process. initHxSdk initializes chat only in the main
 * process, which it identifies by matching the name from getAppName to the package name.
 */
package com.fast.licheng.cloud.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.fast.licheng.cloud.control.ChatControl;
import com.fast.licheng.cloud.db.RealmUpdateControl;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SupportApplication extends Application {
    /**
     * Set by BaseActivity once the overlay-permission prompt has been shown, so the prompt appears
     * at most once per process.
     */
    public static boolean canShow;
    /**
     * Filled by BaseActivity.onCreate through addActivity; destroyActivitys finishes each entry.
     */
    public List<Activity> activities = new ArrayList<>();
    /**
     * Read by BaseActivity to position the red-packet button.
     */
    public static int windowHeight;
    public static int windowWidth;

    public void initUM() {

    }

    //初始化百度地图
    public void initBd() {
        try {
            // Privacy consent is set for both the map SDK and the location client before
            // initialize is called.
            SDKInitializer.setAgreePrivacy(this, true);
            LocationClient.setAgreePrivacy(true);
            SDKInitializer.initialize(this);
        } catch (BaiduMapSDKException e) {
            Log.e("Baidu----", "BaiduMapSDKException");
        }
    }

    //初始化环信SDK
    public void initHxSdk() {
        String processAppName = getAppName(android.os.Process.myPid());
        // 如果APP启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的APP会在以包名为默认的process name下运行，如果查到的process name不是APP的process name就立即返回
        if (processAppName == null || !processAppName.equalsIgnoreCase(getPackageName())) {
            // 则此application::onCreate 是被service 调用的，直接返回
            return;
        }
        EMOptions options = new EMOptions();
        //不自动接受群组邀请
        options.setAutoAcceptGroupInvitation(false);
        //自动登录
        options.setAutoLogin(true);
        //初始化
        EMClient.getInstance().init(getApplicationContext(), options);
        //关闭debug模式
        EMClient.getInstance().setDebugMode(false);
        EMClient.getInstance().callManager().getCallOptions().setIsSendPushIfOffline(true); // 设置离线的时候是否发送推送

    }

    public void preinitUM() {
        initRealm();
    }

    /**
     * Scans running processes for the given pid and returns its name, or null when none matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Chat logout runs whether or not isExit is set; with isExit, System.exit ends the process
     * after the finishes are requested.
     */
    public void destroyActivitys(boolean isExit) {
        if (activities != null && activities.size() != 0) {
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        ChatControl.getInstance().loginOut();
        if (isExit) {
            System.exit(0);
        }
    }

    /**
     * Checks whether the component name of the top activity in the most recent task contains
     * cmdName; returns false when no task info is available.
     */
    public boolean isTopActivy(String cmdName) {

        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String topActivity = null;// 栈顶activity
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName f = runningTaskInfos.get(0).topActivity;
            topActivity = f.toString();
        }
        if (topActivity == null) {
            return false;
        }
        return topActivity.contains(cmdName);

    }
    private void initRealm() {
        // Realm.init must come before building the configuration. Raising schemaVersion above 17
        // needs RealmUpdateControl to migrate files stored at older versions.
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("cloud02.realm").schemaVersion(17)
                .migration(new RealmUpdateControl()).build();

        Realm.setDefaultConfiguration(config);
    }

    public static int getWindowWidth() {
        return windowWidth;
    }

    public static void setWindowWidth(int windowWidth) {
        SupportApplication.windowWidth = windowWidth;
    }

    public static int getWindowHeight() {
        return windowHeight;
    }

    public static void setWindowHeight(int windowHeight) {
        SupportApplication.windowHeight = windowHeight;
    }
}
