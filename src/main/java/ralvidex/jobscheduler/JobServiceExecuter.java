/*
 * Background task that logs one line and returns a fixed status string, with no other work or
 * state.
 */
package ralvidex.jobscheduler;

import android.os.AsyncTask;
import android.util.Log;

public class JobServiceExecuter extends AsyncTask<Void, Void, String> {
    private static final String TAG = "JobServiceExecuter";
    @Override
    protected String doInBackground(Void... params) {
        Log.i(TAG, "doInBackground: RUNNING");
        return "Task Running...";
    }
}
