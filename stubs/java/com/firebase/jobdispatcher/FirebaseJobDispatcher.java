// Stand-in for com.firebase.jobdispatcher.FirebaseJobDispatcher (job dispatcher library): a
// scheduled job is run at once by starting its JobService with the job's extras.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

public class FirebaseJobDispatcher {

    private final Context context;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.context = driver.context;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public void mustSchedule(Job job) {
        Intent intent = new Intent(context, job.getService());
        if (job.getExtras() != null) {
            intent.putExtras(job.getExtras());
        }
        intent.putExtra(JobService.EXTRA_TAG, job.getTag());
        intent.putExtra(JobService.EXTRA_REPLACE_CURRENT, job.shouldReplaceCurrent());
        // The library throws ScheduleFailedException when its driver refuses the job; this stub
        // throws only when startService finds no service.
        if (context.startService(intent) == null) {
            throw new ScheduleFailedException("Job service not found: " + job.getService().getName());
        }
    }

    public static final class ScheduleFailedException extends RuntimeException {
        ScheduleFailedException(String message) {
            super(message);
        }
    }
}
