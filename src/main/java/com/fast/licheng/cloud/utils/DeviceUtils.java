package com.fast.licheng.cloud.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.fast.licheng.cloud.http.bean.MyHomeZhuyeBaseInfoResponse;

/**
 * Device facts sent to the server, and phone-number checks.
 */
public class DeviceUtils {
    /**
     * The caller appends versionCode + "/" + versionName.
     */
    public static String getUserAgent() {
        return "Android/" + Build.VERSION.RELEASE + " (" + Build.MODEL + ") cloud/";
    }

    public static String getDeviceUUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return MD5.Md5(androidId + Build.MANUFACTURER + Build.MODEL);
    }

    public static boolean isChinaPhoneLegal(String phone) {
        return phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isMobileNO(String phone) {
        return isChinaPhoneLegal(phone);
    }

    /**
     * Store-listing flag of this build's channel (the lite edition) in the cached home bean; 0 without one.
     */
    public static int getChannelType(MyHomeZhuyeBaseInfoResponse bean, Context context) {
        return bean == null ? 0 : bean.getFlagByAndroidJisu();
    }
}
