/*
 * Starts other screens. gotoOther opens a user's house page with the user id and a visit type, and
 * the record methods open the video recorder either plainly or for a result.
 */
package com.fast.licheng.cloud.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fast.licheng.cloud.ui.activity.newotherhouse.NewOtherHouseActivity;
import com.fast.licheng.cloud.ui.activity.record.RecordActivity;

/**
 * Opens another user's house and the video recorder.
 */
public class GotoOtherHouseHelper {

    public static void gotoOther(Context context, long userId) {
        // A visit type of 0 is sent when the caller gives none.
        gotoOther(context, userId, 0);
    }

    /**
     * type 2000: a random visit.
     */
    public static void gotoOther(Context context, long userId, int type) {
        Intent intent = new Intent(context, NewOtherHouseActivity.class);
        intent.putExtra("userId", userId);
        // The visit type is passed as given; 2000 marks a random visit.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void goRecordActivity(Context context) {
        // The extra is set to 0 on both recorder paths.
        context.startActivity(new Intent(context, RecordActivity.class).putExtra("VIDEO_DURING", 0));
    }

    public static void goRecordActivityForResult(Activity activity, int requestCode) {
        // The recorder's result comes back to this activity under the caller's requestCode.
        activity.startActivityForResult(new Intent(activity, RecordActivity.class).putExtra("VIDEO_DURING", 0), requestCode);
    }
}
