/*
 * Holds the permission-name arrays passed to runtime requests and checks the draw-over-other-apps
 * setting. It also shows an explanation dialog that cannot be cancelled, whose two buttons route
 * to an agree callback or a refuse callback.
 */
package com.fast.licheng.cloud.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;

/**
 * Permission groups the screens request, the explanation dialog shown before a request, and the
 * overlay check for the floating button.
 */
public class PermissionUtils {
    public static String[] localPermission = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static String[] writePermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] infolocalPermission = {Manifest.permission.READ_PHONE_STATE};
    public static String[] cameralocalPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    public interface OnAgreeListener {
        void onAgress();

        void unAgress();
    }

    /**
     * Settings.canDrawOverlays exists from API 23 and is true once the user allows this app to
     * draw over other apps.
     */
    public static boolean checkFloatPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Because the dialog cannot be cancelled, the user must press a button; each button fires
     * exactly one callback, and the dialog closes after the click.
     */
    public static void showPermissionDialog(String msg, Activity activity, final OnAgreeListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> listener.onAgress())
                .setNegativeButton("拒绝", (dialog, which) -> listener.unAgress())
                .show();
    }
}
