package com.melbelia.auto.signal.refresher.LocalNotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms do not survive a reboot: on BOOT_COMPLETED (the only action its manifest entry takes)
 * both daily reminders are scheduled again. StartActivity enables it.
 */
public class ReBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MorningNotifyService.schedule(context);
        EveningNotifyService.schedule(context);
    }
}
