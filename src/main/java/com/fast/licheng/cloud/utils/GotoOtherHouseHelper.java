package com.fast.licheng.cloud.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens another user's house and the video recorder. Both screens are named, not linked, so this
 * compiles before they do.
 */
public class GotoOtherHouseHelper {
    private static final String OTHER_HOUSE = "com.fast.licheng.cloud.ui.activity.newotherhouse.NewOtherHouseActivity";
    private static final String RECORD = "com.fast.licheng.cloud.ui.activity.record.RecordActivity";

    public static void gotoOther(Context context, long userId) {
        gotoOther(context, userId, 0);
    }

    /**
     * type 2000: a random visit.
     */
    public static void gotoOther(Context context, long userId, int type) {
        Intent intent = new Intent().setClassName(context, OTHER_HOUSE);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void goRecordActivity(Context context) {
        context.startActivity(new Intent().setClassName(context, RECORD).putExtra("VIDEO_DURING", 0));
    }

    public static void goRecordActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent().setClassName(activity, RECORD).putExtra("VIDEO_DURING", 0), requestCode);
    }
}
