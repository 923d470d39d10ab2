/*
 * Checks the daily reminders. Starting MorningNotifyService schedules a daily repeating alarm for
 * 09:00; replaying that alarm's saved intent into the service posts one notification whose tap
 * intent points at the launcher activity. The boot receiver then has to schedule the morning (hour
 * 9) and evening (hour 20) alarms again. Nothing waits for real time: the scheduled PendingIntent
 * is read back from the alarm shadow and delivered by hand.
 */
package com.melbelia.auto.signal.refresher.LocalNotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.melbelia.auto.signal.refresher.Utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotifyServiceTest {

    /**
     * JUnit makes a new instance per test and Robolectric a new application, so each test starts
     * with an empty alarm list.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void morningServiceSchedulesDailyAlarmThatPostsItsNotification() {
        // Flags 0 and start id 1; the plain intent stands for the app starting the service itself.
        Robolectric.buildService(MorningNotifyService.class, new Intent(app, MorningNotifyService.class)).create().startCommand(0, 1);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm repeats every AlarmManager.INTERVAL_DAY milliseconds.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // The next 09:00 must lie strictly ahead and at most a day away: run at 10:00 it is
        // tomorrow's 09:00, 23 hours ahead; run at 08:00 it is today's, 1 hour ahead.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);

        // the time comes: the alarm's intent starts the service, which posts the reminder
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // A fresh service instance receives the intent saved in the alarm's PendingIntent, with
        // start id 2, as if the alarm had fired.
        Robolectric.buildService(MorningNotifyService.class, fired).create().startCommand(0, 2);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Across both starts exactly one notification is posted.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(Constant.fire_base_morning_message,
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // a tap opens the app at its launcher screen
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Only the components are compared, so extras and flags on the launch intent do not
        // matter.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), tap.getComponent());
    }

    @Test
    public void rebootSchedulesBothRemindersAgain() {
        // onReceive is called directly with a boot intent instead of sending a broadcast.
        new ReBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Exactly two alarms: any duplicate or missing one fails here.
        assertEquals(2, scheduled.size());
        boolean morning = false, evening = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // Each alarm is tied to a reminder by the service class in its PendingIntent's saved
            // intent.
            String service = shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // The |= flags make the result independent of the order of the alarms in the list.
            morning |= service.equals(MorningNotifyService.class.getName()) && at.get(Calendar.HOUR_OF_DAY) == 9;
            evening |= service.equals(EveningNotifyService.class.getName()) && at.get(Calendar.HOUR_OF_DAY) == 20;
        }
        assertTrue(morning && evening);
    }
}
