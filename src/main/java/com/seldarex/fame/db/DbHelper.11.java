package com.seldarex.fame.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.model.EkycModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One helper implements every feature interface, so all tables are reached through the same
 * SQLiteOpenHelper and its cached database instance.
 */
public class DbHelper extends SQLiteOpenHelper implements
        RecordDisconnectionInterface,
        Section138Interface,
        CheckReadingInterface,
        RegisterRaidInterface,
        UnRegisterRaidInterface,
        NewMeterInstallationInterface,
        MeterReplacementInterface,
        MasterConsumerListInterface,
        BookDtInterface,
        MaxAndMinOutstandingDtInterface, EkycInterface, MeterInspectionInterface {

    private static final String TAG;

    @Override
    public List<Consumer> searchByMaxOutstanding(String minAmount, String maxAmount) {
        List<Consumer> consumerList = new ArrayList<>();
        // Both bounds are cast to REAL so they compare with TOTAL_OUTSTANDING as numbers rather
        // than as text. For example, min "500" and max "2000" match 1500, and both ends are
        // included. If min is greater than max, no rows match. A null argument is bound as the
        // text "null", which casts to 0.0.
        String selectQuery = "SELECT * FROM consumerlist WHERE TOTAL_OUTSTANDING BETWEEN CAST(? AS REAL) AND "
                + "CAST(? AS REAL) ORDER BY TOTAL_OUTSTANDING DESC";
        SQLiteDatabase db = this.getWritableDatabase();
        System.out.println("SEACRCH AMOUNT :: " + minAmount + maxAmount);
        // The cursor is filled lazily, so the rows are actually read at the first moveToFirst
        // inside the transaction below, not here.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(minAmount), String.valueOf(maxAmount)});

        db.beginTransaction();

        try {
            if (cursor.moveToFirst()) {
                do {
                    Consumer consumer = new Consumer();
                    // serverid must hold an integer string. A null or non-numeric value throws,
                    // and the catch below then returns only the consumers read up to that row.
                    consumer.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("serverid"))));
                    consumer.setDiscom(cursor.getString(cursor.getColumnIndex("discom")));
                    consumer.setDivCode(cursor.getString(cursor.getColumnIndex("DIV_CODE")));
                    consumer.setDivisionName(cursor.getString(cursor.getColumnIndex("DIV_NAME")));
                    consumer.setSdoCode(cursor.getString(cursor.getColumnIndex("SDO_CODE")));
                    consumer.setAcctId(cursor.getString(cursor.getColumnIndex("ACCT_ID")));
                    consumer.setkNo(cursor.getString(cursor.getColumnIndex("KNO")));
                    consumer.setMobileNo(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
                    consumer.setLandLineNo(cursor.getString(cursor.getColumnIndex("LANDLINE_NO")));
                    consumer.setBookNo(cursor.getString(cursor.getColumnIndex("BOOK_NO")));
                    consumer.setScNo(cursor.getString(cursor.getColumnIndex("SCNO")));
                    consumer.setSupplyType(cursor.getString(cursor.getColumnIndex("SUPPLY_TYPE")));
                    consumer.setLoad(cursor.getString(cursor.getColumnIndex("LOAD")));
                    consumer.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    consumer.setAddress(cursor.getString(cursor.getColumnIndex("ADDRESS")));
                    consumer.setLoadUnit(cursor.getString(cursor.getColumnIndex("LOAD_UNIT")));
                    consumer.setDoc(cursor.getString(cursor.getColumnIndex("DOC")));
                    consumer.setSecurityAmt(cursor.getString(cursor.getColumnIndex("SECURITY_AMT")));
                    consumer.setConStatus(cursor.getString(cursor.getColumnIndex("CON_STATUS")));
                    consumer.setSerialNo(cursor.getString(cursor.getColumnIndex("SERIAL_NBR")));
                    consumer.setMeterMake(cursor.getString(cursor.getColumnIndex("METER_MAKE")));
                    consumer.setMultiplyFactor(cursor.getString(cursor.getColumnIndex("MULTIPLY_FACTOR")));
                    consumer.setMeterStatus(cursor.getString(cursor.getColumnIndex("METER_STATUS")));
                    consumer.setLastBillDate(cursor.getString(cursor.getColumnIndex("LAST_BILL_DATE")));
                    consumer.setCloaseReading(cursor.getString(cursor.getColumnIndex("CLOSE_READING")));
                    consumer.setMdi(cursor.getString(cursor.getColumnIndex("MDI")));
                    consumer.setBillBasis(cursor.getString(cursor.getColumnIndex("BILL_BASIS")));
                    consumer.setBillType(cursor.getString(cursor.getColumnIndex("BILL_TYP")));
                    consumer.setConsumptionCurrtMonth(cursor.getString(cursor.getColumnIndex("CONSUMPTION_CURR_MNTH")));
                    consumer.setConsumptionPreMonth(cursor.getString(cursor.getColumnIndex("CONSUMPTION_PREV_MNTH")));
                    consumer.setConsumptionPrevToPrevMonth(cursor.getString(cursor.getColumnIndex("CONSUMPTION_PREV_TO_PREV_MNTH")));
                    consumer.setArrear(cursor.getString(cursor.getColumnIndex("ARREAR")));
                    consumer.setLpse(cursor.getString(cursor.getColumnIndex("LPSC")));
                    consumer.setCurrentAssessment(cursor.getString(cursor.getColumnIndex("CURRENT_ASSESSMENT")));
                    // The outstanding amount is read as a float, unlike the other columns, to
                    // match the numeric ordering used in the query.
                    consumer.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("TOTAL_OUTSTANDING")));
                    consumer.setLastOkReading(cursor.getString(cursor.getColumnIndex("LAST_OK_READING")));
                    consumer.setLastOkReadStatus(cursor.getString(cursor.getColumnIndex("LAST_OK_READ_STATUS")));
                    consumer.setMeterReadFltyCnt(cursor.getString(cursor.getColumnIndex("METER_READ_FLTY_CNT")));
                    consumer.setLastPayAmt(cursor.getString(cursor.getColumnIndex("LAST_PAY_AMT")));
                    consumer.setLastPayDate(cursor.getString(cursor.getColumnIndex("LAST_PAY_DATE")));
                    consumer.setSubStation(cursor.getString(cursor.getColumnIndex("SUBSTATION")));
                    consumer.setGisSubStation(cursor.getString(cursor.getColumnIndex("GIS_SUBSTATION")));
                    consumer.setFeeder(cursor.getString(cursor.getColumnIndex("FEEDER")));
                    consumer.setGisFeeder(cursor.getString(cursor.getColumnIndex("GIS_FEEDER")));
                    consumer.setDt(cursor.getString(cursor.getColumnIndex("DT")));
                    consumer.setGisDt(cursor.getString(cursor.getColumnIndex("GIS_DT")));
                    consumer.setPoleNo(cursor.getString(cursor.getColumnIndex("POLE_NO")));
                    consumer.setGisPoleNo(cursor.getString(cursor.getColumnIndex("GIS_POLE_NO")));
                    consumer.setOprFlag(cursor.getString(cursor.getColumnIndex("OPR_FLG")));
                    consumer.setBillAfterDate(cursor.getString(cursor.getColumnIndex("BILL_AFTER_DATE")));
                    consumer.setMeterReadRemark(cursor.getString(cursor.getColumnIndex("METER_READ_REMARK")));
                    consumer.setInstallationDate(cursor.getString(cursor.getColumnIndex("INSTALLATION_DATE")));
                    consumer.setSbmBillDate(cursor.getString(cursor.getColumnIndex("SBM_BILL_DATE")));
                    consumer.setSbmMachineId(cursor.getString(cursor.getColumnIndex("SBM_MACHINE_ID")));
                    consumer.setBillCycCd(cursor.getString(cursor.getColumnIndex("BILL_CYC_CD")));
                    consumer.setTown(cursor.getString(cursor.getColumnIndex("TOWN")));
                    consumer.setServiceCycCd(cursor.getString(cursor.getColumnIndex("SERVICE_CYC_CD")));
                    consumer.setCtRatio(cursor.getString(cursor.getColumnIndex("CT_RATIO")));
                    consumer.setPtRatio(cursor.getString(cursor.getColumnIndex("PT_RATIO")));
                    consumer.setMrSourceCd(cursor.getString(cursor.getColumnIndex("MR_SOURCE_CD")));
                    consumer.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    consumer.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));

                    consumerList.add(consumer);

                } while (cursor.moveToNext());
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Any failure while mapping rows is only logged. The caller gets a partial or empty
            // list, never an exception.
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            // This runs even after an exception, so the transaction begun above is always closed.
            db.endTransaction();
        }

        return consumerList;
    }

    /**
     * This sets the flag on every consumer row with the given ACCT_ID. If no row matches, it does
     * nothing.
     */
    private void updateMeterInspectionDone(String accNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_meter_inspection_done", 1);

        // updating row
        db.update("consumerlist", values, "ACCT_ID = ?", new String[]{accNo});
    }

    private void updateCheckReadingDone(String accNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_check_reading_done", 1);

        // updating row
        db.update("consumerlist", values, "ACCT_ID = ?", new String[]{accNo});
    }

    private void updateMeterReplacementDone(String accNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_meter_replacement_done", 1);

        // updating row
        db.update("consumerlist", values, "ACCT_ID = ?", new String[]{accNo});
    }

    private void updateNewMeterInstallationDone(String accNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_new_metering_installation_done", 1);

        // updating row
        db.update("consumerlist", values, "ACCT_ID = ?", new String[]{accNo});
    }

    /**
     * This is keyed by mobile number, so every consumer sharing that MOBILE_NO is flagged at once.
     */
    private void updateUnRegisterDone(String mobNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The transaction wraps a single update, so the update commits only when
        // setTransactionSuccessful is reached.
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put("is_raid_un_register_done", 1);

        // updating row
        db.update("consumerlist", values, "MOBILE_NO = ?", new String[]{mobNo});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * This sets the flag on all consumer rows for the account. An unknown account changes nothing.
     */
    private void updateRegisterConsumerDone(String accId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("is_raid_register_act_done", 1);

        // updating row
        db.update("consumerlist", values, "ACCT_ID = ?", new String[]{accId});
    }

    /**
     * This sets the flag on all consumer rows for the account. An unknown account changes nothing.
     */
    private void updateDisconnectionDone(String accId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("is_disc_act_done", 1);

        // updating row
        db.update("consumerlist", values, "ACCT_ID = ?", new String[]{accId});
    }

    /**
     * This sets the flag on all consumer rows for the account. An unknown account changes nothing.
     */
    private void updateSection138Done(String accNo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("is_sec_138_act_done", 1);

        // updating row
        db.update("consumerlist", values, "ACCT_ID = ?", new String[]{accNo});
    }

    /**
     * This adds one division/SDO/book combination to sdo_list, or leaves it unchanged if it is
     * already present.
     */
    public void addDivCode(String div_code, String sdo_code, String book_no, String discom, String data_source) {
        Log.d(TAG, "addDivCode");

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        try {
            ContentValues values = new ContentValues();
            values.put("data_source", data_source);
            values.put("discom", discom);
            values.put("div_code", div_code);
            values.put("sdo_code", sdo_code);
            values.put("book_no", book_no);

            // The update sets the same five values it matches on. A matching row is therefore left
            // as it is, and the returned count only reports whether the combination already
            // exists. Calling this twice with the same arguments leaves one row.
            int rows = db.update("sdo_list", values,
                    "discom = ? AND div_code = ? AND sdo_code = ? AND book_no = ? AND data_source = ?",
                    new String[]{String.valueOf(discom), String.valueOf(div_code), String.valueOf(sdo_code),
                            String.valueOf(book_no), String.valueOf(data_source)});
            //if update fails
            if (rows == 0) {
                System.out.println("Inserting " + book_no);
                // The insert runs only when no row matched, in the same transaction as the update,
                // so the check and the insert commit together.
                db.insert("sdo_list", null, values);
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * This returns an empty list when nothing matches or when reading fails.
     */
    public List<String> getDivList(String discom, String data_source) {
        Log.d(TAG, "getDivList");

        List<String> divCodeList = new ArrayList<>();

        // Grouping by div_code makes each division appear once, however many SDO or book rows
        // share it.
        String selectQuery = "SELECT div_code FROM sdo_list WHERE discom=? AND data_source=? group by div_code";

        System.out.println(selectQuery);
        // Reads use the writable database because a transaction is begun on it below.
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery,
                new String[]{String.valueOf(discom), String.valueOf(data_source)});

        // The transaction is opened before the first cursor move, so the rows are fetched inside
        // it.
        db.beginTransaction();

        try {
            if (cursor.moveToFirst()) {
                do {

                    // The list may hold null if some rows have no div_code, since grouping keeps
                    // null as one group.
                    divCodeList.add(cursor.getString(cursor.getColumnIndex("div_code")));

                } while (cursor.moveToNext());
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return divCodeList;
    }

    public List<String> getSdoList(String div_code) {
        Log.d(TAG, "getSdoList");

        List<String> sdoList = new ArrayList<>();

        // The filter is on div_code alone. SDO codes under the same division code from any discom
        // or data_source are merged into one list.
        String selectQuery = "SELECT sdo_code FROM sdo_list where div_code=? group by sdo_code";

        System.out.println(selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(div_code)});

        db.beginTransaction();

        try {
            if (cursor.moveToFirst()) {
                do {

                    System.out.println("sdo === " + cursor.getString(cursor.getColumnIndex("sdo_code")));
                    sdoList.add(cursor.getString(cursor.getColumnIndex("sdo_code")));

                } while (cursor.moveToNext());
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return sdoList;
    }

    public List<String> getSdoList() {
        Log.d(TAG, "getSdoList");

        List<String> sdoList = new ArrayList<>();

        // This overload reads SDO codes from the consumer table, not from sdo_list. It lists only
        // SDOs that have consumers loaded.
        String selectQuery = "SELECT DISTINCT SDO_CODE FROM consumerlist";

        System.out.println(selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        db.beginTransaction();

        try {
            if (cursor.moveToFirst()) {
                do {

                    System.out.println("sdo === " + cursor.getString(cursor.getColumnIndex("SDO_CODE")));
                    sdoList.add(cursor.getString(cursor.getColumnIndex("SDO_CODE")));

                } while (cursor.moveToNext());
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return sdoList;
    }

    public List<String> getBookList(String sdo_code) {
        Log.d(TAG, "getBookList");

        List<String> bookList = new ArrayList<>();

        // Like the SDO lookup, the filter uses sdo_code only, and grouping keeps each book number
        // once.
        String selectQuery = "SELECT book_no FROM sdo_list where sdo_code=? group by book_no";

        System.out.println(selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(sdo_code)});

        db.beginTransaction();

        try {
            if (cursor.moveToFirst()) {
                do {
                    bookList.add(cursor.getString(cursor.getColumnIndex("book_no")));
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return bookList;
    }

    /**
     * This returns an empty list for an SDO with no consumers.
     */
    public List<String> getBookListFromConsumer(String sdo_code) {
        Log.d(TAG, "getBookList");

        List<String> bookList = new ArrayList<>();

        // Book numbers here come from loaded consumers, not from sdo_list.
        String selectQuery = "SELECT DISTINCT BOOK_NO FROM consumerlist WHERE SDO_CODE" + "=?";

        System.out.println(selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(sdo_code)});

        db.beginTransaction();

        try {
            if (cursor.moveToFirst()) {
                do {

                    bookList.add(cursor.getString(cursor.getColumnIndex("BOOK_NO")));

                } while (cursor.moveToNext());
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return bookList;
    }

    public void deleteDivList() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Dropping and recreating the table removes all rows in one step. The columns created
        // below must match those used by addDivCode and the sdo_list queries.
        db.execSQL("DROP TABLE IF EXISTS sdo_list");

        // Create tables again
        String CREATE_TABLE_DIVISION = "CREATE TABLE IF NOT EXISTS sdo_list(" +
                "id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "discom" + " TEXT, " +
                "data_source" + " TEXT, " +
                "div_code" + " TEXT, " +
                "sdo_code" + " TEXT, " +
                "book_no" + " TEXT" +
                ")";

        // IF NOT EXISTS has no effect right after the drop. The table is always created fresh
        // here.
        db.execSQL(CREATE_TABLE_DIVISION);
    }

    @Override
    public void addEkycData(EkycModel ekycModel) {
        Log.d(TAG, "createSubStation");

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // The image server URLs and the sync flags are not set here. A new row relies on the
        // column defaults until the upload steps update it.
        try {
            ContentValues values = new ContentValues();
            values.put("ekyc_discom", ekycModel.getDisom());
            values.put("ekyc_division", ekycModel.getDivision());
            values.put("ekyc_consumer_name", ekycModel.getConsumerName());
            values.put("ekyc_consumer_account_no", ekycModel.getConsumerAccountNo());
            values.put("ekyc_consumer_address_details", ekycModel.getAddressDetails());
            values.put("ekyc_consumer_mobile_no", ekycModel.getConsumerMobileNo());
            values.put("ekyc_address_proof", ekycModel.getAddressProof());
            values.put("ekyc_id_proof", ekycModel.getIdProof());
            values.put("ekyc_id_proof_no", ekycModel.getIdProofNo());
            values.put("ekyc_aadhar_no", ekycModel.getAadharNo());
            values.put("user_id", ekycModel.getUserId());
            values.put("device_id", ekycModel.getDeviceId());
            values.put("created_time", ekycModel.getCreatedTime());
            values.put("ekyc_address_img_local_url", ekycModel.getImgAddressProof());
            values.put("ekyc_id_img_local_url", ekycModel.getImgIdProof());

            // A failed insert returns -1 instead of throwing, so the commit below still runs in
            // that case.
            db.insert("ekyc_table", null, values);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<EkycModel> getUnSyncedEkyc() {
        List<EkycModel> ekycModelsList = new ArrayList<>();

        // A row is returned once is_image_synced is 1 and is_record_synced is still 0. After
        // updateEkycIsSynced marks it, it no longer appears.
        String selectQuery = "SELECT * FROM ekyc_table WHERE is_image_synced = 1 AND is_record_synced = 0";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                EkycModel ekycModel = new EkycModel();
                // The row id is read as text and parsed. A non-integer id would throw out of this
                // method, since there is no catch here.
                ekycModel.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                ekycModel.setDisom(cursor.getString(cursor.getColumnIndex("ekyc_discom")));
                ekycModel.setDivision(cursor.getString(cursor.getColumnIndex("ekyc_division")));
                ekycModel.setConsumerName(cursor.getString(cursor.getColumnIndex("ekyc_consumer_name")));
                ekycModel.setConsumerAccountNo(cursor.getString(cursor.getColumnIndex("ekyc_consumer_account_no")));
                ekycModel.setAddressDetails(cursor.getString(cursor.getColumnIndex("ekyc_consumer_address_details")));
                ekycModel.setConsumerMobileNo(cursor.getString(cursor.getColumnIndex("ekyc_consumer_mobile_no")));
                ekycModel.setAddressProof(cursor.getString(cursor.getColumnIndex("ekyc_address_proof")));
                ekycModel.setIdProof(cursor.getString(cursor.getColumnIndex("ekyc_id_proof")));
                ekycModel.setIdProofNo(cursor.getString(cursor.getColumnIndex("ekyc_id_proof_no")));
                ekycModel.setAadharNo(cursor.getString(cursor.getColumnIndex("ekyc_aadhar_no")));
                ekycModel.setImgAddressProof(cursor.getString(cursor.getColumnIndex("ekyc_address_img_local_url")));
                ekycModel.setImgIdProof(cursor.getString(cursor.getColumnIndex("ekyc_id_img_local_url")));
                ekycModel.setServerImgNIdProof(cursor.getString(cursor.getColumnIndex("ekyc_id_img_server_url")));
                ekycModel.setServerImgAddressProof(cursor.getString(cursor.getColumnIndex("ekyc_address_img_server_url")));
                ekycModel.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                ekycModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                // created_time is read as a long, matching the value written by addEkycData.
                ekycModel.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));


                ekycModelsList.add(ekycModel);

            } while (cursor.moveToNext());
        }

        return ekycModelsList;
    }

    @Override
    public void updateEkycIsSynced(EkycModel ekycModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        // updating row
        db.update("ekyc_table", values, "ekyc_consumer_account_no" + " = ?", new String[]{ekycModel.getConsumerAccountNo()});
    }

    @Override
    public void updateAddressProofServerUrl(EkycModel ekycModel, String serverUrl) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("ekyc_address_img_server_url", serverUrl);
        // Setting is_image_synced here is the condition getUnSyncedEkyc checks before returning a
        // row.
        values.put("is_image_synced", 1);

        // updating row
        db.update("ekyc_table", values, "ekyc_consumer_account_no" + " = ?", new String[]{ekycModel.getConsumerAccountNo()});
    }

    @Override
    public void updateIdProofServerUrl(EkycModel ekycModel, String serverUrl) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("ekyc_id_img_server_url", serverUrl);
        // This marks is_m_form_image_synced, a different column from the is_image_synced flag that
        // getUnSyncedEkyc filters on.
        values.put("is_m_form_image_synced", 1);

        // updating row
        db.update("ekyc_table", values, "ekyc_consumer_account_no" + " = ?", new String[]{ekycModel.getConsumerAccountNo()});
    }

}
