/*
 * Shows a home menu of feature tiles and opens the matching screen for each tile, checking role
 * flags kept in preferences before most of them. When its view is created it schedules a one-shot
 * background job that receives the stored base key. On each start it makes sure periodic sync is
 * running: through an alarm below Android O, or a foreground service from O on. Two inner
 * AsyncTask classes push unsynced meter change records to the web service one at a time and then
 * upload each record's old and new meter images. Those tasks share index fields on the fragment,
 * and the image step sends the reference id that the record step stores on each record.
 */
package com.seldarex.fame.activity;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import ralvidex.Repository;
import ralvidex.jobscheduler.JobService_MeterChange;
import ralvidex.retrofit.RfClient;
import ralvidex.retrofit.http_pojo.ResponseMeterChangeCreate;
import ralvidex.room.entity.MeterChange;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.seldarex.fame.MyApplication;
import com.seldarex.fame.R;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.ConnectionDetector;
import com.seldarex.fame.provider.SyncSchedulingService;
import com.seldarex.fame.provider.SyncStartServiceAlarmReceiver;
import com.seldarex.fame.provider.TSPreferenceManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A Fragment that handles clicks on its own tiles and icon overlays through a single onClick
 * switch on the view id.
 */
public class MainActivity extends Fragment implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Clickable tiles, one per feature; onStart registers this fragment as their click listener.
     */
    private RelativeLayout rrDisconnection, rrRaid, rrMetering, rrSiteInspection, rrMasterList, rrDownloadData, rrDownload, rrBreakdown;
    Animation animShake;
    /**
     * The plain icons are only targets of the shake animation; the *Temp overlays are the views
     * that take clicks and shake the icon they belong to.
     */
    private ImageView ivDisconnection, ivRaid, ivCheckReading, ivMetering, ivDownloadData, ivMasterList, ivdownload, ivDisconnectionTemp, ivBreakdown,
            ivRaidTemp, ivCheckReadingTemp, ivMeteringTemp, ivDownloadDataTemp, ivMasterListTemp;

    /**
     * Held so the running sync tasks can be referenced; imgTast is replaced with a new
     * ImageUploadSync on every run that reaches the image step.
     */
    MeterChangeRecordsSync task;
    ImageUploadSync imgTast;
    /**
     * Index of the next meter change record to push. It is kept on the fragment, not on the task,
     * so it is reset at the start of each run.
     */
    private int count = 0;
    /**
     * Separate indexes for the old-image and new-image upload chains. Each one advances only when
     * its own upload succeeds. The next record starts only when both have advanced.
     */
    private int countOldImg = 0, countNewImg = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.activity_main, container, false);
        rrDisconnection = rootView.findViewById(R.id.rrDisconnection);
        rrRaid = rootView.findViewById(R.id.rrRaid);
        rrMetering = rootView.findViewById(R.id.rrMetering);
        rrSiteInspection = rootView.findViewById(R.id.rrSiteInspection);
        rrMasterList = rootView.findViewById(R.id.rrMasterList);
        rrDownloadData = rootView.findViewById(R.id.rrReconnection);
        rrDownload = rootView.findViewById(R.id.rrDownload);
        rrBreakdown = rootView.findViewById(R.id.rrBreakdown);
        ivDisconnection = rootView.findViewById(R.id.ivDisconnection);
        ivDisconnectionTemp = rootView.findViewById(R.id.ivDisconnectionTemp);
        ivRaid = rootView.findViewById(R.id.ivRaid);
        ivRaidTemp = rootView.findViewById(R.id.ivRaidTemp);
        ivCheckReading = rootView.findViewById(R.id.ivCheckReading);
        ivCheckReadingTemp = rootView.findViewById(R.id.ivCheckReadingTemp);
        ivMetering = rootView.findViewById(R.id.ivMetering);
        ivMeteringTemp = rootView.findViewById(R.id.ivMeteringTemp);
        ivDownloadData = rootView.findViewById(R.id.ivDownloadData);
        ivDownloadDataTemp = rootView.findViewById(R.id.ivDownloadDataTemp);
        ivMasterList = rootView.findViewById(R.id.ivMasterList);
        ivMasterListTemp = rootView.findViewById(R.id.ivMasterListTemp);
        ivdownload = rootView.findViewById(R.id.ivdownload);
        ivBreakdown = rootView.findViewById(R.id.ivBreakdown);
        // Loaded once and shared by every shake click, so starting it on one icon uses the same
        // Animation instance as the others.
        animShake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        // Runs on every view creation; the job is built with replaceCurrent false, so a job
        // already pending under the same tag is kept.
        initOfflineSyncService();
        return rootView;
    }

    /**
     * Builds and schedules a one-shot job for JobService_MeterChange and passes it the stored base
     * key.
     */
    private void initOfflineSyncService() {
        FirebaseJobDispatcher firebaseJobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(getActivity()));
        Bundle mbundle = new Bundle();
        // The key is read from preferences here and passed under "base_key", so the job gets the
        // value stored at scheduling time, not a later one.
        mbundle.putString("base_key", TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity()));

        // Runs once, as soon as any network is available (Trigger.NOW plus ON_ANY_NETWORK).
        // Lifetime.FOREVER keeps the job across device reboots, and failed runs are retried with
        // linear backoff.
        Job job = firebaseJobDispatcher.newJobBuilder()
                .setService(JobService_MeterChange.class)
                .setTag("sync_meterchange")
                .setRecurring(false)
                .setTrigger(Trigger.NOW)
                .setLifetime(Lifetime.FOREVER)
                .setReplaceCurrent(false)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
                .setExtras(mbundle)
                .build();

        // mustSchedule throws if the dispatcher cannot schedule the job, instead of returning a
        // result code like schedule does.
        firebaseJobDispatcher.mustSchedule(job);
    }

    /**
     * Listeners are set here rather than in onCreateView, so they are set again on every start;
     * the sync check also runs on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        rrDisconnection.setOnClickListener(this);
        rrDownloadData.setOnClickListener(this);
        rrSiteInspection.setOnClickListener(this);
        rrRaid.setOnClickListener(this);
        rrMasterList.setOnClickListener(this);
        rrMetering.setOnClickListener(this);
        rrDownload.setOnClickListener(this);
        rrBreakdown.setOnClickListener(this);
        ivDisconnectionTemp.setOnClickListener(this);
        ivDownloadDataTemp.setOnClickListener(this);
        ivMeteringTemp.setOnClickListener(this);
        ivRaidTemp.setOnClickListener(this);
        ivMasterListTemp.setOnClickListener(this);
        ivCheckReadingTemp.setOnClickListener(this);
        // Below Android O an alarm drives the sync. From O on, a foreground service is started
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent myIntent = new Intent(getActivity(), SyncStartServiceAlarmReceiver.class);
            // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so a non-null
            // result means the alarm is already registered. This only works if the request code
            // and the intent match what setAlarm registers.
            boolean running = (PendingIntent.getBroadcast(getActivity(), SyncStartServiceAlarmReceiver.ALARM_REQUEST_CODE, myIntent, PendingIntent.FLAG_NO_CREATE) != null);
            if (running) {
                Log.d("alarm", "is working");
            } else {
                Log.d("alarm", "is not working");
            }

            // The alarm is registered only when the FLAG_NO_CREATE probe found none, so repeated
            // starts do not add duplicate alarms.
            if (!running) {
                SyncStartServiceAlarmReceiver alarmManager = new SyncStartServiceAlarmReceiver();
                alarmManager.setAlarm(getActivity());
            }

        } else {
            // startForegroundService is the O+ call for starting a service from the background;
            // the service must then call startForeground within the system's time limit or be
            // stopped.
            Intent serviceIntent = new Intent(getActivity(), SyncSchedulingService.class);
            getActivity().startForegroundService(serviceIntent);
        }
    }

    @Override
    public void onClick(View v) {
        // Screens are gated by string flags in preferences compared case-insensitively with
        // "true": "is_je" must be true for disconnection and reconnection, while "is_approver"
        // must not be true for site inspection, master list and download.
        switch (v.getId()) {
            case R.id.rrDisconnection:
                String isJe = TSPreferenceManager.getString("is_je", getActivity());
                if (isJe.equalsIgnoreCase("true")) {
                    Intent intentDisconnection = new Intent(getActivity(), DisconnectionActivity.class);
                    intentDisconnection.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentDisconnection.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intentDisconnection);
                    // The hosting activity is added to the shared MyApplication.activities list
                    // after the next screen is launched.
                    MyApplication.activities.add(getActivity());
                } else {
                    Toast.makeText(getContext(), "Not authorised for this", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rrRaid:
                // This tile always refuses, whatever the role flags hold.
                Toast.makeText(getContext(), "Not authorised for this", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rrMetering:
                // Metering opens without any role check, as does breakdown.
                Intent intentMetering = new Intent(getActivity(), MeteringActivity.class);
                intentMetering.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentMetering.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentMetering);
                MyApplication.activities.add(getActivity());
                break;
            case R.id.rrSiteInspection:
                // The test is negated here: approvers are refused, and every other user is let
                // through.
                String isApprover = TSPreferenceManager.getString("is_approver", getActivity());
                if (!isApprover.equalsIgnoreCase("true")) {
                    Intent intentSiteInspection = new Intent(getActivity(), SiteInspectionActivity.class);
                    intentSiteInspection.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentSiteInspection.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intentSiteInspection);
                    MyApplication.activities.add(getActivity());
                } else {
                    Toast.makeText(getContext(), "Not authorised for this", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rrMasterList:
                isApprover = TSPreferenceManager.getString("is_approver", getActivity());
                if (!isApprover.equalsIgnoreCase("true")) {
                    Intent intentMasterList = new Intent(getActivity(), ConsumerListDataActivity.class);
                    intentMasterList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentMasterList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intentMasterList);
                    MyApplication.activities.add(getActivity());
                } else {
                    Toast.makeText(getContext(), "Not authorised for this", Toast.LENGTH_SHORT).show();
                }
                break;
            // This id belongs to the tile stored in the rrDownloadData field, and it opens
            // ReconnectionActivity.
            case R.id.rrReconnection:
                String isJeDD = TSPreferenceManager.getString("is_je", getActivity());
                if (isJeDD.equalsIgnoreCase("true")) {
                    Intent intentDownloadData = new Intent(getActivity(), ReconnectionActivity.class);
                    intentDownloadData.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentDownloadData.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intentDownloadData);
                    MyApplication.activities.add(getActivity());
                } else {
                    Toast.makeText(getContext(), "Not authorised for this", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rrDownload:
                // Connectivity is checked before the role flag, so an offline user sees the dialog
                // even if they would be refused.
                if (!ConnectionDetector.isConnectingToInternet(getActivity())) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setTitle("Alert");
                    dialog.setMessage("Wi-Fi or 3G/4G data connection is required" + "Please check your internet connection.");
                    dialog.setIcon(android.R.drawable.ic_delete);
                    // The listener does nothing; an AlertDialog button dismisses the dialog by
                    // default, so OK just closes it.
                    dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    dialog.show();
                } else {
                    String isApprover2 = TSPreferenceManager.getString("is_approver", getActivity());
                    if (!isApprover2.equalsIgnoreCase("true")) {
                        Intent intentDownloadData = new Intent(getActivity(), ConsumerDetailsActivity.class);
                        intentDownloadData.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentDownloadData.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intentDownloadData);
                        MyApplication.activities.add(getActivity());
                    } else {
                        Toast.makeText(getActivity(), "Not authorised for this", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.rrBreakdown:
                Intent intentBreakdown = new Intent(getActivity(), BreakdownInfoActivity.class);
                intentBreakdown.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentBreakdown.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentBreakdown);
                MyApplication.activities.add(getActivity());
                break;
            // Each overlay click only shakes its matching icon and opens nothing.
            case R.id.ivDisconnectionTemp:
                ivDisconnection.startAnimation(animShake);
                break;
            case R.id.ivDownloadDataTemp:
                ivDownloadData.startAnimation(animShake);
                break;
            case R.id.ivMeteringTemp:
                ivMetering.startAnimation(animShake);
                break;
            case R.id.ivRaidTemp:
                ivRaid.startAnimation(animShake);
                break;
            case R.id.ivMasterListTemp:
                ivMasterList.startAnimation(animShake);
                break;
            case R.id.ivCheckReadingTemp:
                ivCheckReading.startAnimation(animShake);
                break;
            // Opens Activity_FragmentHolder with no role or connectivity check; it fires only if a
            // view with this id has this fragment as its listener.
            case R.id.bTestScreen:
                startActivity(new Intent(getContext(), Activity_FragmentHolder.class));
                break;
        }
    }

    /**
     * Pushes every unsynced meter change record in list order and then starts ImageUploadSync, so
     * images are uploaded only after records have their reference ids.
     */
    private class MeterChangeRecordsSync extends AsyncTask<Void, Void, Void> {
        List<MeterChange> itemsToSync;
        Repository repo;

        @Override
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");
            String baseKey = TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity());
            repo = new Repository(getActivity().getApplication());
            // Database reads run here in doInBackground, off the main thread.
            itemsToSync = repo.getAllUnsyncedMeterChange();
            // The index lives on the fragment, so it must be reset before each run or a second run
            // would start past the end of its list.
            count = 0;
            // With a null or empty list there is nothing to push, and images still pending from
            // earlier runs are uploaded right away.
            if (itemsToSync != null && itemsToSync.size() > 0) {
                pushToWs(itemsToSync.get(0), baseKey);
            } else {
                imgTast = new ImageUploadSync();
                imgTast.execute();
            }
            // pushToWs only subscribes and returns, so doInBackground finishes before any response
            // arrives.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Shown as soon as doInBackground returns, which can come before any record has
            // actually reached the server.
            Toast.makeText(getActivity(), "Offline records synced", Toast.LENGTH_LONG).show();
            super.onPostExecute(aVoid);
        }

        /**
         * Triggered by publishProgress once the last record in the list has been pushed.
         */
        protected void onProgressUpdate(Void... progress) {
            Toast.makeText(getActivity(), "Data SYNCED", Toast.LENGTH_LONG).show();
            super.onProgressUpdate(progress);
        }

        /**
         * Pushes one record and, on success, calls itself for the record at the next index, so
         * only one request is in flight at a time.
         */
        public void pushToWs(final MeterChange meterChange, String base_key) {
            RfClient.getRfInstance().pushToWebService(base_key, meterChange)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseMeterChangeCreate>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseMeterChangeCreate value) {
                            Log.i(TAG, "Got response");
                            // The record is marked synced and given the server reference id, and
                            // this is saved before moving on, so the image step can send that id.
                            meterChange.setIsSynced("1");
                            meterChange.setReference_id(value.getRefId());
                            repo.updateMcSyncStatus(meterChange);
                            count++;

                            // With 3 records: count goes 1, 2, 3 after each success; records 1 and
                            // 2 are pushed at counts 1 and 2, and at 3 the image task starts and
                            // progress is published.
                            if (count < itemsToSync.size()) {
                                pushToWs(itemsToSync.get(count), base_key);
                            } else {
                                imgTast = new ImageUploadSync();
                                imgTast.execute();
                                publishProgress();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i(TAG, "Got response");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    /**
     * For each record with unsynced images, uploads the old and new meter images in parallel and
     * moves to the next record only after both uploads succeed.
     */
    private class ImageUploadSync extends AsyncTask<Void, Void, Void> {
        List<MeterChange> imgsToSync;
        Repository repo;
        JobParameters jobP;

        @Override
        protected Void doInBackground(Void... voids) {
            Log.i(TAG, "doInBackground");
            String baseKey = TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity());
            repo = new Repository(getActivity().getApplication());
            // Both counters are reset per run because they are fields on the fragment, shared with
            // any earlier run.
            imgsToSync = repo.getOldUnsyncedImages();
            countOldImg = 0;
            countNewImg = 0;
            // With a null or empty list no upload starts, and only the "Images synced" toast
            // appears.
            if (imgsToSync != null && imgsToSync.size() > 0) {
                pushImgsToWs(imgsToSync.get(0), baseKey);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(getActivity(), "Images synced", Toast.LENGTH_LONG).show();

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            Toast.makeText(getActivity(), "Data SYNCED", Toast.LENGTH_LONG).show();
        }

        // Uploads the old and new meter images of a record, then moves on to the next record
        void pushImgsToWs(final MeterChange mc, String key) {
            // The stored image values are used as local file paths; each one is wrapped in a File
            // and sent as a multipart body.
            String oldImgUrl = mc.getOldMeterImage();
            String newImgUrl = mc.getNewMeterImage();

            File oldImg = new File(oldImgUrl);
            File newImg = new File(newImgUrl);

            RequestBody requestFile1 =
                    RequestBody.create(MediaType.parse("multipart/form-data"), oldImg);

            // Both images go under the same form field name "file"; they are told apart by the
            // label part sent with each request.
            MultipartBody.Part body1 =
                    MultipartBody.Part.createFormData("file", oldImg.getName(), requestFile1);

            RequestBody requestFile2 =
                    RequestBody.create(MediaType.parse("multipart/form-data"), newImg);

            MultipartBody.Part body2 =
                    MultipartBody.Part.createFormData("file", newImg.getName(), requestFile2);

            RequestBody oldMeterLbl = RequestBody.create(MediaType.parse("text/plain"), "METER_CHANGE_OLD_METER");

            RequestBody newMeterLbl = RequestBody.create(MediaType.parse("text/plain"), "METER_CHANGE_NEW_METER");

            // The reference id comes from the record push, so it links each uploaded image to the
            // server record.
            RequestBody refId = RequestBody.create(MediaType.parse("text/plain"), mc.getReference_id());

            RequestBody modelId = RequestBody.create(MediaType.parse("text/plain"), "METER_CHANGE");

            // The old-image upload goes first, and the new-image upload is sent right after it
            // without waiting, so both requests are in flight together.
            Observable<ResponseMeterChangeCreate> mObs = RfClient.getRfInstance().upImgsToMeterChange(
                    key, oldMeterLbl, refId, modelId, body1);
            mObs.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseMeterChangeCreate>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseMeterChangeCreate value) {
                            Log.i(TAG, "Got response");
                            // The old-image flag is set on the same MeterChange object that the
                            // new-image callback updates, and both callbacks run on the main
                            // thread, so each save includes both flags set so far.
                            mc.setIsOldMeterImgSynched("1");
                            repo.updateMcSyncStatus(mc);
                            countOldImg++;
                            Toast.makeText(getContext(), countOldImg + " old img", Toast.LENGTH_SHORT).show();
                            // Moves to the record at countOldImg once both images of this record
                            // are uploaded. When the index reaches the list size, it reports
                            // progress instead.
                            if (countOldImg < imgsToSync.size()) {
                                if (countOldImg == countNewImg) pushImgsToWs(imgsToSync.get(countOldImg), key);
                            } else {
                                publishProgress();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i(TAG, "Got response");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            // mObs is reused for the second request; the first subscription is already active and
            // is not affected.
            mObs = RfClient.getRfInstance().upImgsToMeterChange(
                    key, newMeterLbl, refId, modelId, body2);
            mObs.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseMeterChangeCreate>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseMeterChangeCreate value) {
                            Log.i(TAG, "Got response");
                            // Only the new-image flag is set here; the record as a whole counts as
                            // done only when countOldImg and countNewImg are equal.
                            mc.setIsNewMeterImgSynched("1");
                            repo.updateMcSyncStatus(mc);
                            countNewImg++;
                            Toast.makeText(getContext(), countNewImg + " new img", Toast.LENGTH_SHORT).show();
                            // Advances on the new-image counter once the old image of this record
                            // is also uploaded.
                            if (countNewImg < imgsToSync.size()) {
                                // With 2 records: old 0 succeeds (old=1,new=0, wait); new 0
                                // succeeds (new=1 equals old=1, push record 1); old 1 succeeds
                                // (old=2, publish); new 1 succeeds (new=2, publish again), so the
                                // progress toast shows twice.
                                if (countNewImg == countOldImg) pushImgsToWs(imgsToSync.get(countNewImg), key);
                            } else {
                                publishProgress();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i(TAG, "Got response");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
