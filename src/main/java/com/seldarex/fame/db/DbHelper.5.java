package com.seldarex.fame.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.model.MeterInspectionModel;
import com.seldarex.fame.model.MeterReplacementModel;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper holding the app's local database.
 * It inserts data into the tables and fetches data from them.
 * <p>
 * The CRUD operations of each table are declared in separate interfaces and implemented here,
 * which keeps their contracts apart from this class.
 * <p>
 * Rows are read into and written from model objects through their getters and setters.
 */
public class DbHelper extends SQLiteOpenHelper implements RecordDisconnectionInterface, Section138Interface,
        CheckReadingInterface, RegisterRaidInterface, UnRegisterRaidInterface,
        NewMeterInstallationInterface, MeterReplacementInterface, MasterConsumerListInterface, BookDtInterface,
        MaxAndMinOutstandingDtInterface, EkycInterface, MeterInspectionInterface {
    private static final String TAG;

    /**
     * Fetch all meter replacements from db
     *
     * @return list of meter replacements
     */
    @Override
    public List<MeterReplacementModel> getAllMeterReplacements() {
        // With no ORDER BY, rows come back in whatever order SQLite returns them.
        List<MeterReplacementModel> records = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();

        // Columns are looked up by name below, so their order in the table does not matter, but
        // each name must match the schema exactly.
        String QUERY = "SELECT * FROM meterreplacement";

        Cursor cursor = db.rawQuery(QUERY, null);
        // The rows are read while this transaction is open. Nothing is written, so the transaction
        // only brackets the read.
        db.beginTransaction();
        try {
            if (cursor.moveToFirst()) {
                do {
                    MeterReplacementModel model = new MeterReplacementModel();
                    // The id is read as text and parsed. A null or non-numeric value throws
                    // NumberFormatException. Here it is caught below, so the list keeps the rows
                    // built before the failing one.
                    model.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    model.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));
                    model.setCosumerAcNo(cursor.getString(cursor.getColumnIndex("consumeraccountnumber")));
                    model.setMeterInstallationDate(cursor.getString(cursor.getColumnIndex("meterinstallationdate")));
                    model.setMeterSerialNo(cursor.getString(cursor.getColumnIndex("meterserialnumber")));
                    model.setMeterManufacturer(cursor.getString(cursor.getColumnIndex("metermanufacturer")));
                    model.setOldMeterNo(cursor.getString(cursor.getColumnIndex("oldmeternumber")));
                    model.setMeterStatusSpineer(cursor.getString(cursor.getColumnIndex("meterstatus")));
                    model.setMeterBodySealNumber(cursor.getString(cursor.getColumnIndex("meterbodysealnumber")));
                    model.setMeterPaperSealNumber(cursor.getString(cursor.getColumnIndex("meterpapersealnumber")));
                    model.setMeterInitialReading(cursor.getString(cursor.getColumnIndex("meterinitialreading")));
                    model.setMeterMF(cursor.getString(cursor.getColumnIndex("metermf")));
                    model.setServiceConnectionNumber(cursor.getString(cursor.getColumnIndex("serviceconnectionnumber")));
                    model.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                    model.setServerImgOldMeterUrl(cursor.getString(cursor.getColumnIndex("server_old_meter_replacement_img_url")));
                    model.setServerImgMFormUrl(cursor.getString(cursor.getColumnIndex("server_img_mform_replacement_url")));
                    model.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                    model.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                    model.setmRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                    model.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    model.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                    model.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                    model.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));
                    model.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));
                    model.setDigitInMeter(cursor.getString(cursor.getColumnIndex("digitInMeter")));
                    model.setMeterMFormNumber(cursor.getString(cursor.getColumnIndex("meterMFormNumber")));
                    model.setImgOldMeter(cursor.getString(cursor.getColumnIndex("imgUploadOldMeter")));
                    model.setImgNewMeter(cursor.getString(cursor.getColumnIndex("imgUploadNewMeter")));
                    model.setImgMFormUpload(cursor.getString(cursor.getColumnIndex("imgUploadMForm")));
                    model.setMeterType(cursor.getString(cursor.getColumnIndex("meterType")));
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
                    records.add(model);
                } while (cursor.moveToNext());
            }
            // This is reached only if every row was read. Otherwise endTransaction below ends the
            // transaction without marking it successful.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The error is only logged, and the caller still gets the list built so far, possibly
            // empty.
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
            // Dont close database conection
        }
        // With an empty table, the cursor has no first row and an empty list is returned.
        return records;

    }

    /**
     * update server image url in meter Inspection table
     */
    @Override
    public void updateMeterInspectionServerUrl(MeterInspectionModel inspectionModel, String url) {
        // getWritableDatabase opens the database on first use, which may run the helper's create
        // or upgrade step.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("server_img_url", url);
        values.put("is_image_synced", 1);
        // Rows are matched by consumer account number, not by id, so every inspection row with
        // that number gets the same url and flag. When no row matches, nothing changes and no
        // error is raised. The returned row count is ignored.
        db.update("meter_inspection", values, "consumer_account_number = ?",
                new String[]{inspectionModel.getConsumerAcNo()});

    }

    /**
     * update server image url in Meter Replacement table
     */
    @Override
    public void updateMrServerUrl(MeterReplacementModel manufacturerReplacement, String serverImgUrl) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("server_img_url", serverImgUrl);
        // Setting this flag to 1 is one of the conditions getUnSyncedMeterReplacement checks
        // before a row is picked up.
        values.put("is_image_synced", 1);
        // Rows are matched by consumer account number, so all replacement rows sharing that number
        // are updated together. When none match, the call changes nothing.
        db.update("meterreplacement", values, "consumeraccountnumber = ?",
                new String[]{manufacturerReplacement.getCosumerAcNo()});
    }


    /**
     * update server image of old meter url in Meter Replacement table
     */
    @Override
    public void updateMrOldMeterServerUrl(MeterReplacementModel manufacturerReplacement, String serverImgOldMeterUrl) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("server_old_meter_replacement_img_url", serverImgOldMeterUrl);
        // This flag is separate from is_image_synced, so the old-meter image is tracked apart from
        // the main image.
        values.put("is_old_image_synced", 1);
        db.update("meterreplacement", values, "consumeraccountnumber = ?",
                new String[]{manufacturerReplacement.getCosumerAcNo()});
    }

    /**
     * update server image of M FORM url in Meter Replacement table
     */
    @Override
    public void updateMFormReplacementMrImageServerUrl(MeterReplacementModel manufacturerReplacement, String mFormServerImgUrl) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("server_img_mform_replacement_url", mFormServerImgUrl);
        // Setting this flag to 1 is the second image condition getUnSyncedMeterReplacement waits
        // for.
        values.put("is_m_form_image_synced", 1);
        db.update("meterreplacement", values, "consumeraccountnumber = ?",
                new String[]{manufacturerReplacement.getCosumerAcNo()});
    }

    /**
     * Fetch meter replacements whose images are synced but whose record is not yet synced
     *
     * @return list of unsynced meter replacements
     */
    @Override
    public List<MeterReplacementModel> getUnSyncedMeterReplacement() {
        List<MeterReplacementModel> manufacturerReplacementRecords = new ArrayList<>();
        // Each lookup below is by column name, so a renamed column in meterreplacement must also
        // be renamed here and in getAllMeterReplacements.
        SQLiteDatabase db = this.getWritableDatabase();
        // Only rows whose image flags have been set to 1 by updateMrServerUrl and
        // updateMFormReplacementMrImageServerUrl, and whose is_record_synced is still 0, are
        // returned. A row becomes eligible only after those image updates have run for its
        // consumer account number.
        String QUERY = "SELECT * FROM meterreplacement WHERE is_image_synced = 1 AND is_m_form_image_synced = 1 AND is_m_form_image_synced = 1 AND is_record_synced = 0";

        Cursor cursor = db.rawQuery(QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                MeterReplacementModel model = new MeterReplacementModel();
                // Unlike getAllMeterReplacements, this read has no try block, so a parse failure
                // here propagates to the caller.
                model.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                model.setCosumerAcNo(cursor.getString(cursor.getColumnIndex("consumeraccountnumber")));
                model.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));
                model.setMeterInstallationDate(cursor.getString(cursor.getColumnIndex("meterinstallationdate")));
                model.setMeterSerialNo(cursor.getString(cursor.getColumnIndex("meterserialnumber")));
                model.setMeterManufacturer(cursor.getString(cursor.getColumnIndex("metermanufacturer")));
                model.setOldMeterNo(cursor.getString(cursor.getColumnIndex("oldmeternumber")));
                model.setMeterStatusSpineer(cursor.getString(cursor.getColumnIndex("meterstatus")));
                model.setMeterBodySealNumber(cursor.getString(cursor.getColumnIndex("meterbodysealnumber")));
                model.setMeterPaperSealNumber(cursor.getString(cursor.getColumnIndex("meterpapersealnumber")));
                model.setMeterInitialReading(cursor.getString(cursor.getColumnIndex("meterinitialreading")));
                model.setMeterMF(cursor.getString(cursor.getColumnIndex("metermf")));
                model.setServiceConnectionNumber(cursor.getString(cursor.getColumnIndex("serviceconnectionnumber")));
                model.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                model.setServerImgOldMeterUrl(cursor.getString(cursor.getColumnIndex("server_old_meter_replacement_img_url")));
                model.setServerImgMFormUrl(cursor.getString(cursor.getColumnIndex("server_img_mform_replacement_url")));
                model.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                model.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                model.setmRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                model.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                model.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                model.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                model.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));
                model.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));
                model.setDigitInMeter(cursor.getString(cursor.getColumnIndex("digitInMeter")));
                model.setMeterMFormNumber(cursor.getString(cursor.getColumnIndex("meterMFormNumber")));
                model.setImgOldMeter(cursor.getString(cursor.getColumnIndex("imgUploadOldMeter")));
                model.setImgNewMeter(cursor.getString(cursor.getColumnIndex("imgUploadNewMeter")));
                model.setImgMFormUpload(cursor.getString(cursor.getColumnIndex("imgUploadMForm")));
                model.setMeterType(cursor.getString(cursor.getColumnIndex("meterType")));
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
                manufacturerReplacementRecords.add(model);
            } while (cursor.moveToNext());
        }

        return manufacturerReplacementRecords;
    }

    /**
     * Fetch meter inspections whose image is synced but whose record is not yet synced
     *
     * @return list of unsynced meter inspections
     */
    @Override
    public List<MeterInspectionModel> getUnSyncedMeterInspection() {
        List<MeterInspectionModel> meterRecords = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // An inspection carries a single image, so is_image_synced (set by
        // updateMeterInspectionServerUrl) together with is_record_synced = 0 decides eligibility.
        String QUERY = "SELECT * FROM meter_inspection WHERE is_image_synced = 1 AND is_record_synced = 0";

        Cursor cursor = db.rawQuery(QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                MeterInspectionModel model = new MeterInspectionModel();
                // With no try block here, a null or non-numeric id throws out of this method and
                // no list is returned.
                model.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                model.setConsumerAcNo(cursor.getString(cursor.getColumnIndex("consumer_account_number")));
                model.setDiscom(cursor.getString(cursor.getColumnIndex("discom")));
                model.setInspectionDate(cursor.getString(cursor.getColumnIndex("meter_inspection_date")));
                model.setMeterStatus(cursor.getString(cursor.getColumnIndex("meterstatus")));
                model.setMeterReading(cursor.getString(cursor.getColumnIndex("meter_reading")));
                model.setMeterPerformance(cursor.getString(cursor.getColumnIndex("meter_performance")));
                model.setImgSitePhotoUpload(cursor.getString(cursor.getColumnIndex("local_img_path")));
                model.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                model.setLatitudeLongitude(cursor.getString(cursor.getColumnIndex("latlong")));
                model.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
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
                meterRecords.add(model);
            } while (cursor.moveToNext());
        }

        return meterRecords;
    }

    /**
     * used to insert Consumer in db, first check Consumer is already exist or not,
     * if yes then update else insert as new record in db.
     */
    @Override
    public void addConsumerRecord(Consumer records) {
        Log.d(TAG, "createSubStation");
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // The consumer's own id is stored as serverid, apart from the table's local key.
            values.put("serverid", records.getId());
            values.put("discom", records.getDiscom());
            values.put("DIV_CODE", records.getDivCode());
            values.put("DIV_NAME", records.getDivisionName());
            values.put("SDO_CODE", records.getSdoCode());
            values.put("ACCT_ID", records.getAcctId());
            values.put("KNO", records.getkNo());
            values.put("MOBILE_NO", records.getMobileNo());
            values.put("LANDLINE_NO", records.getLandLineNo());
            values.put("BOOK_NO", records.getBookNo());
            values.put("SCNO", records.getScNo());
            values.put("SUPPLY_TYPE", records.getSupplyType());
            values.put("LOAD", records.getLoad());
            values.put("NAME", records.getName());
            values.put("ADDRESS", records.getAddress());
            values.put("LOAD_UNIT", records.getLoadUnit());
            values.put("DOC", records.getDoc());
            values.put("SECURITY_AMT", records.getSecurityAmt());
            values.put("CON_STATUS", records.getConStatus());
            values.put("SERIAL_NBR", records.getSerialNo());
            values.put("METER_MAKE", records.getMeterMake());
            values.put("MULTIPLY_FACTOR", records.getMultiplyFactor());
            values.put("METER_STATUS", records.getMeterStatus());
            values.put("LAST_BILL_DATE", records.getLastBillDate());
            values.put("CLOSE_READING", records.getCloaseReading());
            values.put("MDI", records.getMdi());
            values.put("BILL_BASIS", records.getBillBasis());
            values.put("BILL_TYP", records.getBillType());
            values.put("CONSUMPTION_CURR_MNTH", records.getConsumptionCurrtMonth());
            values.put("CONSUMPTION_PREV_MNTH", records.getConsumptionPreMonth());
            values.put("CONSUMPTION_PREV_TO_PREV_MNTH", records.getConsumptionPrevToPrevMonth());
            values.put("ARREAR", records.getArrear());
            values.put("LPSC", records.getLpse());
            values.put("CURRENT_ASSESSMENT", records.getCurrentAssessment());
            values.put("TOTAL_OUTSTANDING", records.getTotalOutStanding());
            values.put("LAST_OK_READING", records.getLastOkReading());
            values.put("LAST_OK_READ_STATUS", records.getLastOkReadStatus());
            values.put("METER_READ_FLTY_CNT", records.getMeterReadFltyCnt());
            values.put("LAST_PAY_AMT", records.getLastPayAmt());
            values.put("LAST_PAY_DATE", records.getLastPayDate());
            values.put("SUBSTATION", records.getSubStation());
            values.put("GIS_SUBSTATION", records.getGisSubStation());
            values.put("FEEDER", records.getFeeder());
            values.put("GIS_FEEDER", records.getGisFeeder());
            values.put("DT", records.getDt());
            values.put("GIS_DT", records.getGisDt());
            values.put("POLE_NO", records.getPoleNo());
            values.put("GIS_POLE_NO", records.getGisPoleNo());
            values.put("OPR_FLG", records.getOprFlag());
            values.put("BILL_AFTER_DATE", records.getBillAfterDate());
            values.put("METER_READ_REMARK", records.getMeterReadRemark());
            values.put("INSTALLATION_DATE", records.getInstallationDate());
            values.put("SBM_BILL_DATE", records.getSbmBillDate());
            values.put("SBM_MACHINE_ID", records.getSbmMachineId());
            values.put("BILL_CYC_CD", records.getBillCycCd());
            values.put("TOWN", records.getTown());
            values.put("SERVICE_CYC_CD", records.getServiceCycCd());
            values.put("CT_RATIO", records.getCtRatio());
            values.put("PT_RATIO", records.getPtRatio());
            values.put("MR_SOURCE_CD", records.getMrSourceCd());
            values.put("latitude", records.getLatitude());
            values.put("longitude", records.getLongitude());

            // When isConsumerExist reports a match, the row is overwritten in place by ACCT_ID
            // instead of being inserted again. All columns in values replace the stored ones.
            if (isConsumerExist(records)) {
                // Every row with this ACCT_ID receives the same values.
                db.update("consumerlist", values, "ACCT_ID = ?",
                        new String[]{records.getAcctId()});
            } else {
                // The insert's returned row id is ignored, so a failed insert is not reported
                // here.
                db.insert("consumerlist", null, values);
            }
            // This is marked only after the update or insert returned. If an exception is thrown
            // first, endTransaction discards the write.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The failure is only logged, and the caller is not told the consumer was not stored.
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            // endTransaction runs on both paths and commits only if setTransactionSuccessful was
            // reached.
            db.endTransaction();
            // Dont close database conection
        }
    }


}
