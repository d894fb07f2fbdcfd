/*
 * Runs one outgoing sync per start command: onStartCommand spawns a thread that launches
 * SyncOutAsyncTask with the service as its context and then asks the service to stop. On Android O
 * and later, onCreate first puts the service in the foreground with a minimum-priority
 * notification, which a service started through startForegroundService, as
 * SyncStartServiceAlarmReceiver does, must do soon after it is created.
 */
package com.seldarex.fame.provider;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import asynctask.SyncOutAsyncTask;

import com.seldarex.fame.R;

import java.io.File;

public class SyncSchedulingService extends Service {

    public static final String TAG = "Scheduling Demo";
    final String state = Environment.getExternalStorageState();
    File[] files = null;
    Context mContext = null;

    @Override
    public IBinder onBind(final Intent intent) {
        Log.i(TAG, "Service onBind");
        return null;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "Service onCreate");
        mContext = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "my_service";
            String channelName = "My Background Service";

            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setSmallIcon(R.drawable.ic_app_icon)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .build();
            startForeground(101, notification);
        }

    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        files = null;
        Log.i(TAG, "Service onStartCommand ");

        Runnable r = new Runnable() {
            @Override
            public void run() {
                // The lock is the Runnable itself, a new object for each start command, so it does
                // not keep two starts from overlapping.
                synchronized (this) {
                    SyncOutAsyncTask synchronizationAsyncTask = new SyncOutAsyncTask(mContext);
                    synchronizationAsyncTask.execute();
                    // stopSelf is called right after execute hands the work to the task, so the
                    // service can stop while the task is still running.
                    stopSelf();
                }
            }
        };
        Thread thr = new Thread(r);
        thr.start();
        // START_STICKY lets the system recreate the service after killing it, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "Service onDestroy");
    }
}
