/*
 * Sets the daily reminder at 20:00 with id 102. Its static schedule lets callers such as
 * ReBootReceiver set the alarm without starting the service.
 */
package com.melbelia.auto.signal.refresher.LocalNotifications;

import android.content.Context;

import com.melbelia.auto.signal.refresher.Utils.Constant;

/**
 * The evening reminder, every day at 20:00.
 */
public class EveningNotifyService extends DailyNotifyService {

    static final int HOUR = 20;
    static final int NOTIFICATION_ID = 102;

    public EveningNotifyService() {
        super(HOUR, NOTIFICATION_ID);
    }

    public static void schedule(Context context) {
        schedule(context, EveningNotifyService.class, HOUR, NOTIFICATION_ID);
    }

    @Override
    String getMessage() {
        return Constant.fire_base_evening_message;
    }
}
