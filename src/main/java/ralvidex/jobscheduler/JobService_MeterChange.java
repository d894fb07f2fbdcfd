/*
 * Background sync job that sends unsynced meter-change records to the web service, then each
 * record's old-meter photo, then its new-meter photo. Each stage is an AsyncTask that loads its
 * list from a fresh Repository and sends the first item. Each later item is sent only from the
 * onNext or onError callback of the previous request, on the main thread, and the last callback
 * starts the next stage. Progress is kept in three counters that onStartJob resets, and every
 * request carries the key from the job's extras under "base_key". The job ends through jobFinished
 * in the last stage, or early, asking for a reschedule, when a response is null.
 */
package ralvidex.jobscheduler;

import android.os.AsyncTask;
import android.util.Log;

import ralvidex.Repository;
import ralvidex.retrofit.RfClient;
import ralvidex.retrofit.http_pojo.ResponseMeterChangeCreate;
import ralvidex.room.entity.MeterChange;

import com.crashlytics.android.Crashlytics;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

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

public class JobService_MeterChange extends JobService {

    private static final String TAG = "JobService_MeterChange";

    /**
     * Stage tasks kept as fields; each stage creates and starts the next one with the same
     * JobParameters.
     */
    MeterChangeRecordsSync task;
    OldImageUploadSync oldImgTast;
    NewImageUploadSync newImgTast;

    /**
     * Index of the next item in each stage's list; they are outer-class fields so the callbacks of
     * each stage's nested observer can advance them.
     */
    private int count = 0, countOldImg = 0, countNewImg = 0;

    @Override
    public boolean onStartJob(JobParameters params) {

        Log.i(TAG, "onStartJob: STARTED");

        // Reset because each run loads new lists and the callbacks index into them starting from
        // item 0.
        count = 0;
        countOldImg = 0;
        countNewImg = 0;

        task = new MeterChangeRecordsSync();
        task.execute(params);

        // The work that this service "does" is done as AsyncTask
        // We need to tell the JobManager whether there's more work
        // processing (worker threads) or not (if the work is done
        // inside this method). So, we tell JobManager that there
        // IS more work, since AsyncTask has started a new worker
        // thread.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.i(TAG, "onStopJob: STOPPED");
        // Some system conditions have prevented this current
        // execution, so return true to indicate that the JobManager
        // reschedule this job to complete it.
        return true;
    }

    // Syncs the records first, then the old meter images, then the new meter images
    private class MeterChangeRecordsSync extends AsyncTask<JobParameters, Void, Void> {

        /**
         * Records loaded with sync flag "0", indexed by count.
         */
        List<MeterChange> itemsToSync;
        Repository repo;

        JobParameters jobP;

        @Override
        protected Void doInBackground(JobParameters... params) {
            try {
                Log.i(TAG, "doInBackground");
                // Kept in a field so the callbacks can pass it to jobFinished and to the next
                // stage.
                jobP = params[0];
                // Key taken from the job's extras rather than from preferences, and passed
                // explicitly to each request of this stage.
                String base64Key = jobP.getExtras().getString("base_key");

                // Built on the background thread so that its synchronous list query runs off the
                // main thread.
                repo = new Repository(getApplication());
                itemsToSync = repo.getAllUnsyncedMeterChange();

                // With no records to send, the job goes straight to the old-image stage.
                if (itemsToSync != null && itemsToSync.size() > 0) {
                    // Only the first record is sent here; the rest are chained from the callbacks
                    // below.
                    pushToWs(itemsToSync.get(0), base64Key);
                } else {
                    oldImgTast = new OldImageUploadSync();
                    oldImgTast.execute(jobP);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Subscribes and returns at once; the recursive calls from the callbacks form the loop
         * over itemsToSync, one request at a time.
         */
        void pushToWs(MeterChange meterChange, String base64Key) {
            RfClient rfClient = RfClient.getRfInstance();
            Observable<ResponseMeterChangeCreate> responseMeterChangeCreateObservable =
                    rfClient.pushToWebService(base64Key, meterChange);

            responseMeterChangeCreateObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseMeterChangeCreate>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseMeterChangeCreate responseMeterChangeCreate) {
                            Log.i(TAG, "Got response");

                            // A null response ends the whole job with a reschedule request, so the
                            // remaining records and both image stages wait for the next run.
                            if (responseMeterChangeCreate == null) {
                                jobFinished(jobP, true);
                                return;
                            }

                            // A record is marked only if status is true, the message equals
                            // "success" ignoring case and a reference id came back; for example
                            // status true with message "failed" leaves the flag "0" so the record
                            // is loaded again next run.
                            if (responseMeterChangeCreate.getStatus()) {
                                if (responseMeterChangeCreate.getStatusMsg().equalsIgnoreCase("success")) {
                                    if (responseMeterChangeCreate.getRefId() != null) {
                                        meterChange.setIsSynced("1");
                                        // The reference id stored here is what both image stages
                                        // later send as the consumer number.
                                        meterChange.setReference_id(responseMeterChangeCreate.getRefId());
                                        repo.updateMcSyncStatus(meterChange);
                                    }
                                }
                            }

                            // The index moves on whether or not the record was accepted; with 3
                            // records, count goes 1, 2, 3, and reaching 3 starts the old-image
                            // stage.
                            count++;
                            if (count < itemsToSync.size()) {
                                try {
                                    pushToWs(itemsToSync.get(count), base64Key);
                                } catch (Exception e) {
                                    Crashlytics.logException(e);
                                    e.printStackTrace();
                                }
                            } else {
                                oldImgTast = new OldImageUploadSync();
                                oldImgTast.execute(jobP);
                               publishProgress();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request is logged and handled like a rejected record: skip
                            // it and continue with the next index.
                            Crashlytics.logException(e);
                            Crashlytics.log("Crash in MeterChangeRecordsSync");

                            count++;
                            if (count < itemsToSync.size()) {
                                try {
                                    pushToWs(itemsToSync.get(count), base64Key);
                                } catch (Exception ex) {
                                    Crashlytics.logException(ex);
                                    ex.printStackTrace();
                                }
                            } else {
                                oldImgTast = new OldImageUploadSync();
                                oldImgTast.execute(jobP);
                                publishProgress();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private class OldImageUploadSync extends AsyncTask<JobParameters, Void, Void> {

        /**
         * Rows returned by getOldUnsyncedImages, indexed by countOldImg.
         */
        List<MeterChange> oldImgsToSync;
        JobParameters jobP;

        Repository repo;

        @Override
        protected Void doInBackground(JobParameters... params) {
            try {
                jobP = params[0];
                // Same "base_key" extra as the record stage, read again from the shared
                // JobParameters.
                String base64Key = jobP.getExtras().getString("base_key");

                repo = new Repository(getApplication());
                oldImgsToSync = repo.getOldUnsyncedImages();

                // With no old photos to send, the job moves on to the new-image stage.
                if (oldImgsToSync != null && oldImgsToSync.size() > 0) {
                    pushImgsToWs(oldImgsToSync.get(0), base64Key);
                } else {
                    newImgTast = new JobService_MeterChange.NewImageUploadSync();
                    newImgTast.execute(jobP);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Builds a multipart request: the photo file as part "file" under its own file name, plus
         * text parts for image type "METER_CHANGE_OLD_METER", consumer number and source
         * "METER_CHANGE".
         */
        void pushImgsToWs(MeterChange meterChange, String base64Key) {
            String consumerId = null;
            if (meterChange != null)
                consumerId = meterChange.getReference_id();

            String oldImageLocation = meterChange.getOldMeterImage();
            String newImgLocation = meterChange.getNewMeterImage();

            // The file path comes from the record; the request body is read from this File when
            // the request is written.
            File file = new File(oldImageLocation);
            RequestBody mFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), mFile);

            RequestBody imageType = RequestBody.create(MediaType.parse("text/plain"), "METER_CHANGE_OLD_METER");

            // The consumer number is the reference id the record stage saved after the server
            // accepted the record.
            RequestBody consumerNo = RequestBody.create(MediaType.parse("text/plain"), consumerId);
            RequestBody source = RequestBody.create(MediaType.parse("text/plain"), "METER_CHANGE");


            RfClient rfClient = RfClient.getRfInstance();
            Observable<ResponseMeterChangeCreate> httpResponse = rfClient.upImgsToMeterChange(base64Key, imageType, consumerNo, source, fileToUpload);

            httpResponse.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseMeterChangeCreate>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResponseMeterChangeCreate imgUploadResponse) {
                            Log.i(TAG, "Got response");
                            if (imgUploadResponse == null) {
                                jobFinished(jobP, true);
                                return;
                            }
                            // Only the old-image flag is set to "1"; the whole row is then written
                            // through the Repository's background update.
                            if (imgUploadResponse.getStatus()) {
                                meterChange.setIsOldMeterImgSynched("1");
                                repo.updateMcSyncStatus(meterChange);
                            }

                            // Moves on whether the upload succeeded or not, so a failed photo is
                            // skipped until a later run.
                            countOldImg++;
                            if (countOldImg < oldImgsToSync.size()) {
                                try {
                                    pushImgsToWs(oldImgsToSync.get(countOldImg), base64Key);
                                } catch (Exception e) {
                                    Crashlytics.logException(e);
                                    e.printStackTrace();
                                }
                            } else {
                                // After the last old photo, the new-image stage starts.
                                newImgTast = new NewImageUploadSync();
                                newImgTast.execute(jobP);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i(TAG, "Got response");
                            Crashlytics.logException(e);
                            Crashlytics.log("Crash in OldImageUploadSync");

                            // An upload error is handled like a rejected upload: the index moves
                            // on to the next photo.
                            countOldImg++;
                            if (countOldImg < oldImgsToSync.size()) {
                                try {
                                    pushImgsToWs(oldImgsToSync.get(countOldImg), base64Key);
                                } catch (Exception ex) {
                                    Crashlytics.logException(ex);
                                    ex.printStackTrace();
                                }
                            } else {
                                newImgTast = new NewImageUploadSync();
                                newImgTast.execute(jobP);
                                publishProgress();
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    private class NewImageUploadSync extends AsyncTask<JobParameters, Void, Void> {

        /**
         * Rows returned by getNewUnsyncedImages, indexed by countNewImg.
         */
        List<MeterChange> newImgsToSync;
        JobParameters jobP;

        Repository repo;

        @Override
        protected Void doInBackground(JobParameters... params) {
            try {
                jobP = params[0];

                String base64Key = jobP.getExtras().getString("base_key");

                repo = new Repository(getApplication());
                newImgsToSync = repo.getNewUnsyncedImages();

                if (newImgsToSync != null && newImgsToSync.size() > 0) {
                    pushImgsToWs(newImgsToSync.get(0), base64Key);
                } else {
                    // Nothing to upload, so the job ends here without asking for a reschedule.
                    jobFinished(jobP, false);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Same multipart layout as the old-image upload, but with the new photo's path and image
         * type "METER_CHANGE_NEW_METER".
         */
        void pushImgsToWs(MeterChange meterChange, String base64Key) {
            String newImgLocation = meterChange.getNewMeterImage();

            File file = new File(newImgLocation);
            RequestBody mFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), mFile);

            RequestBody imageType = RequestBody.create(MediaType.parse("text/plain"), "METER_CHANGE_NEW_METER");

            // Reads the reference id straight from the record; the record stage stored it there
            // after a successful post.
            RequestBody consumerNo = RequestBody.create(MediaType.parse("text/plain"), meterChange.getReference_id());
            RequestBody source = RequestBody.create(MediaType.parse("text/plain"), "METER_CHANGE");

            RfClient rfClient = RfClient.getRfInstance();

            Observable<ResponseMeterChangeCreate> httpResponse = rfClient.upImgsToMeterChange(base64Key, imageType, consumerNo, source, fileToUpload);

            httpResponse.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseMeterChangeCreate>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResponseMeterChangeCreate imgUploadResponse) {
                            Log.i(TAG, "Got response");

                            if (imgUploadResponse == null) {
                                jobFinished(jobP, true);
                                return;
                            }

                            // Marks only the new-image flag, then writes the row in the
                            // background.
                            if (imgUploadResponse.getStatus()) {
                                meterChange.setIsNewMeterImgSynched("1");
                                repo.updateMcSyncStatus(meterChange);
                            }

                            countNewImg++;
                            if (countNewImg < newImgsToSync.size()) {
                                try {
                                    pushImgsToWs(newImgsToSync.get(countNewImg), base64Key);
                                } catch (Exception e) {
                                    Crashlytics.logException(e);
                                    e.printStackTrace();
                                }
                            } else {
                                // After the last new photo the job finishes with reschedule set to
                                // true, so it asks to run again even when every upload succeeded.
                                jobFinished(jobP, true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "Got error response");
                            Crashlytics.logException(e);
                            Crashlytics.log("Crash in NewImageUploadSync");

                            // An error moves on like a rejected upload; after the last photo the
                            // job ends the same way as in onNext.
                            countNewImg++;
                            if (countNewImg < newImgsToSync.size()) {
                                try {
                                    pushImgsToWs(newImgsToSync.get(countNewImg), base64Key);
                                } catch (Exception ex) {
                                    Crashlytics.logException(ex);
                                    ex.printStackTrace();
                                }
                            } else {
                                jobFinished(jobP, true);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        }
    }

}
