/*
 * Base for the daily reminders: each subclass fixes an hour and a notification id and supplies the
 * message text. A plain start runs schedule, which sets a daily RTC_WAKEUP repeating alarm. That
 * alarm's PendingIntent restarts the same service with ACTION_NOTIFY, and such a start posts the
 * notification instead. Either way, the service stops itself after handling the one command.
 */
package com.melbelia.auto.signal.refresher.LocalNotifications;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.melbelia.auto.signal.refresher.R;

import java.util.Calendar;

/**
 * One daily reminder. Started plainly (from StartActivity), it schedules itself for the next
 * hour:00 and every day after; started by that alarm, it posts its notification, whose tap opens
 * the app.
 */
public abstract class DailyNotifyService extends Service {

    /**
     * Marks starts made by the alarm; any other start, including one with a null intent,
     * reschedules.
     */
    static final String ACTION_NOTIFY = "com.melbelia.auto.signal.refresher.NOTIFY";
    /**
     * Static, so both reminders post under the same channel.
     */
    static final String CHANNEL_ID = "network_reminder";

    private final int hour;
    private final int notification_id;

    DailyNotifyService(int hour, int notification_id) {
        this.hour = hour;
        this.notification_id = notification_id;
    }

    abstract String getMessage();

    /**
     * The alarm repeats daily from the next hour:00; a later call replaces it (same request code).
     */
    static void schedule(Context context, Class<? extends DailyNotifyService> service, int hour, int request_code) {
        Intent intent = new Intent(context, service).setAction(ACTION_NOTIFY);
        // The request code is the notification id, so morning (101) and evening (102) get separate
        // PendingIntents and do not replace each other.
        PendingIntent pending_intent = PendingIntent.getService(context, request_code, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // Example: at 21:30 for hour 20, today's 20:00 is not after now, so the first alarm is
        // tomorrow at 20:00; at 08:59 for hour 9 it is today at 09:00.
        if (!next.after(Calendar.getInstance())) {
            next.add(Calendar.DAY_OF_YEAR, 1);
        }

        AlarmManager alarm_manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From API 19 on, repeating alarms are inexact, so a reminder may arrive somewhat after
        // the hour.
        alarm_manager.setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending_intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_NOTIFY.equals(intent.getAction())) {
            ShowNotification();
        } else {
            // getClass() is the running subclass, so the alarm restarts that same reminder.
            schedule(this, getClass(), hour, notification_id);
        }
        // stopSelf with a start id stops the service only if no later start has arrived.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void ShowNotification() {
        NotificationManager notification_manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0; creating an existing channel again is allowed, so
        // this runs before every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification_manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent open_app = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Uses the notification id as the request code as well, giving each reminder its own
        // content PendingIntent.
        PendingIntent content_intent = PendingIntent.getActivity(this, notification_id, open_app,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String message = getMessage();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(content_intent)
                .setAutoCancel(true);
        // Each reminder keeps one id, so a new day's notification replaces an earlier one still
        // showing.
        notification_manager.notify(notification_id, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
