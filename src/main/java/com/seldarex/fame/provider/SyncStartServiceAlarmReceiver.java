/*
 * Keeps the sync service running on a schedule: setAlarm registers a repeating broadcast to this
 * receiver, and each delivery starts SyncSchedulingService if the user is logged in and the
 * service is not already running. On Android O and later the service is started with
 * startForegroundService, which pairs with the startForeground call in the service's onCreate.
 */
package com.seldarex.fame.provider;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class SyncStartServiceAlarmReceiver extends BroadcastReceiver {
    /**
     * Calling setAlarm again reuses this request code and intent, so with FLAG_UPDATE_CURRENT the
     * same PendingIntent is produced and AlarmManager replaces the earlier repeating alarm instead
     * of adding another.
     */
    public static final int ALARM_REQUEST_CODE = 100;

    //Sync Time
    private static final long SYNC_INTERVAL_MS = 180000;

    @Override
    public void onReceive(Context context, Intent intent) {

        String is_login = TSPreferenceManager.getString(Config.KEY_IS_LOGGEDIN, context);
        if (is_login.equalsIgnoreCase("true")) {

            if (!Utils.isMyServiceRunning(context, SyncSchedulingService.class)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, SyncSchedulingService.class));
                } else {
                    context.startService(new Intent(context, SyncSchedulingService.class));
                }
            }
        }
    }


    /**
     * set Alaram
     */
    @SuppressLint("ShortAlarm")
    public void setAlarm(Context context) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent alaramIntent = new Intent(context, SyncStartServiceAlarmReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, alaramIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // SYNC_INTERVAL_MS is 180,000 ms, which is 3 minutes. The first trigger is now.
        // RTC_WAKEUP wakes the device, and repeating alarms are inexact since API 19.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), SYNC_INTERVAL_MS, pendingIntent);
    }
}
