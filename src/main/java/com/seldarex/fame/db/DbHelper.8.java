package com.seldarex.fame.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.seldarex.fame.model.CheckReadingModel;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.model.MeterInspectionModel;

import java.util.ArrayList;
import java.util.List;

    /**
     * One SQLiteOpenHelper backs the local storage for every field activity interface listed, so
     * all of them share one database connection and schema.
     */
    public class DbHelper extends SQLiteOpenHelper implements
            RecordDisconnectionInterface, Section138Interface,
            CheckReadingInterface, RegisterRaidInterface,
            UnRegisterRaidInterface, NewMeterInstallationInterface, MeterReplacementInterface,
            MasterConsumerListInterface, BookDtInterface,
            MaxAndMinOutstandingDtInterface, EkycInterface, MeterInspectionInterface
    {

        /**
         * Log tag for errors caught while searching consumers.
         */
        private static final String TAG;
        /**
         * Returns every meter_inspection row whose photo has not yet been uploaded
         * (is_image_synced = 0), in the order SQLite returns them, or an empty list when there are
         * none.
         */
        @Override
    public List<MeterInspectionModel> getUnSyncedImageMeterInspection()
    {
        List<MeterInspectionModel> imageList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        String query = "SELECT * FROM meter_inspection WHERE is_image_synced = 0 ";

        Cursor c = db.rawQuery(query, null);

        // moveToFirst is false for an empty result, so the do-while never reads a row from an
        // empty cursor.
        if (c.moveToFirst()) {
            do {
                MeterInspectionModel meterInspectionModel = new MeterInspectionModel();
                // The id column is read as text and parsed; a null or non-numeric id throws
                // NumberFormatException, and no rows are returned.
                meterInspectionModel.setId(Integer.parseInt(c.getString(c.getColumnIndex("id"))));
                meterInspectionModel.setConsumerAcNo(c.getString(c.getColumnIndex("consumer_account_number")));
                meterInspectionModel.setDiscom(c.getString(c.getColumnIndex("discom")));
                meterInspectionModel.setInspectionDate(c.getString(c.getColumnIndex("meter_inspection_date")));
                meterInspectionModel.setMeterStatus(c.getString(c.getColumnIndex("meterstatus")));
                meterInspectionModel.setMeterReading(c.getString(c.getColumnIndex("meter_reading")));
                meterInspectionModel.setMeterPerformance(c.getString(c.getColumnIndex("meter_performance")));
                // The local photo path and any server URL both travel with the row, so the caller
                // can upload from the path and keep the URL.
                meterInspectionModel.setImgSitePhotoUpload(c.getString(c.getColumnIndex("local_img_path")));
                meterInspectionModel.setServerUrl(c.getString(c.getColumnIndex("server_img_url")));
                meterInspectionModel.setLatitudeLongitude(c.getString(c.getColumnIndex("latlong")));
                meterInspectionModel.setRemarks(c.getString(c.getColumnIndex("remarks")));
                meterInspectionModel.setUserId(c.getString(c.getColumnIndex("user_id")));
                meterInspectionModel.setDeviceId(c.getString(c.getColumnIndex("device_id")));
                meterInspectionModel.setDivision(c.getString(c.getColumnIndex("division")));
                meterInspectionModel.setSdo(c.getString(c.getColumnIndex("sdo")));
                meterInspectionModel.setCreatedTime(c.getLong(c.getColumnIndex("created_time")));
                meterInspectionModel.setSubStation(c.getString(c.getColumnIndex("sub_station")));
                meterInspectionModel.setGisPoleNo(c.getString(c.getColumnIndex("gis_pole_no")));
                meterInspectionModel.setName(c.getString(c.getColumnIndex("name")));
                meterInspectionModel.setAddress(c.getString(c.getColumnIndex("address")));
                meterInspectionModel.setTown(c.getString(c.getColumnIndex("town")));
                meterInspectionModel.setBookNo(c.getString(c.getColumnIndex("book_no")));

                // total_outstanding is read as a float, unlike the other money fields such as
                // last_pay_amount, which stay text.
                meterInspectionModel.setTotalOutStanding(c.getFloat(c.getColumnIndex("total_outstanding")));
                meterInspectionModel.setLastPayAmt(c.getString(c.getColumnIndex("last_pay_amount")));
                meterInspectionModel.setLastPayDate(c.getString(c.getColumnIndex("last_pay_date")));
                meterInspectionModel.setMobileNo(c.getString(c.getColumnIndex("mobile_no")));
                meterInspectionModel.setScNo(c.getString(c.getColumnIndex("sc_no")));
                meterInspectionModel.setSupplyType(c.getString(c.getColumnIndex("supply_typ")));
                meterInspectionModel.setLoad(c.getString(c.getColumnIndex("load")));
                imageList.add(meterInspectionModel);

            } while (c.moveToNext());
        }
        return imageList;
    }

    /**
     * Returns every checkreading row whose photo has not yet been uploaded (is_image_synced = 0),
     * or an empty list when there are none.
     */
    @Override
    public List<CheckReadingModel> getUnSyncedImageCheckReading()
    {
        List<CheckReadingModel> imageList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        String query = "SELECT * FROM checkreading WHERE is_image_synced = 0";

        Cursor c = db.rawQuery(query, null);

        if (c.moveToFirst()) {
            do {
                CheckReadingModel checkReadingModel = new CheckReadingModel();
                checkReadingModel.setId(Integer.parseInt(c.getString(c.getColumnIndex("id"))));
                // Column names in checkreading differ from meter_inspection, such as
                // consumeraccountnumber instead of consumer_account_number. Each lookup must match
                // this table's own schema, because a missing column makes getColumnIndex return -1
                // and the read throws.
                checkReadingModel.setConsumerAcNo(c.getString(c.getColumnIndex("consumeraccountnumber")));
                // The discom column is stored through setDisconnectionSpinner, and meterstatus
                // through setMeterStatusSpinner below.
                checkReadingModel.setDisconnectionSpinner(c.getString(c.getColumnIndex("discom")));
                checkReadingModel.setCalculateAvg(c.getString(c.getColumnIndex("calavg")));
                checkReadingModel.setCheckingDate(c.getString(c.getColumnIndex("checkingdate")));
                checkReadingModel.setConsumption(c.getString(c.getColumnIndex("consumption")));
                checkReadingModel.setCheckMeterReading(c.getString(c.getColumnIndex("checkmeterreading")));
                checkReadingModel.setMeterSerialReading(c.getString(c.getColumnIndex("meterserialreading")));
                checkReadingModel.setDifference(c.getString(c.getColumnIndex("difference")));
                checkReadingModel.setMeterStatusSpinner(c.getString(c.getColumnIndex("meterstatus")));
                checkReadingModel.setImgProfile(c.getString(c.getColumnIndex("local_img_path")));
                checkReadingModel.setServerUrl(c.getString(c.getColumnIndex("server_img_url")));
                checkReadingModel.setLatLong(c.getString(c.getColumnIndex("latlong")));
                checkReadingModel.setRemarks(c.getString(c.getColumnIndex("remarks")));
                checkReadingModel.setUserId(c.getString(c.getColumnIndex("user_id")));
                checkReadingModel.setDeviceId(c.getString(c.getColumnIndex("device_id")));
                checkReadingModel.setDivision(c.getString(c.getColumnIndex("division")));
                checkReadingModel.setSdo(c.getString(c.getColumnIndex("sdo")));
                checkReadingModel.setCreatedTime(c.getLong(c.getColumnIndex("created_time")));
                checkReadingModel.setCheckReading(c.getString(c.getColumnIndex("check_reading")));
                checkReadingModel.setLabNumber(c.getString(c.getColumnIndex("lab_number")));
                checkReadingModel.setIsMeterNoCorrected(c.getString(c.getColumnIndex("is_meter_no_corrected")));
                checkReadingModel.setMeterNo(c.getString(c.getColumnIndex("meter_no")));
                checkReadingModel.setMeterNo(c.getString(c.getColumnIndex("meter_make")));
                checkReadingModel.setDigitsInMeters(c.getString(c.getColumnIndex("digits_in_meters")));
                checkReadingModel.setReading(c.getString(c.getColumnIndex("reading")));
                checkReadingModel.setSubStation(c.getString(c.getColumnIndex("sub_station")));
                checkReadingModel.setGisPoleNo(c.getString(c.getColumnIndex("gis_pole_no")));
                checkReadingModel.setName(c.getString(c.getColumnIndex("name")));
                checkReadingModel.setAddress(c.getString(c.getColumnIndex("address")));
                checkReadingModel.setTown(c.getString(c.getColumnIndex("town")));
                checkReadingModel.setBookNo(c.getString(c.getColumnIndex("book_no")));

                checkReadingModel.setTotalOutStanding(c.getFloat(c.getColumnIndex("total_outstanding")));
                checkReadingModel.setLastPayAmt(c.getString(c.getColumnIndex("last_pay_amount")));
                checkReadingModel.setLastPayDate(c.getString(c.getColumnIndex("last_pay_date")));
                checkReadingModel.setMobileNo(c.getString(c.getColumnIndex("mobile_no")));
                checkReadingModel.setScNo(c.getString(c.getColumnIndex("sc_no")));
                checkReadingModel.setSupplyType(c.getString(c.getColumnIndex("supply_typ")));
                checkReadingModel.setLoad(c.getString(c.getColumnIndex("load")));
                imageList.add(checkReadingModel);

            } while (c.moveToNext());
        }
        return imageList;
    }

    // Delete Consumer master
    public void deleteConsumerMasterList() {
        // Drop older table if existed
        SQLiteDatabase db = this.getWritableDatabase();
        // Dropping the table removes every consumer row, including the per-activity done flags.
        // The table is recreated at once so later inserts and searches still find it.
        db.execSQL("DROP TABLE IF EXISTS consumerlist");
        // Re-Create tables
        db.execSQL("CREATE TABLE IF NOT EXISTS consumerlist("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "serverid TEXT, "
                + "discom TEXT, "
                + "DIV_CODE TEXT, "
                + "DIV_NAME TEXT, "
                + "SDO_CODE TEXT, "
                + "ACCT_ID TEXT, "
                + "KNO TEXT, "
                + "MOBILE_NO TEXT, "
                + "LANDLINE_NO TEXT, "
                + "BOOK_NO TEXT, "
                + "SCNO TEXT, "
                + "SUPPLY_TYPE TEXT, "
                + "NAME TEXT, "
                + "LOAD TEXT, "
                + "ADDRESS TEXT, "
                + "LOAD_UNIT TEXT, "
                + "DOC TEXT, "
                + "SECURITY_AMT TEXT, "
                + "CON_STATUS TEXT, "
                + "SERIAL_NBR TEXT, "
                + "METER_MAKE TEXT, "
                + "MULTIPLY_FACTOR TEXT, "
                + "METER_STATUS TEXT, "
                + "LAST_BILL_DATE TEXT, "
                + "CLOSE_READING TEXT, "
                + "MDI TEXT, "
                + "BILL_BASIS TEXT, "
                + "BILL_TYP TEXT, "
                + "CONSUMPTION_CURR_MNTH TEXT, "
                + "CONSUMPTION_PREV_MNTH TEXT, "
                + "CONSUMPTION_PREV_TO_PREV_MNTH TEXT, "
                + "ARREAR TEXT, "
                + "LPSC TEXT, "
                + "CURRENT_ASSESSMENT TEXT, "
                + "TOTAL_OUTSTANDING REAL DEFAULT 0, "
                + "LAST_OK_READING TEXT, "
                + "LAST_OK_READ_STATUS TEXT, "
                + "METER_READ_FLTY_CNT TEXT, "
                + "LAST_PAY_AMT TEXT, "
                + "LAST_PAY_DATE TEXT, "
                + "SUBSTATION TEXT, "
                + "GIS_SUBSTATION TEXT, "
                + "FEEDER TEXT, "
                + "GIS_FEEDER TEXT, "
                + "DT TEXT, "
                + "GIS_DT TEXT, "
                + "POLE_NO TEXT, "
                + "GIS_POLE_NO TEXT, "
                + "OPR_FLG TEXT, "
                + "BILL_AFTER_DATE TEXT, "
                + "METER_READ_REMARK TEXT, "
                + "INSTALLATION_DATE TEXT, "
                + "SBM_BILL_DATE TEXT, "
                + "SBM_MACHINE_ID TEXT, "
                + "BILL_CYC_CD TEXT, "
                + "TOWN TEXT, "
                + "SERVICE_CYC_CD TEXT, "
                + "CT_RATIO TEXT, "
                + "PT_RATIO TEXT, "
                + "MR_SOURCE_CD TEXT, "
                + "latitude TEXT DEFAULT NULL, "
                + "longitude TEXT DEFAULT NULL, "
                + "is_disc_act_done INTEGER DEFAULT 0, "
                + "is_sec_138_act_done INTEGER DEFAULT 0, "
                + "is_raid_register_act_done INTEGER DEFAULT 0, "
                + "is_raid_un_register_done INTEGER DEFAULT 0, "
                + "is_new_metering_installation_done INTEGER DEFAULT 0, "
                + "is_meter_replacement_done INTEGER DEFAULT 0, "
                + "is_meter_inspection_done INTEGER DEFAULT 0, "
                + "is_check_reading_done INTEGER DEFAULT 0"
                + ")");

    }
    /**
     * Finds consumers whose BOOK_NO contains the given text anywhere, not only at the start, and
     * returns them in cursor order.
     */
    @Override
    public List<Consumer> searchByBookNoConsumer(String bookNo) {
        List<Consumer> userList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        // Single quotes are removed and surrounding spaces trimmed before the text is placed
        // inside the quoted pattern. For example, " 12'34 " becomes '%1234%', which matches book
        // numbers such as 001234 or 12345. A blank bookNo gives '%%', which matches every row with
        // a non-null BOOK_NO. A null bookNo throws NullPointerException before any query runs.
        String query = "SELECT * FROM consumerlist WHERE BOOK_NO like " + "'%" + bookNo.replace("'", "").trim() + "%'";

        Cursor c = db.rawQuery(query, null);

        // The rows are read inside a transaction. If building any consumer throws,
        // setTransactionSuccessful is skipped, the error is logged, and endTransaction still runs
        // in finally.
        db.beginTransaction();
        try {
            if (c.moveToFirst()) {
                do {
                    Consumer consumer = new Consumer();
                    // The Consumer id is taken from serverid, not the local autoincrement id. A
                    // null or non-numeric serverid throws NumberFormatException, which the catch
                    // below absorbs, so the returned list holds only the consumers built before
                    // that row.
                    consumer.setId(Integer.parseInt(c.getString(c.getColumnIndex("serverid"))));
                    consumer.setDiscom(c.getString(c.getColumnIndex("discom")));
                    consumer.setDivCode(c.getString(c.getColumnIndex("DIV_CODE")));
                    consumer.setDivisionName(c.getString(c.getColumnIndex("DIV_NAME")));
                    consumer.setSdoCode(c.getString(c.getColumnIndex("SDO_CODE")));
                    consumer.setAcctId(c.getString(c.getColumnIndex("ACCT_ID")));
                    consumer.setkNo(c.getString(c.getColumnIndex("KNO")));
                    consumer.setMobileNo(c.getString(c.getColumnIndex("MOBILE_NO")));
                    consumer.setLandLineNo(c.getString(c.getColumnIndex("LANDLINE_NO")));
                    consumer.setBookNo(c.getString(c.getColumnIndex("BOOK_NO")));
                    consumer.setScNo(c.getString(c.getColumnIndex("SCNO")));
                    consumer.setSupplyType(c.getString(c.getColumnIndex("SUPPLY_TYPE")));
                    consumer.setLoad(c.getString(c.getColumnIndex("LOAD")));
                    consumer.setName(c.getString(c.getColumnIndex("NAME")));
                    consumer.setAddress(c.getString(c.getColumnIndex("ADDRESS")));
                    consumer.setLoadUnit(c.getString(c.getColumnIndex("LOAD_UNIT")));
                    consumer.setDoc(c.getString(c.getColumnIndex("DOC")));
                    consumer.setSecurityAmt(c.getString(c.getColumnIndex("SECURITY_AMT")));
                    consumer.setConStatus(c.getString(c.getColumnIndex("CON_STATUS")));
                    consumer.setSerialNo(c.getString(c.getColumnIndex("SERIAL_NBR")));
                    consumer.setMeterMake(c.getString(c.getColumnIndex("METER_MAKE")));
                    consumer.setMultiplyFactor(c.getString(c.getColumnIndex("MULTIPLY_FACTOR")));
                    consumer.setMeterStatus(c.getString(c.getColumnIndex("METER_STATUS")));
                    consumer.setLastBillDate(c.getString(c.getColumnIndex("LAST_BILL_DATE")));
                    consumer.setCloaseReading(c.getString(c.getColumnIndex("CLOSE_READING")));
                    consumer.setMdi(c.getString(c.getColumnIndex("MDI")));
                    consumer.setBillBasis(c.getString(c.getColumnIndex("BILL_BASIS")));
                    consumer.setBillType(c.getString(c.getColumnIndex("BILL_TYP")));
                    consumer.setConsumptionCurrtMonth(c.getString(c.getColumnIndex("CONSUMPTION_CURR_MNTH")));
                    consumer.setConsumptionPreMonth(c.getString(c.getColumnIndex("CONSUMPTION_PREV_MNTH")));
                    consumer.setConsumptionPrevToPrevMonth(c.getString(c.getColumnIndex("CONSUMPTION_PREV_TO_PREV_MNTH")));
                    consumer.setArrear(c.getString(c.getColumnIndex("ARREAR")));
                    consumer.setLpse(c.getString(c.getColumnIndex("LPSC")));
                    consumer.setCurrentAssessment(c.getString(c.getColumnIndex("CURRENT_ASSESSMENT")));
                    // TOTAL_OUTSTANDING is the one REAL column, defaulting to 0, so it is read
                    // with getFloat while every other master field is read as a string.
                    consumer.setTotalOutStanding(c.getFloat(c.getColumnIndex("TOTAL_OUTSTANDING")));
                    consumer.setLastOkReading(c.getString(c.getColumnIndex("LAST_OK_READING")));
                    consumer.setLastOkReadStatus(c.getString(c.getColumnIndex("LAST_OK_READ_STATUS")));
                    consumer.setMeterReadFltyCnt(c.getString(c.getColumnIndex("METER_READ_FLTY_CNT")));
                    consumer.setLastPayAmt(c.getString(c.getColumnIndex("LAST_PAY_AMT")));
                    consumer.setLastPayDate(c.getString(c.getColumnIndex("LAST_PAY_DATE")));
                    consumer.setSubStation(c.getString(c.getColumnIndex("SUBSTATION")));
                    consumer.setGisSubStation(c.getString(c.getColumnIndex("GIS_SUBSTATION")));
                    consumer.setFeeder(c.getString(c.getColumnIndex("FEEDER")));
                    consumer.setGisFeeder(c.getString(c.getColumnIndex("GIS_FEEDER")));
                    consumer.setDt(c.getString(c.getColumnIndex("DT")));
                    consumer.setGisDt(c.getString(c.getColumnIndex("GIS_DT")));
                    consumer.setPoleNo(c.getString(c.getColumnIndex("POLE_NO")));
                    consumer.setGisPoleNo(c.getString(c.getColumnIndex("GIS_POLE_NO")));
                    consumer.setOprFlag(c.getString(c.getColumnIndex("OPR_FLG")));
                    consumer.setBillAfterDate(c.getString(c.getColumnIndex("BILL_AFTER_DATE")));
                    consumer.setMeterReadRemark(c.getString(c.getColumnIndex("METER_READ_REMARK")));
                    consumer.setInstallationDate(c.getString(c.getColumnIndex("INSTALLATION_DATE")));
                    consumer.setSbmBillDate(c.getString(c.getColumnIndex("SBM_BILL_DATE")));
                    consumer.setSbmMachineId(c.getString(c.getColumnIndex("SBM_MACHINE_ID")));
                    consumer.setBillCycCd(c.getString(c.getColumnIndex("BILL_CYC_CD")));
                    consumer.setTown(c.getString(c.getColumnIndex("TOWN")));
                    consumer.setServiceCycCd(c.getString(c.getColumnIndex("SERVICE_CYC_CD")));
                    consumer.setCtRatio(c.getString(c.getColumnIndex("CT_RATIO")));
                    consumer.setPtRatio(c.getString(c.getColumnIndex("PT_RATIO")));
                    consumer.setMrSourceCd(c.getString(c.getColumnIndex("MR_SOURCE_CD")));
                    consumer.setLatitude(c.getString(c.getColumnIndex("latitude")));
                    consumer.setLongitude(c.getString(c.getColumnIndex("longitude")));
                    userList.add(consumer);
                } while (c.moveToNext());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
        // The list is returned even after a caught error, so callers cannot tell a partial result
        // from a complete one.
        return userList;
    }

}
