/*
 * Declares the Room queries over the four tables created in AppDatabase_Impl: insert, update,
 * delete and read operations for meter change records, and insert, clear and observe operations
 * for the sdo, meter make and supply type lookup tables. Methods returning List run at once and
 * return their rows; those returning LiveData deliver results to observers.
 */
package ralvidex.room;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import ralvidex.room.entity.MasterData_MeterMake;
import ralvidex.room.entity.MasterData_SupplyType;
import ralvidex.room.entity.MeterChange;
import ralvidex.room.entity.Sdo;

import java.util.List;

@Dao
public interface MeterChangeDao {

    // LiveData queries are re-emitted to observers whenever the queried table changes.

    //--------------MeterChange Entity Operations------------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMeterChange(MeterChange meterChange);

    /**
     * Matches the row by its primary key mob_ref_id; REPLACE makes a unique-constraint clash
     * replace the conflicting row instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateMcSyncStatus(MeterChange mcReport);

    /**
     * Removes every meter change row, synced or not.
     */
    @Query("DELETE FROM meterchange_table")
    void deleteAll();

    @Query("SELECT * FROM METERCHANGE_TABLE")
    LiveData<List<MeterChange>> getAllMeterChange();

    /**
     * mob_ref_id is TEXT, so DESC sorts as strings: between ids 9 and 10, the row with 9 is
     * returned. The list holds at most one row and is empty when the account has none.
     */
    @Query("SELECT * FROM METERCHANGE_TABLE WHERE account_no = :accountNo ORDER BY mob_ref_id DESC LIMIT 1")
    List<MeterChange> getAlreadySubmittedRecord(String accountNo);

    //----------UnSynced---Data-------------
    //Meter Change record
    @Query("SELECT * FROM METERCHANGE_TABLE Where is_synced = :sync")
    LiveData<List<MeterChange>> getUnsyncedMeterChange(String sync);

    /**
     * Same filter as getUnsyncedMeterChange but returns a one-off list; is_synced is TEXT, so the
     * argument must equal the stored string exactly.
     */
    @Query("SELECT * FROM METERCHANGE_TABLE Where is_synced = :sync")
    List<MeterChange> getAllUnsyncedMeterChange(String sync);

    //Images
    @Query("SELECT * FROM METERCHANGE_TABLE Where is_new_meter_img_synced = :syncNew AND is_synced= :syncMeter AND reference_id NOT NULL")
    List<MeterChange> getNewUnsyncedImages(String syncNew, String syncMeter);

    /**
     * Like getNewUnsyncedImages, this skips rows whose reference_id is null and needs both the
     * record flag and the image flag to equal the given strings.
     */
    @Query("SELECT * FROM METERCHANGE_TABLE Where is_old_meter_img_synced = :syncOld AND is_synced= :syncMeter AND reference_id NOT NULL")
    List<MeterChange> getOldUnsyncedImages(String syncOld, String syncMeter);

    //--------------SDO Entity Operations----------------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserSDO(Sdo sdo);

    @Query("DELETE FROM table_sdo")
    void deleteAllSDO();

    @Query("SELECT * FROM TABLE_SDO")
    LiveData<List<Sdo>> getAllSDO();


    //-------------MasterData_MeterMake Entity Operations----------------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMasterDataMeterMake(MasterData_MeterMake masterDataMeterMake);

    @Query("DELETE FROM table_metermake")
    void deleteAllMeterMake();

    @Query("SELECT * FROM TABLE_METERMAKE")
    LiveData<List<MasterData_MeterMake>> getAllMeterMake();

    //-------------MasterData_SupplyType Entity Operations----------------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMasterDataSupplyType(MasterData_SupplyType supplyType);

    @Query("DELETE FROM table_supplytype")
    void deleteAllSupplyType();

    @Query("SELECT * FROM TABLE_SUPPLYTYPE")
    LiveData<List<MasterData_SupplyType>> getAllSupplyType();

}
