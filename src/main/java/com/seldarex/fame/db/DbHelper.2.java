package com.seldarex.fame.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.seldarex.fame.model.CheckReadingModel;
import com.seldarex.fame.model.MeterInspectionModel;
import com.seldarex.fame.model.MeterReplacementModel;
import com.seldarex.fame.model.NewMeterInstallationModel;
import com.seldarex.fame.model.ReconnectionModel;
import com.seldarex.fame.model.RecordDisconnectionModel;
import com.seldarex.fame.model.RegisterRaidModel;
import com.seldarex.fame.model.Section138ConsumerDataModel;
import com.seldarex.fame.model.UnRegisterRaidModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One helper backs every feature interface, so all of these tables live in one database. Where an
 * image is involved, sync runs in two stages. updateSec138ServerUrl sets is_image_synced together
 * with the server URL. The getUnSynced queries then pick rows with is_image_synced = 1 and
 * is_record_synced = 0. The update...IsSynced methods set is_record_synced = 1, so those rows drop
 * out of the next query.
 */
public class DbHelper extends SQLiteOpenHelper implements RecordDisconnectionInterface, Section138Interface, CheckReadingInterface, RegisterRaidInterface, UnRegisterRaidInterface,
        NewMeterInstallationInterface, MeterReplacementInterface, MasterConsumerListInterface,
        BookDtInterface, MaxAndMinOutstandingDtInterface, EkycInterface, MeterInspectionInterface {

    private static final String TAG;

    @Override
    public void updateSec138IsSynced(Section138ConsumerDataModel userData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        // Marks every section138 row with this account number as synced, so several rows for one
        // account are cleared together. The column is spelled "consumeracoountnumber" in this
        // table and must be matched exactly. A null account number makes update throw
        // IllegalArgumentException, which is not caught here.
        db.update("section138", values, "consumeracoountnumber = ?",
                new String[]{userData.getAccountNo()});
    }

    @Override
    public void updateRrIsSynced(RegisterRaidModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        // This table keys on consumer_account_no; each table names its account column differently,
        // so the where clause cannot be shared.
        db.update("register", values, "consumer_account_no = ?",
                new String[]{model.getCosumerAcNo()});
    }

    @Override
    public void updateUnRrIsSynced(UnRegisterRaidModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        // Keyed by mobile number rather than account, so all unregister rows sharing a mobile
        // number are marked synced at once.
        db.update("unregister", values, "mobile_number = ?",
                new String[]{model.getMobileNo()});
    }

    @Override
    public void updateNmIsSynced(NewMeterInstallationModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        // Here the column is "consumeraccountnumber", unlike section138 and
        // record_disconnection_table.
        db.update("newmeterinstallation", values, "consumeraccountnumber = ?",
                new String[]{model.getCosumerAcNo()});
    }

    @Override
    public void updateIsSynced(MeterInspectionModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        // meter_inspection uses consumer_account_number as its key column.
        db.update("meter_inspection", values, "consumer_account_number = ?",
                new String[]{model.getConsumerAcNo()});
    }

    @Override
    public void updateRMIsSynced(MeterReplacementModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        db.update("meterreplacement", values, "consumeraccountnumber = ?",
                new String[]{model.getCosumerAcNo()});
    }

    @Override
    public void updateCheckReadingIsSynced(CheckReadingModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        db.update("checkreading", values, "consumeraccountnumber = ?",
                new String[]{model.getConsumerAcNo()});
    }

    @Override
    public List<RecordDisconnectionModel> getUnSyncedDisconnectionRecord() {
        List<RecordDisconnectionModel> records = new ArrayList<>();

        // Only records whose image is already uploaded but whose data is not yet synced
        String SELECT_QUERY = "SELECT * FROM record_disconnection_table WHERE is_image_synced = 1 AND is_record_synced = 0";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(SELECT_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                RecordDisconnectionModel model = new RecordDisconnectionModel();
                // Column 0 is taken as the id, so the id must stay the first column of
                // record_disconnection_table. parseInt throws NumberFormatException on a null or
                // non-numeric value, and nothing here catches it.
                model.setId(Integer.parseInt(cursor.getString(0)));
                // getColumnIndex returns -1 for a column the table lacks, and reading index -1
                // throws. Every name below must therefore match the table exactly, including the
                // "consumeracoountnumber" spelling.
                model.setDisconnection(cursor.getString(cursor.getColumnIndex("discom")));
                model.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                model.setConsumerAcNo(cursor.getString(cursor.getColumnIndex("consumeracoountnumber")));
                model.setSlipNo(cursor.getString(cursor.getColumnIndex("slipnumber")));
                model.setConDate(cursor.getString(cursor.getColumnIndex("dateconsumer")));
                model.setSpinnerDisStatus(cursor.getString(cursor.getColumnIndex("statusdisconnection")));
                model.setSpinnerMeterStatus(cursor.getString(cursor.getColumnIndex("statusmeter")));
                model.setMeterReading(cursor.getString(cursor.getColumnIndex("readingmeter")));
                model.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                model.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                model.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                model.setmRemarks(cursor.getString(cursor.getColumnIndex("remarks")));

                model.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                model.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                model.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                model.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));

                model.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                model.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                model.setName(cursor.getString(cursor.getColumnIndex("name")));
                model.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                model.setTown(cursor.getString(cursor.getColumnIndex("town")));
                model.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                // total_outstanding is read as a float, so stored amounts come back rounded to
                // float precision. For example, 12345.67 reads back as 12345.669921875.
                model.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                model.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                model.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                model.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                model.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                model.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                model.setLoad(cursor.getString(cursor.getColumnIndex("load")));
                // created_time is read as a long; it is written from getCreatedTime on insert.
                model.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));
                model.setMobRefId(cursor.getString(cursor.getColumnIndex("mob_ref_id")));


                records.add(model);
            } while (cursor.moveToNext());
        }

        return records;
    }


    @Override
    public List<ReconnectionModel> getUnSyncedReconnectionRecord() {
        List<ReconnectionModel> records = new ArrayList<>();

        // Reconnection has no image stage. Every row with is_record_synced = 0 is returned,
        // whatever is_image_synced holds.
        String SELECT_QUERY = "SELECT * FROM record_reconnection_table WHERE is_record_synced = 0";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(SELECT_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                ReconnectionModel model = new ReconnectionModel();
                // Same positional id rule as the disconnection query: id must be column 0 and
                // numeric.
                model.setId(Integer.parseInt(cursor.getString(0)));
                model.setDiscom(cursor.getString(cursor.getColumnIndex("discom")));
                model.setAgencyOrEmployee(cursor.getString(cursor.getColumnIndex("agency_employee")));
                model.setArrearAmtPaid(cursor.getString(cursor.getColumnIndex("arrear_amt_paid")));
                model.setCounterReceiptNo(cursor.getString(cursor.getColumnIndex("counter_receipt_no")));
                model.setCreationTime(cursor.getString(cursor.getColumnIndex("creation_time")));
                model.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                model.setName(cursor.getString(cursor.getColumnIndex("name")));
                model.setOnlineTransNo(cursor.getString(cursor.getColumnIndex("online_transaction_no")));
                model.setReconnectionDate(cursor.getString(cursor.getColumnIndex("reconnection_date")));
                model.setReconnectionFeeReceiptNumber(cursor.getString(cursor.getColumnIndex("fee_receipt_no")));
                model.setReconnectionProcessingFee(cursor.getString(cursor.getColumnIndex("reconnection_fee")));
                model.setReconnectionRemarks(cursor.getString(cursor.getColumnIndex("reconnection_remarks")));
                // In this table the SDO and staff name sit in reconnection_-prefixed columns, not
                // the plain sdo column other tables use.
                model.setSdo(cursor.getString(cursor.getColumnIndex("reconnection_sdo")));
                model.setStaffMobileNumber(cursor.getString(cursor.getColumnIndex("staff_mobile_number")));
                model.setStaffName(cursor.getString(cursor.getColumnIndex("reconnection_staff_name")));
                model.setAccountNo(cursor.getString(cursor.getColumnIndex("consumeracoountnumber")));

                model.setMobRefId(cursor.getString(cursor.getColumnIndex("mob_ref_id")));
                model.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                model.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                records.add(model);
            } while (cursor.moveToNext());
        }
        return records;
    }


    @Override
    public void addRecordSection138Data(Section138ConsumerDataModel model) {
        Log.d(TAG, "createSubStation");

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("discom", model.getDisconnectionSpinner());
            values.put("consumeracoountnumber", model.getAccountNo());
            values.put("presentelectricityuse", model.getPresentElectricityUse());
            values.put("statusdisconnection", model.getSpinnerDisStatus());
            values.put("statusmeter", model.getSpinnerMeterStatus());
            values.put("currentmeterreading", model.getConCurrentReading());
            values.put("local_img_path", model.getImgProfile());
            values.put("latlong", model.getLatLong());
            values.put("remarks", model.getRemarks());
            values.put("policestationname", model.getConPoliceStationName());
            values.put("firdate", model.getConFirDate());
            values.put("firnumber", model.getConFirNumber());
            values.put("directsupply", model.getConDirectSupply());

            values.put("user_id", model.getUserId());
            values.put("device_id", model.getDeviceId());
            values.put("division", model.getDivision());
            values.put("sdo", model.getSdo());
            values.put("sc_no", model.getScNo());
            values.put("sub_station", model.getSubStation());
            values.put("gis_pole_no", model.getGisPoleNo());
            values.put("name", model.getName());


            values.put("address", model.getAddress());
            values.put("town", model.getTown());
            values.put("book_no", model.getBookNo());
            values.put("total_outstanding", model.getTotalOutStanding());
            values.put("last_pay_amount", model.getLastPayAmt());
            values.put("last_pay_date", model.getLastPayDate());
            values.put("mobile_no", model.getMobileNo());
            values.put("supply_typ", model.getSupplyType());
            values.put("load", model.getLoad());
            // Sync flags and server_img_url are not written here, so a new row takes the table
            // defaults for them. It only becomes eligible for getUnSyncedSec138Record once
            // updateSec138ServerUrl sets is_image_synced to 1.
            values.put("created_time", model.getCreatedTime());

            // Inserting Row
            db.insert("section138", null, values);

            // setTransactionSuccessful comes before updateSection138Done, so an exception from
            // that call is only logged and the insert still commits at endTransaction. db.insert
            // reports failure by returning -1 rather than throwing, so updateSection138Done runs
            // even when no row was written.
            db.setTransactionSuccessful();
            updateSection138Done(model.getAccountNo());

        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Section138ConsumerDataModel> getAllRecordSection138Data() {
        Log.d(TAG, "createSubStation");
        SQLiteDatabase db = this.getWritableDatabase();
        List<Section138ConsumerDataModel> dataList = new ArrayList<>();

        db.beginTransaction();
        Cursor cursor = db.rawQuery("SELECT * FROM section138", null);
        // The read runs inside a transaction. An exception part-way through the loop is logged and
        // the rows read so far are returned, so a caller can receive a partial list with no error
        // signal.
        try {
            if (cursor.moveToFirst()) {
                do {
                    Section138ConsumerDataModel model = new Section138ConsumerDataModel();
                    // Returns every section138 row whatever its sync flags. id and latlong are
                    // left unset on these models, unlike in getUnSyncedSec138Record.
                    model.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));
                    model.setAccountNo(cursor.getString(cursor.getColumnIndex("consumeracoountnumber")));
                    model.setSpinnerDisStatus(cursor.getString(cursor.getColumnIndex("statusdisconnection")));
                    model.setSpinnerMeterStatus(cursor.getString(cursor.getColumnIndex("statusmeter")));
                    model.setConCurrentReading(cursor.getString(cursor.getColumnIndex("currentmeterreading")));
                    model.setPresentElectricityUse(cursor.getString(cursor.getColumnIndex("presentelectricityuse")));
                    model.setImgProfile(cursor.getString(cursor.getColumnIndex("local_img_path")));
                    model.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                    model.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));

                    model.setConFirDate(cursor.getString(cursor.getColumnIndex("firdate")));
                    model.setConFirNumber(cursor.getString(cursor.getColumnIndex("firnumber")));
                    model.setConDirectSupply(cursor.getString(cursor.getColumnIndex("directsupply")));
                    model.setConPoliceStationName(cursor.getString(cursor.getColumnIndex("policestationname")));

                    model.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    model.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                    model.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                    model.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));
                    model.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));
                    model.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                    model.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                    model.setName(cursor.getString(cursor.getColumnIndex("name")));
                    model.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    model.setTown(cursor.getString(cursor.getColumnIndex("town")));
                    model.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                    model.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                    model.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                    model.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                    model.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                    model.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                    model.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                    model.setLoad(cursor.getString(cursor.getColumnIndex("load")));
                    dataList.add(model);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return dataList;
    }

    @Override
    public List<Section138ConsumerDataModel> getUnSyncedSec138Record() {
        Log.d(TAG, "getUnSyncedSec138Record");
        SQLiteDatabase db = this.getWritableDatabase();
        List<Section138ConsumerDataModel> DataList = new ArrayList<>();

        db.beginTransaction();
        // Same two-stage gate as the disconnection query: only rows whose image upload finished
        // and whose record has not yet been sent.
        Cursor cursor = db.rawQuery("SELECT * FROM section138 WHERE is_image_synced = 1 AND is_record_synced = 0", null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Section138ConsumerDataModel model = new Section138ConsumerDataModel();
                    // Here the id is looked up by name rather than position. A null id makes
                    // parseInt throw, which the catch below turns into an early end of the list.
                    model.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    model.setAccountNo(cursor.getString(cursor.getColumnIndex("consumeracoountnumber")));
                    model.setSpinnerDisStatus(cursor.getString(cursor.getColumnIndex("statusdisconnection")));
                    model.setSpinnerMeterStatus(cursor.getString(cursor.getColumnIndex("statusmeter")));
                    model.setConCurrentReading(cursor.getString(cursor.getColumnIndex("currentmeterreading")));
                    model.setPresentElectricityUse(cursor.getString(cursor.getColumnIndex("presentelectricityuse")));
                    model.setImgProfile(cursor.getString(cursor.getColumnIndex("local_img_path")));
                    model.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                    model.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));
                    model.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                    model.setConFirNumber(cursor.getString(cursor.getColumnIndex("firnumber")));
                    model.setConFirDate(cursor.getString(cursor.getColumnIndex("firdate")));
                    model.setConPoliceStationName(cursor.getString(cursor.getColumnIndex("policestationname")));
                    model.setConDirectSupply(cursor.getString(cursor.getColumnIndex("directsupply")));
                    model.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));

                    model.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    model.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                    model.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                    model.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));

                    model.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                    model.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                    model.setName(cursor.getString(cursor.getColumnIndex("name")));
                    model.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    model.setTown(cursor.getString(cursor.getColumnIndex("town")));
                    model.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                    model.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                    model.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                    model.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                    model.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                    model.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                    model.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                    model.setLoad(cursor.getString(cursor.getColumnIndex("load")));
                    model.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));

                    DataList.add(model);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return DataList;
    }

    @Override
    public void updateSec138ServerUrl(Section138ConsumerDataModel userData, String serverUrl) {
        Log.d(TAG, "updateSec138ServerUrl");

        SQLiteDatabase db = this.getWritableDatabase();
        // The update runs in its own transaction, and errors are only logged. A caller cannot tell
        // whether the URL was stored.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("is_image_synced", 1);
            values.put("server_img_url", serverUrl);

            // Every section138 row with this account number gets the URL and the image flag, not
            // only the one just uploaded. Both columns go in one update, so a row is never flagged
            // without its URL. A null account number makes update throw IllegalArgumentException,
            // which the catch only logs.
            db.update("section138", values, "consumeracoountnumber = ?",
                    new String[]{userData.getAccountNo()});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void addCheckReadingData(CheckReadingModel model) {
        Log.d(TAG, "createSubStation");

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("discom", model.getDisconnectionSpinner());
            values.put("consumeraccountnumber", model.getConsumerAcNo());
            // Values such as calavg, consumption and difference are stored as the model supplies
            // them; nothing here derives or checks them.
            values.put("calavg", model.getCalculateAvg());
            values.put("checkingdate", model.getCheckingDate());
            values.put("consumption", model.getConsumption());
            values.put("checkmeterreading", model.getCheckMeterReading());
            values.put("meterserialreading", model.getMeterSerialReading());
            values.put("difference", model.getDifference());
            values.put("meterstatus", model.getMeterStatusSpinner());

            values.put("local_img_path", model.getImgProfile());
            values.put("latlong", model.getLatLong());
            values.put("remarks", model.getRemarks());

            values.put("user_id", model.getUserId());
            values.put("device_id", model.getDeviceId());
            values.put("division", model.getDivision());
            values.put("sdo", model.getSdo());
            values.put("created_time", model.getCreatedTime());


            values.put("check_reading", model.getCheckReading());
            values.put("lab_number", model.getLabNumber());

            // Meter-correction fields are stored alongside the check reading in the same row, so a
            // correction is tied to this one reading.
            values.put("is_meter_no_corrected", model.getIsMeterNoCorrected());
            values.put("meter_no", model.getMeterNo());
            values.put("meter_make", model.getMeterMake());
            values.put("digits_in_meters", model.getDigitsInMeters());
            values.put("reading", model.getReading());

            values.put("sc_no", model.getScNo());
            values.put("sub_station", model.getSubStation());
            values.put("gis_pole_no", model.getGisPoleNo());
            values.put("name", model.getName());
            values.put("address", model.getAddress());
            values.put("town", model.getTown());
            values.put("book_no", model.getBookNo());
            values.put("total_outstanding", model.getTotalOutStanding());
            values.put("last_pay_amount", model.getLastPayAmt());
            values.put("last_pay_date", model.getLastPayDate());
            values.put("mobile_no", model.getMobileNo());
            values.put("supply_typ", model.getSupplyType());
            values.put("load", model.getLoad());

            // Inserting Row
            db.insert("checkreading", null, values);

            // As in addRecordSection138Data, the transaction is already marked successful. A
            // failure in updateCheckReadingDone does not undo the insert, and a failed insert (-1)
            // does not stop updateCheckReadingDone.
            db.setTransactionSuccessful();
            updateCheckReadingDone(model.getConsumerAcNo());

        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }


}
