/*
 * Gives the UI meter change records, plus meter make, supply type and SDO master lists, as
 * LiveData taken from one Repository, and passes inserts, a sync-status update and bulk deletes on
 * to that same repository. The ViewModel adds no logic of its own; every method delegates a single
 * call.
 */
package ralvidex.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import ralvidex.Repository;
import ralvidex.room.entity.MasterData_MeterMake;
import ralvidex.room.entity.MasterData_SupplyType;
import ralvidex.room.entity.MeterChange;
import ralvidex.room.entity.Sdo;

import java.util.List;

public class ViewModel_MeterChange extends AndroidViewModel {

    private Repository mRepository;
    private LiveData<List<MeterChange>> mAllMeterCh;
    private LiveData<List<MeterChange>> mTempMeterCh;
    private LiveData<List<MeterChange>> mUnSyncMeterCh;
    private LiveData<List<MasterData_MeterMake>> mAllMeterMake;
    private LiveData<List<MasterData_SupplyType>> mAllSupplyType;
    private LiveData<List<Sdo>> mAllSDO;

    public ViewModel_MeterChange(@NonNull Application application) {
        super(application);
        // The Repository is built from the Application rather than an activity, so it can live as
        // long as this ViewModel, which outlasts configuration changes.
        mRepository = new Repository(application);
    }

    //-------------- GET LIVE DATA ----------------------------------------------------------//
    public LiveData<List<MeterChange>> getmAllMeterCh() {
        // The field is reassigned on every call and never read back as a cache, so each caller
        // gets whatever the repository returns at that moment and should observe it once instead
        // of calling again.
        mAllMeterCh = mRepository.getAllMeterChange();
        return mAllMeterCh;
    }

    public LiveData<List<MeterChange>> getUnsyncedMeterChange() {
        mUnSyncMeterCh = mRepository.getUnsyncedMeterChange();
        return mUnSyncMeterCh;
    }

    public LiveData<List<MasterData_MeterMake>> getmAllMeterMake() {
        mAllMeterMake = mRepository.getAllMeterMake();
        return mAllMeterMake;
    }

    public LiveData<List<MasterData_SupplyType>> getmAllSupplyType() {
        mAllSupplyType = mRepository.getAllSupplyType();
        return mAllSupplyType;
    }

    public LiveData<List<Sdo>> getmAllSDO() {
        mAllSDO = mRepository.getAllSDO();
        return mAllSDO;
    }

    //-------------- INSERT OPERATIONS --------------------------------------------------------//
    public void insert(MeterChange meterChange) { mRepository.insert(meterChange);}

    public void insert(MasterData_MeterMake meterMake) {
        mRepository.insert(meterMake);
    }

    public void insert(MasterData_SupplyType supplyType) {
        mRepository.insert(supplyType);
    }

    public void insert(Sdo sdo) {
        mRepository.insert(sdo);
    }
    //-------------- UPDATE OPERATIONS --------------------------------------------------------//
    public void update(MeterChange meterChange) {
        // update only forwards to updateMcSyncStatus, so it is the path for changing a record's
        // sync state, not a general-purpose update.
        mRepository.updateMcSyncStatus(meterChange);
    }
    //-------------- DELETE OPERATIONS --------------------------------------------------------//
    public void deleteAllSupplyType() {
        // Each delete method clears a whole master table through the repository; this class offers
        // no delete for a single row.
        mRepository.deleteAllSupplyType();
    }
    public void deleteAllMeterMake() {mRepository.deleteAllMeterMake();}
    public void deleteAllSdo() {mRepository.deleteAllSDO();}


}
