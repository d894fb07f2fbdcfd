package com.seldarex.fame.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.seldarex.fame.model.MeterInspectionModel;
import com.seldarex.fame.model.MeterReplacementModel;
import com.seldarex.fame.model.NewMeterInstallationModel;
import com.seldarex.fame.model.UnRegisterRaidModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store behind the field forms. Each add method writes one row in a transaction and then
 * calls a matching "Done" update keyed on the mobile number or the consumer account number.
 * Failures inside those methods are logged, not thrown, so callers cannot tell whether a row was
 * stored.
 */
public class DbHelper extends SQLiteOpenHelper implements
        RecordDisconnectionInterface, Section138Interface, CheckReadingInterface,
        RegisterRaidInterface, UnRegisterRaidInterface, NewMeterInstallationInterface, MeterReplacementInterface,
        MasterConsumerListInterface, BookDtInterface, MaxAndMinOutstandingDtInterface,
        EkycInterface, MeterInspectionInterface {

    private static final String TAG;

    /**
     * Stores one unregistered-raid record in the unregister table. The row's later "Done" update
     * is keyed by mobile number, so two records sharing a mobile number are not told apart by it.
     */
    @Override
    public void addUnRegisterRaid(UnRegisterRaidModel unRegisterRaidModel) {
        Log.d(TAG, "createSubStation");
        SQLiteDatabase db = getWritableDatabase();
        // Everything up to endTransaction below, including the "Done" call, runs inside this one
        // transaction.
        db.beginTransaction();
        try {

            ContentValues values = new ContentValues();
            values.put("discom", unRegisterRaidModel.getDisconnectionSpinner());
            values.put("consumer_name", unRegisterRaidModel.getConsumerName());
            values.put("consumer_compounding", unRegisterRaidModel.getCompounding());
            values.put("father_name", unRegisterRaidModel.getFatherName());
            values.put("mobile_number", unRegisterRaidModel.getMobileNo());
            values.put("landlines_number", unRegisterRaidModel.getLandLineNo());
            values.put("address", unRegisterRaidModel.getAddress());
            values.put("date_raid", unRegisterRaidModel.getRaidDate());
            values.put("electricity_theft_type", unRegisterRaidModel.getSpinnerElectricityTheftType());
            values.put("raid_un_reg_case_type", unRegisterRaidModel.getCaseType());
            values.put("raid_report_number", unRegisterRaidModel.getRaidReportNo());
            values.put("aadhar_number", unRegisterRaidModel.getAdharNo());
            values.put("description", unRegisterRaidModel.getDescription());
            values.put("local_img_path", unRegisterRaidModel.getImgProfile());
            values.put("latlong", unRegisterRaidModel.getLatLong());
            values.put("remarks", unRegisterRaidModel.getRemarks());
            values.put("user_id", unRegisterRaidModel.getUserId());
            values.put("device_id", unRegisterRaidModel.getDeviceId());
            values.put("created_time", unRegisterRaidModel.getCreatedTime());
            // SQLiteDatabase.insert returns -1 on a failed insert instead of throwing. The code
            // below therefore still runs, and the transaction is still marked successful.
            db.insert("unregister",
                    null, values);

            // The "Done" update runs after the success mark but before endTransaction. It is
            // reached only if nothing above threw.
            db.setTransactionSuccessful();
            updateUnRegisterDone(unRegisterRaidModel.getMobileNo());
        } catch (Exception e) {
            // Any exception is swallowed. With no success mark, endTransaction rolls back the
            // insert.
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            // This must run on every path. Otherwise the database stays locked in an open
            // transaction on this thread.
            db.endTransaction();
        }
    }


    /**
     * Returns every row of unregister in cursor order. An empty table gives an empty list, never
     * null.
     */
    @Override
    public List<UnRegisterRaidModel> getAllUnRegisterRadUser() {
        List<UnRegisterRaidModel> stations = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        // The query is issued before the transaction starts. Rows are fetched when moveToFirst
        // first positions the cursor, which happens inside the transaction.
        Cursor cursor = db.rawQuery("SELECT * FROM unregister", null);
        db.beginTransaction();
        try {

            // moveToFirst is false on an empty result, so the do/while body never runs on zero
            // rows.
            if (cursor.moveToFirst()) {
                do {

                    UnRegisterRaidModel unRegisterRaidModel = new UnRegisterRaidModel();
                    // Every column named here must exist in the table. getColumnIndex gives -1 for
                    // a missing one, and reading index -1 throws, which ends the loop through the
                    // catch below.
                    unRegisterRaidModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    unRegisterRaidModel.setConsumerName(cursor.getString(cursor.getColumnIndex("consumer_name")));
                    unRegisterRaidModel.setConsumerCompounding(cursor.getString(cursor.getColumnIndex("consumer_compounding")));
                    unRegisterRaidModel.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));
                    unRegisterRaidModel.setFatherName(cursor.getString(cursor.getColumnIndex("father_name")));
                    unRegisterRaidModel.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_number")));
                    unRegisterRaidModel.setLandLineNo(cursor.getString(cursor.getColumnIndex("landlines_number")));
                    unRegisterRaidModel.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    // addUnRegisterRaid writes neither landmark nor server_img_url. Rows stored
                    // only through it read back null here unless those columns declare defaults.
                    unRegisterRaidModel.setLandmark(cursor.getString(cursor.getColumnIndex("landmark")));
                    unRegisterRaidModel.setRaidDate(cursor.getString(cursor.getColumnIndex("date_raid")));
                    unRegisterRaidModel.setSpinnerElectricityTheftType(cursor.getString(cursor.getColumnIndex("electricity_theft_type")));
                    unRegisterRaidModel.setCaseType(cursor.getString(cursor.getColumnIndex("raid_un_reg_case_type")));
                    unRegisterRaidModel.setRaidReportNo(cursor.getString(cursor.getColumnIndex("raid_report_number")));
                    unRegisterRaidModel.setAdharNo(cursor.getString(cursor.getColumnIndex("aadhar_number")));
                    unRegisterRaidModel.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    unRegisterRaidModel.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                    unRegisterRaidModel.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                    unRegisterRaidModel.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                    unRegisterRaidModel.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                    unRegisterRaidModel.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    unRegisterRaidModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                    unRegisterRaidModel.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));
                    stations.add(unRegisterRaidModel);
                } while (cursor.moveToNext());
            }
            // The transaction wraps reads only, so committing or rolling it back changes no data.
            db.setTransactionSuccessful();
        } catch (
                Exception e) {
            // On an exception the list holds only the rows read before it, and that partial list
            // is returned without any sign of the failure.
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
        return stations;
    }

    /**
     * Stores one new-meter-installation row. Its "Done" update is keyed by consumer account
     * number. Failures are logged and rolled back, never thrown.
     */
    @Override
    public void addNewMeterInstallation(NewMeterInstallationModel newMeterInstallationModel) {
        Log.d(TAG, "createSubStation");
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {

            ContentValues values = new ContentValues();

            values.put("discom", newMeterInstallationModel.getDisconnectionSpinner());
            values.put("consumeraccountnumber", newMeterInstallationModel.getCosumerAcNo());
            values.put("serviceconnectionnumber", newMeterInstallationModel.getServiceConnectionNumber());
            values.put("meterinstallationdate", newMeterInstallationModel.getMeterInstallationDate());
            values.put("meterserialnumber", newMeterInstallationModel.getMeterSerialNo());
            values.put("metermanufacturer", newMeterInstallationModel.getMeterManufacturer());
            values.put("meterstatus", newMeterInstallationModel.getMeterStatusSpineer());
            values.put("meterbodysealnumber", newMeterInstallationModel.getMeterBodySealNumber());
            values.put("meterpapersealnumber", newMeterInstallationModel.getMeterBodySealNumber());
            values.put("meterinitialreading", newMeterInstallationModel.getMeterInitialReading());
            values.put("metermf", newMeterInstallationModel.getMeterMF());
            values.put("local_img_path", newMeterInstallationModel.getImgProfile());
            values.put("imgMFormUpload", newMeterInstallationModel.getImgMForm());
            values.put("latlong", newMeterInstallationModel.getLatLong());
            values.put("remarks", newMeterInstallationModel.getRemarks());
            values.put("user_id", newMeterInstallationModel.getUserId());
            values.put("device_id", newMeterInstallationModel.getDeviceId());
            values.put("division", newMeterInstallationModel.getDivision());
            values.put("sdo", newMeterInstallationModel.getSdo());
            // created_time is read back with getLong, so it is expected to fit a 64-bit integer.
            values.put("created_time", newMeterInstallationModel.getCreatedTime());
            values.put("digitInMeter", newMeterInstallationModel.getDigitInMeter());
            values.put("meterMFormNo", newMeterInstallationModel.getMeterMformNumber());
            values.put("meterType", newMeterInstallationModel.getMeterType());
            values.put("voltage", newMeterInstallationModel.getVoltage());
            values.put("ctr", newMeterInstallationModel.getCtr());
            values.put("sc_no", newMeterInstallationModel.getScNo());
            values.put("sub_station", newMeterInstallationModel.getSubStation());
            values.put("gis_pole_no", newMeterInstallationModel.getGisPoleNo());
            values.put("name", newMeterInstallationModel.getName());
            values.put("address", newMeterInstallationModel.getAddress());
            values.put("town", newMeterInstallationModel.getTown());
            values.put("book_no", newMeterInstallationModel.getBookNo());
            // total_outstanding is read back with getFloat. Large amounts can lose precision on
            // the way back; for example, 16777217 reads as 16777216.0.
            values.put("total_outstanding", newMeterInstallationModel.getTotalOutStanding());
            values.put("last_pay_amount", newMeterInstallationModel.getLastPayAmt());
            values.put("last_pay_date", newMeterInstallationModel.getLastPayDate());
            values.put("mobile_no", newMeterInstallationModel.getMobileNo());
            values.put("supply_typ", newMeterInstallationModel.getSupplyType());
            values.put("load", newMeterInstallationModel.getLoad());

            db.insert("newmeterinstallation",
                    null, values);

            db.setTransactionSuccessful();
            // Reached only when the insert did not throw; see the insert note in
            // addUnRegisterRaid.
            updateNewMeterInstallationDone(newMeterInstallationModel.getCosumerAcNo());
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns all rows of newmeterinstallation. An empty table gives an empty list, and an
     * exception gives the rows read before it.
     */
    @Override
    public List<NewMeterInstallationModel> getAllNewMeterInstallations() {
        List<NewMeterInstallationModel> stations = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM newmeterinstallation", null);
        db.beginTransaction();
        try {

            if (cursor.moveToFirst()) {
                do {

                    NewMeterInstallationModel newMeterInstallationModel = new NewMeterInstallationModel();
                    // The id is read as text and parsed. A null id throws inside parseInt, which
                    // ends the loop through the catch below.
                    newMeterInstallationModel.setId(Integer.parseInt(cursor.getString((cursor.getColumnIndex("id")))));
                    newMeterInstallationModel.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));
                    newMeterInstallationModel.setCosumerAcNo(cursor.getString(cursor.getColumnIndex("consumeraccountnumber")));
                    newMeterInstallationModel.setMeterInstallationDate(cursor.getString(cursor.getColumnIndex("meterinstallationdate")));
                    newMeterInstallationModel.setMeterSerialNo(cursor.getString(cursor.getColumnIndex("meterserialnumber")));
                    newMeterInstallationModel.setMeterManufacturer(cursor.getString(cursor.getColumnIndex("metermanufacturer")));
                    newMeterInstallationModel.setMeterStatusSpineer(cursor.getString(cursor.getColumnIndex("meterstatus")));
                    newMeterInstallationModel.setMeterBodySealNumber(cursor.getString(cursor.getColumnIndex("meterbodysealnumber")));
                    newMeterInstallationModel.setMeterPaperSealNumber(cursor.getString(cursor.getColumnIndex("meterpapersealnumber")));
                    newMeterInstallationModel.setMeterInitialReading(cursor.getString(cursor.getColumnIndex("meterinitialreading")));
                    newMeterInstallationModel.setMeterMF(cursor.getString(cursor.getColumnIndex("metermf")));
                    newMeterInstallationModel.setServiceConnectionNumber(cursor.getString(cursor.getColumnIndex("serviceconnectionnumber")));
                    newMeterInstallationModel.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                    newMeterInstallationModel.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                    newMeterInstallationModel.setMformServerUrl(cursor.getString(cursor.getColumnIndex("server_img_mform_url")));
                    newMeterInstallationModel.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                    newMeterInstallationModel.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                    newMeterInstallationModel.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    newMeterInstallationModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                    newMeterInstallationModel.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                    newMeterInstallationModel.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));
                    newMeterInstallationModel.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));
                    newMeterInstallationModel.setDigitInMeter(cursor.getString(cursor.getColumnIndex("digitInMeter")));
                    newMeterInstallationModel.setMeterMformNumber(cursor.getString(cursor.getColumnIndex("meterMFormNo")));
                    newMeterInstallationModel.setMeterType(cursor.getString(cursor.getColumnIndex("meterType")));
                    newMeterInstallationModel.setVoltage((cursor.getString(cursor.getColumnIndex("voltage"))));
                    newMeterInstallationModel.setCtr(cursor.getString(cursor.getColumnIndex("ctr")));
                    newMeterInstallationModel.setImgMForm(cursor.getString(cursor.getColumnIndex("imgMFormUpload")));
                    newMeterInstallationModel.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                    newMeterInstallationModel.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                    newMeterInstallationModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                    newMeterInstallationModel.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    newMeterInstallationModel.setTown(cursor.getString(cursor.getColumnIndex("town")));
                    newMeterInstallationModel.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                    newMeterInstallationModel.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                    newMeterInstallationModel.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                    newMeterInstallationModel.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                    newMeterInstallationModel.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                    newMeterInstallationModel.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                    newMeterInstallationModel.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                    newMeterInstallationModel.setLoad(cursor.getString(cursor.getColumnIndex("load")));
                    stations.add(newMeterInstallationModel);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
        return stations;
    }

    /**
     * Stores the uploaded photo URL and sets is_image_synced to 1. Every row with this consumer
     * account number is updated, not only the model's own id.
     */
    @Override
    public void updateNmServerUrl(NewMeterInstallationModel newMeterInstallationModel, String url) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("server_img_url", url);
        // This is one of the three flags that getUnSyncedNewMeterInstallation tests.
        values.put("is_image_synced", 1);
        sqLiteDatabase.update("newmeterinstallation", values, "consumeraccountnumber = ?",
                new String[]{newMeterInstallationModel.getCosumerAcNo()});
    }

    /**
     * Stores the uploaded M-form image URL and sets is_m_form_image_synced to 1. Like
     * updateNmServerUrl, it matches all rows with this consumer account number.
     */
    @Override
    public void updateNmMFormServerUrl(NewMeterInstallationModel newMeterInstallationModel, String url) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("server_img_mform_url", url);
        values.put("is_m_form_image_synced", 1);
        sqLiteDatabase.update("newmeterinstallation", values, "consumeraccountnumber = ?",
                new String[]{newMeterInstallationModel.getCosumerAcNo()});
    }

    /**
     * Has no transaction and no catch, unlike the other readers, so a failed query, a missing
     * column or an unparsable id reaches the caller. A row stays in this result until its
     * is_record_synced is no longer 0.
     */
    @Override
    public List<NewMeterInstallationModel> getUnSyncedNewMeterInstallation() {
        List<NewMeterInstallationModel> stations = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        // Rows whose photo and M-form image are uploaded but whose record is not yet synced
        Cursor cursor = db.rawQuery("SELECT * FROM newmeterinstallation"
                + " WHERE is_image_synced = 1 AND " +
                "is_m_form_image_synced = 1" + " AND is_record_synced = 0", null);

        // A row holding NULL in any of the three flags never matches the WHERE clause, because
        // NULL = 1 and NULL = 0 are not true in SQL.
        if (cursor.moveToFirst()) {
            do {
                NewMeterInstallationModel newMeterInstallationModel = new NewMeterInstallationModel();
                // A null or non-numeric id throws NumberFormatException out of this method.
                newMeterInstallationModel.setId(Integer.parseInt(cursor.getString((cursor.getColumnIndex("id")))));
                newMeterInstallationModel.setCosumerAcNo(cursor.getString(cursor.getColumnIndex("consumeraccountnumber")));
                newMeterInstallationModel.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));
                newMeterInstallationModel.setMeterInstallationDate(cursor.getString(cursor.getColumnIndex("meterinstallationdate")));
                newMeterInstallationModel.setMeterSerialNo(cursor.getString(cursor.getColumnIndex("meterserialnumber")));
                newMeterInstallationModel.setMeterManufacturer(cursor.getString(cursor.getColumnIndex("metermanufacturer")));
                newMeterInstallationModel.setMeterInitialReading(cursor.getString(cursor.getColumnIndex("meterinitialreading")));
                newMeterInstallationModel.setMeterBodySealNumber(cursor.getString(cursor.getColumnIndex("meterbodysealnumber")));
                newMeterInstallationModel.setMeterPaperSealNumber(cursor.getString(cursor.getColumnIndex("meterpapersealnumber")));
                newMeterInstallationModel.setMeterStatusSpineer(cursor.getString(cursor.getColumnIndex("meterstatus")));
                newMeterInstallationModel.setMeterMF(cursor.getString(cursor.getColumnIndex("metermf")));
                newMeterInstallationModel.setServiceConnectionNumber(cursor.getString(cursor.getColumnIndex("serviceconnectionnumber")));
                newMeterInstallationModel.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                newMeterInstallationModel.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                newMeterInstallationModel.setMformServerUrl(cursor.getString(cursor.getColumnIndex("server_img_mform_url")));
                newMeterInstallationModel.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                newMeterInstallationModel.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                newMeterInstallationModel.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                newMeterInstallationModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                newMeterInstallationModel.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                newMeterInstallationModel.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));
                newMeterInstallationModel.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));
                newMeterInstallationModel.setMeterMformNumber(cursor.getString(cursor.getColumnIndex("meterMFormNo")));
                newMeterInstallationModel.setMeterType(cursor.getString(cursor.getColumnIndex("meterType")));
                newMeterInstallationModel.setVoltage(cursor.getString(cursor.getColumnIndex("voltage")));
                newMeterInstallationModel.setCtr(cursor.getString(cursor.getColumnIndex("ctr")));
                newMeterInstallationModel.setImgMForm(cursor.getString(cursor.getColumnIndex("imgMFormUpload")));
                newMeterInstallationModel.setDigitInMeter(cursor.getString(cursor.getColumnIndex("digitInMeter")));
                newMeterInstallationModel.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                newMeterInstallationModel.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                newMeterInstallationModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                newMeterInstallationModel.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                newMeterInstallationModel.setTown(cursor.getString(cursor.getColumnIndex("town")));
                newMeterInstallationModel.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                newMeterInstallationModel.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                newMeterInstallationModel.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                newMeterInstallationModel.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                newMeterInstallationModel.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                newMeterInstallationModel.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                newMeterInstallationModel.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                newMeterInstallationModel.setLoad(cursor.getString(cursor.getColumnIndex("load")));
                stations.add(newMeterInstallationModel);
            } while (cursor.moveToNext());
        }
        return stations;
    }


    /**
     * Stores one meter-replacement row, including local paths for the old-meter, new-meter and
     * M-form images. Its "Done" update is keyed by consumer account number.
     */
    @Override
    public void addMeterReplacementData(MeterReplacementModel meterReplacementModel) {
        Log.d(TAG, "createSubStation");
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {

            ContentValues values = new ContentValues();
            values.put("discom", meterReplacementModel.getDisconnectionSpinner());
            values.put("consumeraccountnumber", meterReplacementModel.getCosumerAcNo());
            values.put("serviceconnectionnumber", meterReplacementModel.getServiceConnectionNumber());
            values.put("meterinstallationdate", meterReplacementModel.getMeterInstallationDate());
            values.put("meterserialnumber", meterReplacementModel.getMeterSerialNo());
            values.put("metermanufacturer", meterReplacementModel.getMeterManufacturer());
            values.put("oldmeternumber", meterReplacementModel.getOldMeterNo());
            values.put("meterstatus", meterReplacementModel.getMeterStatusSpineer());
            values.put("meterbodysealnumber", meterReplacementModel.getMeterBodySealNumber());
            values.put("meterpapersealnumber", meterReplacementModel.getMeterBodySealNumber());
            values.put("meterinitialreading", meterReplacementModel.getMeterInitialReading());
            values.put("metermf", meterReplacementModel.getMeterMF());
            values.put("latlong", meterReplacementModel.getLatLong());
            values.put("remarks", meterReplacementModel.getRemarks());
            values.put("user_id", meterReplacementModel.getUserId());
            values.put("device_id", meterReplacementModel.getDeviceId());
            values.put("division", meterReplacementModel.getDivision());
            values.put("sdo", meterReplacementModel.getSdo());
            values.put("digitInMeter", meterReplacementModel.getDigitInMeter());
            // This table names the column meterMFormNumber, while newmeterinstallation uses
            // meterMFormNo. Code reading either table must use that table's own name.
            values.put("meterMFormNumber", meterReplacementModel.getMeterMFormNumber());
            values.put("imgUploadOldMeter", meterReplacementModel.getImgOldMeter());
            values.put("imgUploadNewMeter", meterReplacementModel.getImgNewMeter());
            values.put("imgUploadMForm", meterReplacementModel.getImgMFormUpload());
            values.put("meterType", meterReplacementModel.getMeterType());
            values.put("sc_no", meterReplacementModel.getScNo());
            values.put("sub_station", meterReplacementModel.getSubStation());
            values.put("gis_pole_no", meterReplacementModel.getGisPoleNo());
            values.put("name", meterReplacementModel.getName());
            values.put("address", meterReplacementModel.getAddress());
            values.put("town", meterReplacementModel.getTown());
            values.put("book_no", meterReplacementModel.getBookNo());
            values.put("total_outstanding", meterReplacementModel.getTotalOutStanding());
            values.put("last_pay_amount", meterReplacementModel.getLastPayAmt());
            values.put("last_pay_date", meterReplacementModel.getLastPayDate());
            values.put("mobile_no", meterReplacementModel.getMobileNo());
            values.put("supply_typ", meterReplacementModel.getSupplyType());
            values.put("load", meterReplacementModel.getLoad());
            values.put("created_time", meterReplacementModel.getCreatedTime());
            db.insert("meterreplacement",
                    null, values);

            db.setTransactionSuccessful();
            // Reached only when the insert did not throw; a failed insert returning -1 still gets
            // here.
            updateMeterReplacementDone(meterReplacementModel.getCosumerAcNo());
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Stores one meter-inspection row with the site photo's local path. Its "Done" update is keyed
     * by consumer account number.
     */
    @Override
    public void addMeterInspection(MeterInspectionModel meterInspectionModel) {
        Log.d(TAG, "createSubStation");
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {

            ContentValues values = new ContentValues();
            values.put("discom", meterInspectionModel.getDiscom());
            // This table spells the column consumer_account_number, with underscores, unlike
            // consumeraccountnumber in the installation and replacement tables.
            values.put("consumer_account_number", meterInspectionModel.getConsumerAcNo());
            values.put("meter_inspection_date", meterInspectionModel.getInspectionDate());
            values.put("meterstatus", meterInspectionModel.getMeterStatus());
            values.put("meter_reading", meterInspectionModel.getMeterReading());
            values.put("meter_performance", meterInspectionModel.getMeterPerformance());
            values.put("latlong", meterInspectionModel.getLatitudeLongitude());
            values.put("remarks", meterInspectionModel.getRemarks());
            values.put("user_id", meterInspectionModel.getUserId());
            values.put("device_id", meterInspectionModel.getDeviceId());
            values.put("division", meterInspectionModel.getDivision());
            values.put("sdo", meterInspectionModel.getSdo());
            values.put("local_img_path", meterInspectionModel.getImgSitePhotoUpload());
            values.put("sc_no", meterInspectionModel.getScNo());
            values.put("sub_station", meterInspectionModel.getSubStation());
            values.put("gis_pole_no", meterInspectionModel.getGisPoleNo());
            values.put("name", meterInspectionModel.getName());
            values.put("address", meterInspectionModel.getAddress());
            values.put("town", meterInspectionModel.getTown());
            values.put("book_no", meterInspectionModel.getBookNo());
            values.put("total_outstanding", meterInspectionModel.getTotalOutStanding());
            values.put("last_pay_amount", meterInspectionModel.getLastPayAmt());
            values.put("last_pay_date", meterInspectionModel.getLastPayDate());
            values.put("mobile_no", meterInspectionModel.getMobileNo());
            values.put("supply_typ", meterInspectionModel.getSupplyType());
            values.put("load", meterInspectionModel.getLoad());
            values.put("created_time", meterInspectionModel.getCreatedTime());
            db.insert("meter_inspection",
                    null, values);

            db.setTransactionSuccessful();
            // Runs inside the still-open transaction, after the success mark. If it throws, the
            // catch only logs it, and whether the insert is committed then depends on what it did
            // to the transaction.
            updateMeterInspectionDone(meterInspectionModel.getConsumerAcNo());
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

}
