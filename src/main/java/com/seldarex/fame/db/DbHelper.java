package com.seldarex.fame.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.seldarex.fame.model.ReconnectionModel;
import com.seldarex.fame.model.RecordDisconnectionModel;
import com.seldarex.fame.model.SiteInspectionModel;

import java.util.ArrayList;
import java.util.List;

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
        MaxAndMinOutstandingDtInterface,
        EkycInterface,
        MeterInspectionInterface
{

    private static DbHelper dbInstance = null;
    private Context mContext;

    private static final String TAG = DbHelper.class.getCanonicalName();

    /**
     * Synchronized so that two threads calling this at the same time cannot build two helpers over
     * the same database file. Every caller shares the one instance and its open connection.
     */
    public static synchronized DbHelper getInstance(Context context) {

        // Use the application context, which will ensure that you
        // don't accidentally leak an Activity's context.
        if (dbInstance == null) {
            dbInstance = new DbHelper(context.getApplicationContext());
        }
        return dbInstance;
    }


    private DbHelper(Context context) {
        // Version 2 is the schema version. Raising it makes SQLiteOpenHelper call onUpgrade on
        // devices that already hold an older database.
        super(context, "fame_urban_db", null, 2);
        mContext = context;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // SQLite keeps foreign key enforcement off for each new connection, so it has to be
        // switched on here, every time the database is opened.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All statements use CREATE TABLE IF NOT EXISTS, so onUpgrade can run this method again
        // without touching tables or rows that already exist.
        try {
            String CREATE_RECORD_DISCONNECTION_TABLE =
                    "CREATE TABLE IF NOT EXISTS record_disconnection_table(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, location TEXT, consumeracoountnumber TEXT, slipnumber TEXT, dateconsumer TEXT, statusdisconnection TEXT, statusmeter TEXT, readingmeter TEXT, latlong TEXT, remarks TEXT, sub_station TEXT, gis_pole_no TEXT, name TEXT, address TEXT, town TEXT, book_no TEXT, total_outstanding TEXT, last_pay_amount TEXT, last_pay_date TEXT, mobile_no TEXT, sc_no TEXT, supply_typ TEXT, load TEXT, local_img_path TEXT, server_img_url TEXT, is_image_synced INTEGER DEFAULT 0, is_record_synced INTEGER DEFAULT 0, user_id TEXT, division TEXT, device_id TEXT, sdo TEXT, created_time TEXT ,mob_ref_id TEXT )";


            String CREATE_RcTable = "CREATE TABLE IF NOT EXISTS record_reconnection_table(id INTEGER PRIMARY KEY AUTOINCREMENT, consumeracoountnumber TEXT, discom TEXT, agency_employee TEXT, arrear_amt_paid TEXT, counter_receipt_no TEXT, creation_time TEXT, division TEXT, name TEXT, online_transaction_no TEXT, reconnection_date TEXT, fee_receipt_no TEXT, reconnection_fee TEXT, reconnection_remarks TEXT, reconnection_sdo TEXT, staff_mobile_number TEXT, reconnection_staff_name TEXT ,is_record_synced INTEGER DEFAULT 0 ,mob_ref_id TEXT,user_id TEXT, device_id TEXT )";

            String CREATE_Si = "CREATE TABLE IF NOT EXISTS siteinspection(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, division  TEXT, subDivision  TEXT, consumerName  TEXT, consumerAccountNo  TEXT, inspectionDate  TEXT, isMeterNoCorrect  TEXT, meterStatus  TEXT, meterSerialNo  TEXT, labNumber TEXT, meterReading  TEXT, meterNumber  TEXT, openingReading  TEXT, openingDate  TEXT, meterMake TEXT, digitsInMeter TEXT, supplyType  TEXT, multiplyingFactor  TEXT, sitePhoto TEXT, latitudeLongitude  TEXT, remarks TEXT, userId TEXT, creationTime  TEXT, deviceId TEXT, mobileRefId TEXT, is_record_synced INTEGER DEFAULT 0 ,is_image_synced INTEGER DEFAULT 0 , server_img_url TEXT )";

            String CREATE_Section138Table = "CREATE TABLE IF NOT EXISTS section138(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, directsupply TEXT, presentelectricityuse TEXT, consumeracoountnumber TEXT, policestationname TEXT, statusdisconnection TEXT, statusmeter TEXT, currentmeterreading TEXT, firdate TEXT, firnumber TEXT, latlong TEXT, remarks TEXT , sub_station TEXT, gis_pole_no TEXT, name TEXT, address TEXT, town TEXT, book_no TEXT, total_outstanding TEXT, last_pay_amount TEXT, last_pay_date TEXT, mobile_no TEXT, sc_no TEXT, supply_typ TEXT, load TEXT, local_img_path TEXT, server_img_url TEXT, is_image_synced INTEGER DEFAULT 0,is_record_synced INTEGER DEFAULT 0, user_id TEXT, division TEXT, device_id TEXT, sdo TEXT, created_time TEXT )";

            String CREATE_CheckReadingTable = "CREATE TABLE IF NOT EXISTS checkreading(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, consumeraccountnumber TEXT, calavg TEXT, checkingdate TEXT, consumption TEXT, checkmeterreading TEXT, meterserialreading TEXT, difference TEXT, lab_number TEXT, check_reading TEXT, is_meter_no_corrected TEXT, meter_no TEXT, meter_make TEXT, digits_in_meters TEXT, reading TEXT, meterstatus TEXT, latlong TEXT, remarks TEXT, sub_station TEXT, gis_pole_no TEXT, name TEXT, address TEXT, town TEXT, book_no TEXT, total_outstanding TEXT, last_pay_amount TEXT, last_pay_date TEXT, mobile_no TEXT, sc_no TEXT, supply_typ TEXT, load TEXT, local_img_path TEXT, server_img_url TEXT, is_image_synced INTEGER DEFAULT 0,is_record_synced INTEGER DEFAULT 0, user_id TEXT, division TEXT, device_id TEXT, sdo TEXT, created_time TEXT )";

            String CREATE_RaidRegister = "CREATE TABLE IF NOT EXISTS register(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, consumer_account_no TEXT, consumer_relationship_with_consumer TEXT, consumer_user_name TEXT, raid_report_no TEXT, consumer_date TEXT, meter_reading TEXT, electricity_theft_type TEXT,raid_case_type TEXT,lat_long TEXT, remarks TEXT, sub_station TEXT, gis_pole_no TEXT, name TEXT, address TEXT, town TEXT, book_no TEXT, total_outstanding TEXT, last_pay_amount TEXT, last_pay_date TEXT, mobile_no TEXT, sc_no TEXT, supply_typ TEXT, load TEXT, local_img_path TEXT, server_img_url TEXT, is_image_synced INTEGER DEFAULT 0,is_record_synced INTEGER DEFAULT 0, user_id TEXT, division TEXT, device_id TEXT, sdo TEXT, created_time TEXT )";

            String CREATE_UnRegisterRaid = "CREATE TABLE IF NOT EXISTS unregister(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, consumer_compounding TEXT, consumer_name TEXT, father_name TEXT, mobile_number TEXT, landlines_number TEXT, address TEXT, landmark TEXT, date_raid TEXT, electricity_theft_type TEXT, raid_un_reg_case_type TEXT, raid_report_number TEXT,aadhar_number TEXT, description TEXT, latlong TEXT, remarks TEXT, local_img_path TEXT, server_img_url TEXT, is_image_synced INTEGER DEFAULT 0,is_record_synced INTEGER DEFAULT 0, user_id TEXT, device_id TEXT, created_time TEXT )";

            String CREATE_NewMeterInstallation = "CREATE TABLE IF NOT EXISTS newmeterinstallation(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, consumeraccountnumber TEXT, serviceconnectionnumber TEXT, meterinstallationdate TEXT, meterserialnumber TEXT, metermanufacturer TEXT, meterinitialreading TEXT, meterpapersealnumber TEXT, meterbodysealnumber TEXT, metermf TEXT,meterstatus TEXT, latlong TEXT, remarks TEXT, sub_station TEXT, gis_pole_no TEXT, name TEXT, address TEXT, town TEXT, book_no TEXT, total_outstanding TEXT, last_pay_amount TEXT, last_pay_date TEXT, mobile_no TEXT, sc_no TEXT, supply_typ TEXT, load TEXT, digitInMeter TEXT, meterMFormNo TEXT, meterType TEXT, voltage TEXT, ctr TEXT, imgMFormUpload TEXT, local_img_path TEXT, server_img_url TEXT, server_img_mform_url TEXT, is_image_synced INTEGER DEFAULT 0,is_m_form_image_synced INTEGER DEFAULT 0,is_record_synced INTEGER DEFAULT 0, user_id TEXT, division TEXT, device_id TEXT, sdo TEXT, created_time TEXT )";

            String CREATE_MeterReplacement = "CREATE TABLE IF NOT EXISTS meterreplacement(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, consumeraccountnumber TEXT, serviceconnectionnumber TEXT, meterinstallationdate TEXT, meterserialnumber TEXT, metermanufacturer TEXT, meterinitialreading TEXT, meterpapersealnumber TEXT, meterbodysealnumber TEXT, digitInMeter TEXT, meterMFormNumber TEXT, meterType TEXT, metermf TEXT,oldmeternumber TEXT, meterstatus TEXT, latlong TEXT, remarks TEXT, sub_station TEXT, gis_pole_no TEXT, name TEXT, address TEXT, town TEXT, book_no TEXT, total_outstanding TEXT, last_pay_amount TEXT, last_pay_date TEXT, mobile_no TEXT, sc_no TEXT, supply_typ TEXT, load TEXT, local_img_path TEXT, imgUploadOldMeter TEXT, imgUploadNewMeter TEXT, imgUploadMForm TEXT, server_img_url TEXT, server_img_mform_replacement_url TEXT, server_old_meter_replacement_img_url TEXT, is_image_synced INTEGER DEFAULT 0,is_m_form_image_synced INTEGER DEFAULT 0,is_old_image_synced INTEGER DEFAULT 0,is_record_synced INTEGER DEFAULT 0, user_id TEXT, division TEXT, device_id TEXT, sdo TEXT, created_time TEXT )";

            String CREATE_SDO_LIST = "CREATE TABLE IF NOT EXISTS sdo_list(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, data_source TEXT, div_code TEXT, sdo_code TEXT, book_no TEXT)";

            String CREATE_EKYC_TABLE = "CREATE TABLE IF NOT EXISTS ekyc_table(id INTEGER PRIMARY KEY AUTOINCREMENT, ekyc_discom TEXT, ekyc_division TEXT, ekyc_consumer_name TEXT, ekyc_consumer_account_no TEXT, ekyc_consumer_address_details TEXT, ekyc_consumer_mobile_no TEXT, ekyc_address_proof TEXT, ekyc_aadhar_no TEXT, ekyc_address_img_local_url TEXT, ekyc_address_img_server_url TEXT, ekyc_id_proof TEXT, ekyc_id_proof_no TEXT, ekyc_id_img_local_url TEXT, ekyc_id_img_server_url TEXT, is_image_synced INTEGER DEFAULT 0, is_record_synced INTEGER DEFAULT 0, user_id TEXT, is_m_form_image_synced INTEGER DEFAULT 0,device_id TEXT, created_time TEXT )";


            String CREATE_METER_INSPECTION = "CREATE TABLE IF NOT EXISTS meter_inspection(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, consumer_account_number TEXT, meter_inspection_date TEXT, meterstatus TEXT, meter_reading TEXT, meter_performance TEXT, latlong TEXT, remarks TEXT, sub_station TEXT, gis_pole_no TEXT, name TEXT, address TEXT, town TEXT, book_no TEXT, total_outstanding TEXT, last_pay_amount TEXT, last_pay_date TEXT, mobile_no TEXT, sc_no TEXT, supply_typ TEXT, load TEXT, local_img_path TEXT, server_img_url TEXT, is_image_synced INTEGER DEFAULT 0,is_record_synced INTEGER DEFAULT 0, user_id TEXT, division TEXT, device_id TEXT, sdo TEXT, created_time TEXT )";

            // TOTAL_OUTSTANDING is the only REAL column here, with a default of 0. The matching
            // total_outstanding columns in the activity tables are TEXT.
            String CREATE_CONSUMER_TABLE = "CREATE TABLE IF NOT EXISTS consumerlist(id INTEGER PRIMARY KEY AUTOINCREMENT, serverid TEXT, discom TEXT, DIV_CODE TEXT, DIV_NAME TEXT, SDO_CODE TEXT, ACCT_ID TEXT, KNO TEXT, MOBILE_NO TEXT, LANDLINE_NO TEXT, BOOK_NO TEXT, SCNO TEXT, SUPPLY_TYPE TEXT, NAME TEXT, LOAD TEXT, ADDRESS TEXT, LOAD_UNIT TEXT, DOC TEXT, SECURITY_AMT TEXT, CON_STATUS TEXT, SERIAL_NBR TEXT, METER_MAKE TEXT, MULTIPLY_FACTOR TEXT, METER_STATUS TEXT, LAST_BILL_DATE TEXT, CLOSE_READING TEXT, MDI TEXT, BILL_BASIS TEXT, BILL_TYP TEXT, CONSUMPTION_CURR_MNTH TEXT, CONSUMPTION_PREV_MNTH TEXT, CONSUMPTION_PREV_TO_PREV_MNTH TEXT, ARREAR TEXT, LPSC TEXT, CURRENT_ASSESSMENT TEXT, TOTAL_OUTSTANDING REAL DEFAULT 0, LAST_OK_READING TEXT, LAST_OK_READ_STATUS TEXT, METER_READ_FLTY_CNT TEXT, LAST_PAY_AMT TEXT, LAST_PAY_DATE TEXT, SUBSTATION TEXT, GIS_SUBSTATION TEXT, FEEDER TEXT, GIS_FEEDER TEXT, DT TEXT, GIS_DT TEXT, POLE_NO TEXT, GIS_POLE_NO TEXT, OPR_FLG TEXT, BILL_AFTER_DATE TEXT, METER_READ_REMARK TEXT, INSTALLATION_DATE TEXT, SBM_BILL_DATE TEXT, SBM_MACHINE_ID TEXT, BILL_CYC_CD TEXT, TOWN TEXT, SERVICE_CYC_CD TEXT, CT_RATIO TEXT, PT_RATIO TEXT, MR_SOURCE_CD TEXT, " +

                    // Location of consumer
                    "latitude TEXT DEFAULT NULL, " +
                    "longitude TEXT DEFAULT NULL, " +

                    "is_disc_act_done INTEGER DEFAULT 0, is_sec_138_act_done INTEGER DEFAULT 0, is_raid_register_act_done INTEGER DEFAULT 0, is_raid_un_register_done INTEGER DEFAULT 0, is_new_metering_installation_done INTEGER DEFAULT 0, is_meter_replacement_done INTEGER DEFAULT 0, is_meter_inspection_done INTEGER DEFAULT 0, is_check_reading_done INTEGER DEFAULT 0)";

            // This statement has no IF NOT EXISTS. When onCreate runs again from onUpgrade, it
            // fails once the index exists. It must stay the last statement so that failure cannot
            // stop any table from being created.
            String CONSUMER_TABLE_INDEX = "CREATE INDEX consumer_table_index ON consumerlist (ACCT_ID,SDO_CODE,BOOK_NO,DIV_CODE);";

            db.execSQL(CREATE_RECORD_DISCONNECTION_TABLE);
            db.execSQL(CREATE_RcTable);
            db.execSQL(CREATE_Si);
            db.execSQL(CREATE_Section138Table);
            db.execSQL(CREATE_CheckReadingTable);
            db.execSQL(CREATE_RaidRegister);
            db.execSQL(CREATE_UnRegisterRaid);
            db.execSQL(CREATE_NewMeterInstallation);
            db.execSQL(CREATE_MeterReplacement);
            db.execSQL(CREATE_SDO_LIST);
            db.execSQL(CREATE_EKYC_TABLE);
            db.execSQL(CREATE_METER_INSPECTION);
            db.execSQL(CREATE_CONSUMER_TABLE);
            db.execSQL(CONSUMER_TABLE_INDEX);

        } catch (Exception e) {
            // Any failing statement ends the sequence here, and the tables after it are not
            // created. The error is only logged, so the helper still records the new version.
            Log.e(TAG, "onCreate: " + e.toString());
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // SQLiteOpenHelper only calls onUpgrade when the stored version is lower than the one
        // given to the constructor, so this check always passes here.
        if (oldVersion != newVersion) {
            // The missing tables are created first, and only then does DBUpdate.updateDb run on
            // the upgraded database.
            onCreate(db);
            DBUpdate.updateDb(db, mContext);
        }
    }

    @Override
    public List<RecordDisconnectionModel> getAllRecordDisconnection() {
        Log.d(TAG, "createSubStation");
        List<RecordDisconnectionModel> contactList = new ArrayList<>();

        String selectQuery = "SELECT * FROM record_disconnection_table";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // The transaction starts after rawQuery, but the cursor only fetches rows on moveToFirst,
        // so the reads still happen inside it.
        db.beginTransaction();

        try {
            if (cursor.moveToFirst()) {
                do {
                    RecordDisconnectionModel contact = new RecordDisconnectionModel();
                    contact.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    contact.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                    contact.setConsumerAcNo(cursor.getString(cursor.getColumnIndex("consumeracoountnumber")));
                    contact.setSlipNo(cursor.getString(cursor.getColumnIndex("slipnumber")));
                    contact.setConDate(cursor.getString(cursor.getColumnIndex("dateconsumer")));
                    contact.setSpinnerDisStatus(cursor.getString(cursor.getColumnIndex("statusdisconnection")));
                    contact.setSpinnerMeterStatus(cursor.getString(cursor.getColumnIndex("statusmeter")));
                    contact.setMeterReading(cursor.getString(cursor.getColumnIndex("readingmeter")));
                    contact.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                    contact.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                    contact.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                    contact.setmRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                    contact.setIsSynced(cursor.getInt(cursor.getColumnIndex("is_record_synced")));
                    contact.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    contact.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                    contact.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                    contact.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));
                    // created_time is a TEXT column. getLong makes SQLite convert it, so a value
                    // that does not start with digits reads as 0.
                    contact.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));
                    contact.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                    contact.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                    contact.setName(cursor.getString(cursor.getColumnIndex("name")));
                    contact.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    contact.setTown(cursor.getString(cursor.getColumnIndex("town")));
                    contact.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                    // total_outstanding is also TEXT, and getFloat converts it the same way. Text
                    // that is not numeric reads as 0.0.
                    contact.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                    contact.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                    contact.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                    contact.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                    contact.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                    contact.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                    contact.setLoad(cursor.getString(cursor.getColumnIndex("load")));
                    contactList.add(contact);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return contactList;
    }

    @Override
    public void addRecordDisconnection(RecordDisconnectionModel recordDisconnectionModel) {

        Log.d(TAG, "createSubStation");

        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // The discom column takes getDisconnection() from the model.
            values.put("discom", recordDisconnectionModel.getDisconnection());
            values.put("location", recordDisconnectionModel.getLocation());
            values.put("consumeracoountnumber", recordDisconnectionModel.getConsumerAcNo());
            values.put("slipnumber", recordDisconnectionModel.getSlipNo());
            values.put("dateconsumer", recordDisconnectionModel.getConDate());
            values.put("statusdisconnection", recordDisconnectionModel.getSpinnerDisStatus());
            values.put("statusmeter", recordDisconnectionModel.getSpinnerMeterStatus());
            values.put("readingmeter", recordDisconnectionModel.getMeterReading());
            values.put("local_img_path", recordDisconnectionModel.getImgProfile());
            values.put("latlong", recordDisconnectionModel.getLatLong());
            values.put("remarks", recordDisconnectionModel.getRemarks());
            values.put("user_id", recordDisconnectionModel.getUserId());
            values.put("device_id", recordDisconnectionModel.getDeviceId());
            values.put("division", recordDisconnectionModel.getDivision());
            values.put("sdo", recordDisconnectionModel.getSdo());
            values.put("sc_no", recordDisconnectionModel.getScNo());
            values.put("sub_station", recordDisconnectionModel.getSubStation());
            values.put("gis_pole_no", recordDisconnectionModel.getGisPoleNo());
            values.put("name", recordDisconnectionModel.getName());
            values.put("address", recordDisconnectionModel.getAddress());
            values.put("town", recordDisconnectionModel.getTown());
            values.put("book_no", recordDisconnectionModel.getBookNo());
            // total_outstanding is declared TEXT. Because of SQLite type affinity, a number stored
            // here is kept as text.
            values.put("total_outstanding", recordDisconnectionModel.getTotalOutStanding());
            values.put("last_pay_amount", recordDisconnectionModel.getLastPayAmt());
            values.put("last_pay_date", recordDisconnectionModel.getLastPayDate());
            values.put("mobile_no", recordDisconnectionModel.getMobileNo());
            values.put("supply_typ", recordDisconnectionModel.getSupplyType());
            values.put("load", recordDisconnectionModel.getLoad());
            values.put("created_time", recordDisconnectionModel.getCreatedTime());
            values.put("mob_ref_id", recordDisconnectionModel.getMobRefId());

            // insert returns -1 on a constraint or SQL error instead of throwing. A failed insert
            // therefore does not stop the flag update or the commit below.
            db.insert("record_disconnection_table", null, values);
            // This runs even when consumeracoountnumber is null or does not match any row in the
            // consumer list.
            updateDisconnectionDone(recordDisconnectionModel.getConsumerAcNo());
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteRecordDisconnection(RecordDisconnectionModel recordDisconnectionModel) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Delete the row with this id
        db.delete("record_disconnection_table", "id = ?",
                new String[]{String.valueOf(recordDisconnectionModel.getId())});

        // This closes the handle that the singleton shares with all callers. The next
        // getWritableDatabase call opens it again. Any cursor still open on this connection can no
        // longer be read.
        db.close();
    }

    @Override
    public void updateRdIsSynced(RecordDisconnectionModel disUpdate) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();
        // 1 means synced. New rows start at 0 through the column default.
        data.put("is_record_synced", 1);
        db.update("record_disconnection_table", data, "consumeracoountnumber = ?",
                new String[]{disUpdate.getConsumerAcNo()});
    }

    /**
     * This method is not part of any of the implemented interfaces. Callers need the DbHelper type
     * itself to reach it.
     */
    public void updateSIIsSynced(SiteInspectionModel disUpdate) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("is_record_synced", 1);
        // Rows are matched by consumerAccountNo, so all site inspections for the account are
        // flagged together. A null account number throws.
        db.update("siteinspection", data, "consumerAccountNo = ?",
                new String[]{disUpdate.getConsumerAccountNo()});
    }

    @Override
    public void updateRcIsSynced(ReconnectionModel rcUpdate) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("is_record_synced", 1);
        // Every reconnection row with this account number is flagged, and a null account number
        // throws. Unlike the insert above, the update runs outside any explicit transaction.
        db.update("record_reconnection_table", data,
                "consumeracoountnumber = ?",
                new String[]{rcUpdate.getAccountNo()});
    }

}
