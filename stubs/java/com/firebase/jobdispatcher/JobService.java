// Stand-in for com.firebase.jobdispatcher.JobService (job dispatcher library): an android Service
// that runs onStartJob with the job's extras when FirebaseJobDispatcher starts it, and stops
// itself on jobFinished. A job is never rescheduled.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public abstract class JobService extends Service {

    private static final String TAG = "JobService";

    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";
    static final String EXTRA_REPLACE_CURRENT = "com.firebase.jobdispatcher.REPLACE_CURRENT";

    /**
     * The run that has not yet called jobFinished; while it is set, a new start of the same job
     * is dropped unless the job asks to replace the current one.
     */
    private volatile JobParameters current;

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        boolean replaceCurrent = extras.getBoolean(EXTRA_REPLACE_CURRENT);
        String tag = extras.getString(EXTRA_TAG);
        extras.remove(EXTRA_TAG);
        extras.remove(EXTRA_REPLACE_CURRENT);
        if (current != null) {
            if (!replaceCurrent) {
                Log.i(TAG, "job " + tag + " is still running, new start dropped");
                return START_NOT_STICKY;
            }
            onStopJob(current);
        }
        JobParameters params = new JobParameters(tag, extras);
        current = params;
        if (!onStartJob(params)) {
            jobFinished(params, false);
        }
        return START_NOT_STICKY;
    }

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        Log.i(TAG, "jobFinished " + job.getTag() + " needsReschedule=" + needsReschedule + " (not rescheduled)");
        if (current == job) {
            current = null;
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
