/*
 * Sets the daily reminder at 09:00 with id 101. Its static schedule lets callers such as
 * ReBootReceiver set the alarm without starting the service.
 */
package com.melbelia.auto.signal.refresher.LocalNotifications;

import android.content.Context;

import com.melbelia.auto.signal.refresher.Utils.Constant;

/**
 * The morning reminder, every day at 09:00.
 */
public class MorningNotifyService extends DailyNotifyService {

    static final int HOUR = 9;
    static final int NOTIFICATION_ID = 101;

    public MorningNotifyService() {
        super(HOUR, NOTIFICATION_ID);
    }

    public static void schedule(Context context) {
        schedule(context, MorningNotifyService.class, HOUR, NOTIFICATION_ID);
    }

    @Override
    String getMessage() {
        return Constant.fire_base_morning_message;
    }
}
