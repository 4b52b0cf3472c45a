/*
 * Runs as a started service that schedules one reminder notification per start request on a
 * main-thread handler. onStartCommand turns the note's remind time into a delay from now and posts
 * remind. remind creates the channel when the platform needs one and shows the note's content.
 * Pending reminders live only in the handler, so onDestroy drops them.
 */
package com.fast.licheng.cloud.control.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.NoteBookBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Reminds of one note of today (extra NOTE_BEAN) with a notification at its remindTime
 * ("yyyy-MM-dd HH:mm:ss"); a time already past is not shown.
 */
public class TimerService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each reminder takes the next id, so several reminders show side by side instead of replacing
     * one another; the counter starts again at 0 with each new service instance.
     */
    private int notifyId = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NoteBookBean bean = intent == null ? null : (NoteBookBean) intent.getSerializableExtra("NOTE_BEAN");
        if (bean != null && bean.getRemindTime() != null) {
            try {
                // The parse uses the device's default time zone; a remind time two minutes ahead
                // gives a delay of 120000 ms.
                long delay = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bean.getRemindTime()).getTime()
                        - System.currentTimeMillis();
                // A delay of exactly 0 is still posted and fires right away.
                if (delay >= 0) {
                    handler.postDelayed(() -> remind(bean), delay);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // If the system kills the service, it is not recreated, and the reminders it had posted
        // are lost.
        return START_NOT_STICKY;
    }

    private void remind(NoteBookBean bean) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist only from API 26 on; creating an existing channel id again changes
            // nothing, so it can run on every reminder.
            manager.createNotificationChannel(new NotificationChannel("note", getString(R.string.note_remind), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(++notifyId, new NotificationCompat.Builder(this, "note")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.note_remind))
                .setContentText(bean.getContent())
                .build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending reminder, so none fires after the service is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
