package com.seldarex.fame.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.seldarex.fame.model.CheckReadingModel;
import com.seldarex.fame.model.RegisterRaidModel;
import com.seldarex.fame.model.UnRegisterRaidModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One open helper backs every feature interface, so all the tables used below live in the same
 * database. Uploads run in two stages: first the image (is_image_synced), then the record
 * (is_record_synced). The getUnSynced readers select only the rows between those two stages.
 */
public class DbHelper extends SQLiteOpenHelper implements RecordDisconnectionInterface, Section138Interface,CheckReadingInterface,RegisterRaidInterface,UnRegisterRaidInterface,
        NewMeterInstallationInterface,MeterReplacementInterface,MasterConsumerListInterface, BookDtInterface,MaxAndMinOutstandingDtInterface,EkycInterface,MeterInspectionInterface {

    private static final String TAG;

    /**
     * Reads every checkreading row, synced or not. Mapping runs inside a try, so if any row fails,
     * the error is only logged and the rows mapped before it are returned. An empty table gives an
     * empty list.
     */
    @Override
    public List<CheckReadingModel> getAllCheckReadingData() {
        Log.d(TAG, "createSubStation");
        SQLiteDatabase db = this.getWritableDatabase();
        List<CheckReadingModel> record = new ArrayList<>();
        String selectQuery = "SELECT * FROM checkreading";
        Cursor cursor = db.rawQuery(selectQuery, null);
        db.beginTransaction();
        try {
            if (cursor.moveToFirst()) {
                do {
                    CheckReadingModel checkReadingModel = new CheckReadingModel();
                    // The id is read as text and parsed. A null or non-numeric id throws
                    // NumberFormatException, which ends the loop and keeps only the earlier rows.
                    checkReadingModel.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    checkReadingModel.setConsumerAcNo(cursor.getString(cursor.getColumnIndex("consumeraccountnumber")));
                    checkReadingModel.setCalculateAvg(cursor.getString(cursor.getColumnIndex("calavg")));
                    checkReadingModel.setCheckingDate(cursor.getString(cursor.getColumnIndex("checkingdate")));
                    checkReadingModel.setConsumption(cursor.getString(cursor.getColumnIndex("consumption")));
                    checkReadingModel.setCheckMeterReading(cursor.getString(cursor.getColumnIndex("checkmeterreading")));
                    checkReadingModel.setMeterSerialReading(cursor.getString(cursor.getColumnIndex("meterserialreading")));
                    checkReadingModel.setDifference(cursor.getString(cursor.getColumnIndex("difference")));
                    checkReadingModel.setMeterStatusSpinner(cursor.getString(cursor.getColumnIndex("meterstatus")));
                    checkReadingModel.setImgProfile(cursor.getString(cursor.getColumnIndex("local_img_path")));
                    checkReadingModel.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                    // Check readings store coordinates in latlong, while register uses lat_long.
                    // getColumnIndex returns -1 for a name the table lacks, and reading index -1
                    // throws, so each name must match its own table's spelling.
                    checkReadingModel.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                    checkReadingModel.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                    checkReadingModel.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    checkReadingModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                    checkReadingModel.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                    checkReadingModel.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));

                    // For a NULL created_time, the cursor returns 0 rather than throwing.
                    checkReadingModel.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));
                    checkReadingModel.setCheckReading(cursor.getString(cursor.getColumnIndex("check_reading")));
                    checkReadingModel.setLabNumber(cursor.getString(cursor.getColumnIndex("lab_number")));
                    checkReadingModel.setIsMeterNoCorrected(cursor.getString(cursor.getColumnIndex("is_meter_no_corrected")));
                    checkReadingModel.setMeterNo(cursor.getString(cursor.getColumnIndex("meter_no")));
                    checkReadingModel.setMeterMake(cursor.getString(cursor.getColumnIndex("meter_make")));
                    checkReadingModel.setDigitsInMeters(cursor.getString(cursor.getColumnIndex("digits_in_meters")));
                    checkReadingModel.setReading(cursor.getString(cursor.getColumnIndex("reading")));
                    checkReadingModel.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                    checkReadingModel.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                    checkReadingModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                    checkReadingModel.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    checkReadingModel.setTown(cursor.getString(cursor.getColumnIndex("town")));
                    checkReadingModel.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                    // A NULL total_outstanding reads as 0.0.
                    checkReadingModel.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                    checkReadingModel.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                    checkReadingModel.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                    checkReadingModel.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                    checkReadingModel.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                    checkReadingModel.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                    checkReadingModel.setLoad(cursor.getString(cursor.getColumnIndex("load")));

                    record.add(checkReadingModel);
                } while (cursor.moveToNext());

            } db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return record;
    }

    @Override
    public void updateCheckReadingServerUrl(CheckReadingModel checkReadingModel, String serverUrl) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // Setting is_image_synced to 1 is what makes the row eligible for
            // getUnSyncedCheckReadingRecord, which also requires is_record_synced = 0.
            values.put("is_image_synced", 1);
            values.put("server_img_url", serverUrl);
            // Matches on consumer account number, not on id, so every checkreading row for that
            // account gets this URL and is_image_synced = 1 at once. A null account number cannot
            // be bound as a selection argument; the exception that follows is caught and logged
            // here.
            db.update("checkreading", values, "consumeraccountnumber = ?",
                    new String[]{checkReadingModel.getConsumerAcNo()});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns check readings whose image has been uploaded but whose data has not. Rows still
     * waiting on an image are left out until updateCheckReadingServerUrl flags them.
     */
    @Override
    public List<CheckReadingModel> getUnSyncedCheckReadingRecord() {
        List<CheckReadingModel> record = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Records whose image is uploaded but whose data is not yet synced
        String selectUnSyncedA = "SELECT * FROM checkreading WHERE is_image_synced = 1 AND is_record_synced = 0";
        // There is no try block here. A missing column or an unparsable id throws to the caller,
        // and no partial list comes back. When no row matches, the list is empty.
        Cursor cursor = db.rawQuery(selectUnSyncedA, null);
        if (cursor.moveToFirst()) {
            do {

                CheckReadingModel checkReadingModel = new CheckReadingModel();
                checkReadingModel.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                checkReadingModel.setConsumerAcNo(cursor.getString(cursor.getColumnIndex("consumeraccountnumber")));
                checkReadingModel.setCalculateAvg(cursor.getString(cursor.getColumnIndex("calavg")));
                checkReadingModel.setCheckingDate(cursor.getString(cursor.getColumnIndex("checkingdate")));
                checkReadingModel.setConsumption(cursor.getString(cursor.getColumnIndex("consumption")));
                checkReadingModel.setCheckMeterReading(cursor.getString(cursor.getColumnIndex("checkmeterreading")));
                checkReadingModel.setMeterSerialReading(cursor.getString(cursor.getColumnIndex("meterserialreading")));
                checkReadingModel.setDifference(cursor.getString(cursor.getColumnIndex("difference")));
                checkReadingModel.setMeterStatusSpinner(cursor.getString(cursor.getColumnIndex("meterstatus")));
                checkReadingModel.setImgProfile(cursor.getString(cursor.getColumnIndex("local_img_path")));
                checkReadingModel.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                checkReadingModel.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                checkReadingModel.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                checkReadingModel.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                checkReadingModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                checkReadingModel.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                checkReadingModel.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));
                checkReadingModel.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));


                checkReadingModel.setCheckReading(cursor.getString(cursor.getColumnIndex("check_reading")));
                checkReadingModel.setLabNumber(cursor.getString(cursor.getColumnIndex("lab_number")));
                checkReadingModel.setIsMeterNoCorrected(cursor.getString(cursor.getColumnIndex("is_meter_no_corrected")));
                checkReadingModel.setMeterNo(cursor.getString(cursor.getColumnIndex("meter_no")));
                checkReadingModel.setMeterMake(cursor.getString(cursor.getColumnIndex("meter_make")));
                checkReadingModel.setDigitsInMeters(cursor.getString(cursor.getColumnIndex("digits_in_meters")));
                checkReadingModel.setReading(cursor.getString(cursor.getColumnIndex("reading")));
                checkReadingModel.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                checkReadingModel.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                checkReadingModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                checkReadingModel.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                checkReadingModel.setTown(cursor.getString(cursor.getColumnIndex("town")));
                checkReadingModel.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                checkReadingModel.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                checkReadingModel.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                checkReadingModel.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                checkReadingModel.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                checkReadingModel.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                checkReadingModel.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                checkReadingModel.setLoad(cursor.getString(cursor.getColumnIndex("load")));

                record.add(checkReadingModel);
            } while (cursor.moveToNext());

        }
        return record;
    }

    /**
     * Inserts one register row and then marks the consumer as done. The column names written here
     * must stay the same as those read in getAllRegisterRadUser and getUnSyncedRegisterRecord.
     */
    @Override
    public void addRegisterRaid(RegisterRaidModel registerRaidModel) {
        Log.d(TAG, "createSubStation");
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("discom", registerRaidModel.getDisconnectionSpinner());
            values.put("consumer_account_no", registerRaidModel.getCosumerAcNo());
            values.put("consumer_user_name", registerRaidModel.getConsumerUserName());
            values.put("consumer_relationship_with_consumer", registerRaidModel.getRelationshipWithConsumer());
            values.put("electricity_theft_type", registerRaidModel.getIrregularities());
            values.put("raid_case_type", registerRaidModel.getCaseType());
            values.put("raid_report_no", registerRaidModel.getRaidReportNo());
            // The raid date is stored in consumer_date and the description in meter_reading. Both
            // register readers map these columns back the same way, so renaming one side alone
            // would swap or lose the values.
            values.put("consumer_date", registerRaidModel.getRaidDate());
            values.put("meter_reading", registerRaidModel.getDiscription());
            values.put("local_img_path", registerRaidModel.getImgProfile());
            values.put("lat_long", registerRaidModel.getLatLong());
            values.put("remarks", registerRaidModel.getRemarks());
            values.put("user_id", registerRaidModel.getUserId());
            values.put("device_id", registerRaidModel.getDeviceId());
            values.put("division", registerRaidModel.getDivision());
            values.put("sdo", registerRaidModel.getSdo());
            values.put("sc_no", registerRaidModel.getScNo());

            values.put("sub_station", registerRaidModel.getSubStation());
            values.put("gis_pole_no", registerRaidModel.getGisPoleNo());
            values.put("name", registerRaidModel.getName());
            values.put("address", registerRaidModel.getAddress());
            values.put("town", registerRaidModel.getTown());
            values.put("book_no", registerRaidModel.getBookNo());
            values.put("total_outstanding", registerRaidModel.getTotalOutStanding());
            values.put("last_pay_amount", registerRaidModel.getLastPayAmt());
            values.put("last_pay_date", registerRaidModel.getLastPayDate());
            values.put("mobile_no", registerRaidModel.getMobileNo());
            values.put("supply_typ", registerRaidModel.getSupplyType());
            values.put("load", registerRaidModel.getLoad());

            values.put("created_time", registerRaidModel.getCreatedTime());

            // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing.
            // The transaction is then still flagged successful, and the consumer is still marked
            // done, even when no register row was written.
            db.insert("register", null, values);
            db.setTransactionSuccessful();
            // updateRegisterConsumerDone runs while this transaction is still open and after it
            // has been flagged successful. Anything it throws lands in the catch below and is only
            // logged, so the caller gets no signal that the consumer was not marked.
            updateRegisterConsumerDone(registerRaidModel.getCosumerAcNo());

        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reads every register row. If a row fails to map, the same rule as getAllCheckReadingData
     * applies: the error is logged and the rows read before it are returned.
     */
    @Override
    public List<RegisterRaidModel> getAllRegisterRadUser() {
        Log.d(TAG, "createSubStation");

        List<RegisterRaidModel> record = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM register";
        Cursor cursor = db.rawQuery(selectQuery, null);
        db.beginTransaction();
        try {
            if (cursor.moveToFirst()) {
                do {
                    RegisterRaidModel registerRaidModel = new RegisterRaidModel();
                    registerRaidModel.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    registerRaidModel.setCosumerAcNo(cursor.getString(cursor.getColumnIndex("consumer_account_no")));
                    registerRaidModel.setCosumerUserName(cursor.getString(cursor.getColumnIndex("consumer_user_name")));
                    registerRaidModel.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));
                    registerRaidModel.setRelationshipWithConsumer(cursor.getString(cursor.getColumnIndex("consumer_relationship_with_consumer")));
                    registerRaidModel.setRaidReportNo(cursor.getString(cursor.getColumnIndex("raid_report_no")));
                    registerRaidModel.setelectricitTheftType(cursor.getString(cursor.getColumnIndex("electricity_theft_type")));
                    registerRaidModel.setCaseType(cursor.getString(cursor.getColumnIndex("raid_case_type")));
                    registerRaidModel.setRaidDate(cursor.getString(cursor.getColumnIndex("consumer_date")));
                    registerRaidModel.setDiscription(cursor.getString(cursor.getColumnIndex("meter_reading")));

                    registerRaidModel.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                    registerRaidModel.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                    registerRaidModel.setLatLong(cursor.getString(cursor.getColumnIndex("lat_long")));
                    registerRaidModel.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                    registerRaidModel.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    registerRaidModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                    registerRaidModel.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                    registerRaidModel.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));

                    registerRaidModel.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));
                    registerRaidModel.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                    registerRaidModel.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                    registerRaidModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                    registerRaidModel.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    registerRaidModel.setTown(cursor.getString(cursor.getColumnIndex("town")));
                    registerRaidModel.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                    registerRaidModel.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                    registerRaidModel.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                    registerRaidModel.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                    registerRaidModel.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                    registerRaidModel.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                    registerRaidModel.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                    registerRaidModel.setLoad(cursor.getString(cursor.getColumnIndex("load")));

                    record.add(registerRaidModel);
                } while (cursor.moveToNext());

            } db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return record;


    }


    /**
     * Marks the register image as uploaded so getUnSyncedRegisterRecord can return the row.
     */
    @Override
    public void updateRrServerUrl(RegisterRaidModel registerRaidModel, String url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("server_img_url", url);
        values.put("is_image_synced", 1);
        System.out.println("updateRrServerUrl registerRaidModel.getCosumerAcNo() == "+registerRaidModel.getCosumerAcNo());
        // Uses the same key rule for register: all rows with this consumer_account_no are updated
        // together. This update runs outside any transaction and without a try, so an exception,
        // including one from a null account number, reaches the caller.
        db.update("register", values, "consumer_account_no" +
                " = ?", new String[]{registerRaidModel.getCosumerAcNo()});


    }

    /**
     * Marks the unregister image as uploaded so getUnSyncedUnRegisterRecord can return the row. As
     * in updateRrServerUrl, exceptions are not caught here.
     */
    @Override
    public void updateUnRrServerUrl(UnRegisterRaidModel unRegisterRaidModel, String url1) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("server_img_url", url1);
        values.put("is_image_synced", 1);
        // Rows in unregister are matched by mobile_number. Every raid entry sharing that number
        // receives this URL and image flag together.
        db.update("unregister", values, "mobile_number" +
                " = ?", new String[]{unRegisterRaidModel.getMobileNo()});


    }


    /**
     * Returns register rows that have an uploaded image and is_record_synced = 0. This method uses
     * no transaction and no try, so mapping errors reach the caller.
     */
    @Override
    public List<RegisterRaidModel> getUnSyncedRegisterRecord() {
        List<RegisterRaidModel> record = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectUnSyncedA = "SELECT * FROM register WHERE is_image_synced = 1 AND is_record_synced = 0";
        Cursor cursor = db.rawQuery(selectUnSyncedA, null);
        if (cursor.moveToFirst()) {
            do {

                RegisterRaidModel registerRaidModel = new RegisterRaidModel();
                registerRaidModel.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                registerRaidModel.setCosumerAcNo(cursor.getString(cursor.getColumnIndex("consumer_account_no")));
                registerRaidModel.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));
                registerRaidModel.setCosumerUserName(cursor.getString(cursor.getColumnIndex("consumer_user_name")));
                registerRaidModel.setRelationshipWithConsumer(cursor.getString(cursor.getColumnIndex("consumer_relationship_with_consumer")));
                registerRaidModel.setRaidReportNo(cursor.getString(cursor.getColumnIndex("raid_report_no")));
                registerRaidModel.setelectricitTheftType(cursor.getString(cursor.getColumnIndex("electricity_theft_type")));
                registerRaidModel.setCaseType(cursor.getString(cursor.getColumnIndex("raid_case_type")));
                registerRaidModel.setRaidDate(cursor.getString(cursor.getColumnIndex("consumer_date")));
                registerRaidModel.setDiscription(cursor.getString(cursor.getColumnIndex("meter_reading")));

                registerRaidModel.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                registerRaidModel.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                registerRaidModel.setLatLong(cursor.getString(cursor.getColumnIndex("lat_long")));
                registerRaidModel.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                registerRaidModel.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                registerRaidModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                registerRaidModel.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                registerRaidModel.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));

                registerRaidModel.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                registerRaidModel.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                registerRaidModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                registerRaidModel.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                registerRaidModel.setTown(cursor.getString(cursor.getColumnIndex("town")));
                registerRaidModel.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                registerRaidModel.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                registerRaidModel.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                registerRaidModel.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                registerRaidModel.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                registerRaidModel.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                registerRaidModel.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                registerRaidModel.setLoad(cursor.getString(cursor.getColumnIndex("load")));
                registerRaidModel.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));

                record.add(registerRaidModel);
            } while (cursor.moveToNext());

        }
        return record;
    }

    /**
     * Applies the same two-flag selection to unregister. Its column names differ from register,
     * for example mobile_number, date_raid and raid_report_number.
     */
    @Override
    public List<UnRegisterRaidModel> getUnSyncedUnRegisterRecord() {
        List<UnRegisterRaidModel> recordUnRegister = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectUnSyncedA = "SELECT * FROM unregister WHERE is_image_synced = 1 AND is_record_synced = 0";
        Cursor cursor = db.rawQuery(selectUnSyncedA, null);
        if (cursor.moveToFirst()) {
            do {

                UnRegisterRaidModel unRegisterRaidModel = new UnRegisterRaidModel();
                // Unlike the other readers, this one reads id with getInt, so a NULL id becomes 0
                // instead of throwing.
                unRegisterRaidModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                unRegisterRaidModel.setConsumerCompounding(cursor.getString(cursor.getColumnIndex("consumer_compounding")));
                unRegisterRaidModel.setConsumerName(cursor.getString(cursor.getColumnIndex("consumer_name")));
                unRegisterRaidModel.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));
                unRegisterRaidModel.setFatherName(cursor.getString(cursor.getColumnIndex("father_name")));
                unRegisterRaidModel.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_number")));
                unRegisterRaidModel.setLandLineNo(cursor.getString(cursor.getColumnIndex("landlines_number")));
                unRegisterRaidModel.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                unRegisterRaidModel.setLandmark(cursor.getString(cursor.getColumnIndex("landmark")));
                unRegisterRaidModel.setRaidDate(cursor.getString(cursor.getColumnIndex("date_raid")));
                unRegisterRaidModel.setSpinnerElectricityTheftType(cursor.getString(cursor.getColumnIndex("electricity_theft_type")));
                unRegisterRaidModel.setCaseType(cursor.getString(cursor.getColumnIndex("raid_un_reg_case_type")));
                unRegisterRaidModel.setRaidReportNo(cursor.getString(cursor.getColumnIndex("raid_report_number")));
                unRegisterRaidModel.setAdharNo(cursor.getString(cursor.getColumnIndex("aadhar_number")));
                unRegisterRaidModel.setDescription(cursor.getString(cursor.getColumnIndex("description")));


                unRegisterRaidModel.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                unRegisterRaidModel.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                // Unregister stores coordinates as latlong, like checkreading and unlike register.
                unRegisterRaidModel.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                unRegisterRaidModel.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                unRegisterRaidModel.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                unRegisterRaidModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));


                unRegisterRaidModel.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));

                recordUnRegister.add(unRegisterRaidModel);
            } while (cursor.moveToNext());

        }
        return recordUnRegister;
    }

}
