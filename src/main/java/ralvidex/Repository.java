/*
 * Keeps the Room DAO for meter-change records and for the meter-make, supply-type and SDO master
 * data, plus the web client used to post one record. The constructor asks the DAO once for each
 * LiveData query and caches it, so observers of those getters see later table changes. The
 * list-returning getters run their DAO query on the caller's thread each time they are called, and
 * the sync job calls them from AsyncTask background threads. Inserts, deletes and the sync-status
 * update go through small AsyncTask subclasses that each hold the DAO. The key sent to the web
 * service is read from preferences once, at construction.
 */
package ralvidex;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.os.AsyncTask;
import android.util.Log;

import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.TSPreferenceManager;

import ralvidex.retrofit.RfClient;
import ralvidex.retrofit.http_pojo.ResponseMeterChangeCreate;
import ralvidex.room.AppDatabase;
import ralvidex.room.MeterChangeDao;
import ralvidex.room.entity.MasterData_MeterMake;
import ralvidex.room.entity.MasterData_SupplyType;
import ralvidex.room.entity.MeterChange;
import ralvidex.room.entity.Sdo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class Repository {

    private static final String TAG = "REPOSITORY";

    /**
     * The one DAO behind every query here and behind each background task this class starts.
     */
    private MeterChangeDao meterChangeDao;

    /**
     * LiveData over every meter-change row, created once in the constructor and returned as is by
     * getAllMeterChange.
     */
    private LiveData<List<MeterChange>> meterChData; // ALL
    /**
     * Result of the last getAllUnsyncedMeterChange call, overwritten on each call.
     */
    private List<MeterChange> unsyncedMeterChData;

    /**
     * LiveData over rows queried with sync flag "0"; getUnsyncedMeterChange replaces it with a new
     * query.
     */
    private LiveData<List<MeterChange>> unSyncmeterChData;
    private LiveData<List<MasterData_MeterMake>> meterMake;
    private LiveData<List<MasterData_SupplyType>> supplyType;
    private LiveData<List<Sdo>> mAllSDO;

    private LiveData<Boolean> meterCh_WsResponse;
    /**
     * Hold the results of the last getOldUnsyncedImages and getNewUnsyncedImages calls.
     */
    private List<MeterChange> oldUnsyncedImage, newUnsyncedImage;

    private RfClient rfClient;

    /**
     * Key read from preferences at construction and passed as the first argument of
     * pushToWebService.
     */
    private String base64Key;


    public Repository(Application application) {
        AppDatabase db = AppDatabase.getDbINSTANCE(application);
        meterChangeDao = db.meterChangeDao();

        meterChData = meterChangeDao.getAllMeterChange();
        meterMake = meterChangeDao.getAllMeterMake();
        supplyType = meterChangeDao.getAllSupplyType();
        mAllSDO = meterChangeDao.getAllSDO();
        // The sync job writes the flag as "1" once the server accepts a record, so "0" selects
        // records still waiting to be sent.
        unSyncmeterChData = meterChangeDao.getUnsyncedMeterChange("0");

        rfClient = new RfClient();
        // Read only here, so a key saved to preferences after this Repository is built is not seen
        // by it.
        base64Key = TSPreferenceManager.getString(Config.BASE_64_KEY, application);
    }

    /**
     * Sends one record through the shared client; the request runs on an IO thread, the callbacks
     * run on the main thread, and the method returns before any response arrives.
     */
    public void pushToWs(MeterChange meterChange) {
        RfClient rfClient = RfClient.getRfInstance();

        Observable<ResponseMeterChangeCreate> responseMeterChangeCreateObservable = rfClient.pushToWebService(base64Key, meterChange);


        responseMeterChangeCreateObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseMeterChangeCreate>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseMeterChangeCreate responseMeterChangeCreate) {
                        Log.i(TAG, "Got response");

                        boolean status = responseMeterChangeCreate.getStatus();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private List<MeterChange> tempMeterChange;

    public LiveData<List<MeterChange>> getAllMeterChange() {
        return meterChData;
    }

    /**
     * Runs the DAO query again and replaces the cached LiveData, so a caller still observing an
     * instance from an earlier call keeps observing that older one.
     */
    public LiveData<List<MeterChange>> getUnsyncedMeterChange() {
        unSyncmeterChData = meterChangeDao.getUnsyncedMeterChange("0");
        return unSyncmeterChData;
    }


    /**
     * Synchronous query on the caller's thread; the sync job sends the records in this list one
     * after another.
     */
    public List<MeterChange> getAllUnsyncedMeterChange() {

        unsyncedMeterChData = meterChangeDao.getAllUnsyncedMeterChange("0");
        return unsyncedMeterChData;
    }


    /**
     * The two flag strings go to the DAO unchanged; the sync job uploads the old-meter photo of
     * each row in the returned list.
     */
    public List<MeterChange> getOldUnsyncedImages() {
        oldUnsyncedImage = meterChangeDao.getOldUnsyncedImages("0", "1");
        return oldUnsyncedImage;
    }


    /**
     * Same flag strings as the old-image query; the sync job uploads the new-meter photo of each
     * returned row.
     */
    public List<MeterChange> getNewUnsyncedImages() {
        newUnsyncedImage = meterChangeDao.getNewUnsyncedImages("0", "1");
        return newUnsyncedImage;
    }

    /**
     * Direct DAO lookup by consumer id on the caller's thread, with no cached field.
     */
    public List<MeterChange> getAlreadySubmittedRecord(String consumerId) {
        return meterChangeDao.getAlreadySubmittedRecord(consumerId);
    }


    public LiveData<List<MasterData_MeterMake>> getAllMeterMake() {
        return meterMake;
    }


    public LiveData<List<MasterData_SupplyType>> getAllSupplyType() {
        return supplyType;
    }

    public LiveData<List<Sdo>> getAllSDO() {
        return mAllSDO;
    }


    /**
     * AsyncTask.execute uses the platform's serial executor, so a delete followed by inserts from
     * this process runs in the order of the calls.
     */
    public void deleteAllSupplyType() {
        new deleteSupplyTypeAsyncTask(meterChangeDao).execute();
    }

    public void deleteAllMeterMake() {
        new deleteMeterMakeAsyncTask(meterChangeDao).execute();
    }

    public void deleteAllSDO() {
        new deleteSDOAsyncTask(meterChangeDao).execute();
    }


    /**
     * Returns before the row is written; LiveData observers see the new row only after the
     * background task has run.
     */
    public void insert(MeterChange meterChange) {
        new insertMeterChangeAsyncTask(meterChangeDao).execute(meterChange);
    }

    public void insert(MasterData_MeterMake meterCh) {
        new insertMeterMakeAsyncTask(meterChangeDao).execute(meterCh);
    }

    public void insert(MasterData_SupplyType meterCh) {
        new insertSupplyTypeAsyncTask(meterChangeDao).execute(meterCh);
    }


    public void insert(Sdo sdo) {
        new insertSDOAsyncTask(meterChangeDao).execute(sdo);
    }


    /**
     * Writes the entity as the caller set it, so the sync flags and reference id stored are
     * whatever the job put on the object before the call.
     */
    public void updateMcSyncStatus(MeterChange meterChange) {
        new updateMcSyncStatus(meterChangeDao).execute(meterChange);
    }

    /**
     * Like each task class below, it uses only params[0], so further arguments are ignored and a
     * call with none fails on the background thread.
     */
    private static class updateMcSyncStatus extends AsyncTask<MeterChange, Void, Void> {

        private MeterChangeDao mAsyncTaskDao;

        updateMcSyncStatus(MeterChangeDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final MeterChange... params) {
            mAsyncTaskDao.updateMcSyncStatus(params[0]);
            return null;
        }
    }


    private static class insertMeterChangeAsyncTask extends AsyncTask<MeterChange, Void, Void> {

        private MeterChangeDao mAsyncTaskDao;

        insertMeterChangeAsyncTask(MeterChangeDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final MeterChange... params) {
            mAsyncTaskDao.insertMeterChange(params[0]);
            return null;
        }
    }

    private static class insertMeterMakeAsyncTask extends AsyncTask<MasterData_MeterMake, Void, Void> {

        private MeterChangeDao mAsyncTaskDao;

        insertMeterMakeAsyncTask(MeterChangeDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final MasterData_MeterMake... params) {
            mAsyncTaskDao.insertMasterDataMeterMake(params[0]);
            return null;
        }
    }


    private static class insertSupplyTypeAsyncTask extends AsyncTask<MasterData_SupplyType, Void, Void> {

        private MeterChangeDao mAsyncTaskDao;

        insertSupplyTypeAsyncTask(MeterChangeDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final MasterData_SupplyType... params) {
            mAsyncTaskDao.insertMasterDataSupplyType(params[0]);
            return null;
        }
    }

    private static class insertSDOAsyncTask extends AsyncTask<Sdo, Void, Void> {

        private MeterChangeDao mAsyncTaskDao;

        insertSDOAsyncTask(MeterChangeDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Sdo... params) {
            mAsyncTaskDao.insertUserSDO(params[0]);
            return null;
        }
    }


    /**
     * Takes no parameters; clears the whole supply-type table in the background.
     */
    private static class deleteSupplyTypeAsyncTask extends AsyncTask<Void, Void, Void> {

        private MeterChangeDao mAsyncTaskDao;

        deleteSupplyTypeAsyncTask(MeterChangeDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            mAsyncTaskDao.deleteAllSupplyType();
            return null;
        }
    }


    private static class deleteMeterMakeAsyncTask extends AsyncTask<Void, Void, Void> {

        private MeterChangeDao mAsyncTaskDao;

        deleteMeterMakeAsyncTask(MeterChangeDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            mAsyncTaskDao.deleteAllMeterMake();
            return null;
        }
    }


    private static class deleteSDOAsyncTask extends AsyncTask<Void, Void, Void> {

        private MeterChangeDao mAsyncTaskDao;

        deleteSDOAsyncTask(MeterChangeDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            mAsyncTaskDao.deleteAllSDO();
            return null;
        }
    }

}
