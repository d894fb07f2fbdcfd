/*
 * Job service that runs its work on a new thread: the work logs, sleeps two seconds, logs again
 * and then reports completion without reschedule, even if the sleep is interrupted.
 */
package ralvidex.jobscheduler;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class ScheduledJobService extends JobService {
    private static final String TAG = "ScheduledJobService";

    @Override
    public boolean onStartJob(JobParameters params) {
        // Returning true tells the dispatcher that work continues after this method returns.
        new Thread(() -> codeYouWantToRun(params)).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a stopped run is not retried.
        return false;
    }

    public void codeYouWantToRun(JobParameters params) {
        try {
            Log.d(TAG, "completeJob: jobStarted");
            Thread.sleep(2000);
            Log.d(TAG, "completeJob: jobFinished");
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // In finally so the job is reported finished on the interrupted path too.
            jobFinished(params, false);
        }
    }
}
