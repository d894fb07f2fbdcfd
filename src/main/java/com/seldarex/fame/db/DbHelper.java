/*
 * Keeps the field app's offline data in one SQLite database: a downloaded master consumer list, an
 * SDO lookup table, and one table per field activity. Each add method inserts an activity row with
 * its sync flags at 0, and most also set a done flag on the matching consumer so that activity's
 * consumer searches stop listing it. Uploads go in two passes: image queries return rows with an
 * image flag at 0, and the server-URL updates set that flag to 1. Record queries then return rows
 * whose image flags are 1 and record flag is 0, and the IsSynced updates set that last flag.
 * getInstance hands out one shared helper.
 */
package com.seldarex.fame.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.seldarex.fame.model.CheckReadingModel;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.model.EkycModel;
import com.seldarex.fame.model.MeterInspectionModel;
import com.seldarex.fame.model.MeterReplacementModel;
import com.seldarex.fame.model.NewMeterInstallationModel;
import com.seldarex.fame.model.ReconnectionModel;
import com.seldarex.fame.model.RecordDisconnectionModel;
import com.seldarex.fame.model.RegisterRaidModel;
import com.seldarex.fame.model.Section138ConsumerDataModel;
import com.seldarex.fame.model.SiteInspectionModel;
import com.seldarex.fame.model.UnRegisterRaidModel;
import com.seldarex.fame.model.UnSyncedDataModel;
import com.seldarex.fame.provider.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements every per-activity data interface in one class, so screens and sync code reach all
 * tables through the same helper and the same database handle that SQLiteOpenHelper keeps open
 * between calls. Each interface groups the add, read and flag-update methods of one activity
 * table, and several of them reach consumerlist as well.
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
        MaxAndMinOutstandingDtInterface,
        EkycInterface,
        MeterInspectionInterface
{

    /**
     * The one shared helper. getInstance creates it lazily and nothing clears it, so every later
     * call gets the same object. getUnSyncedDataCount also reads this field directly instead of
     * going through this.
     */
    private static DbHelper dbInstance = null;
    /**
     * Application context taken from the constructor. It is kept only so that onUpgrade can pass
     * it on to DBUpdate.updateDb.
     */
    private Context mContext;

    private static final String TAG = DbHelper.class.getCanonicalName();

    /**
     * Synchronized so that two threads calling at the same moment cannot both see null and build
     * two helpers, each of which would open its own connection to the same database file.
     */
    public static synchronized DbHelper getInstance(Context context) {

        // Use the application context, which will ensure that you
        // don't accidentally leak an Activity's context.
        if (dbInstance == null) {
            // Only the first call reaches this line. Later calls skip it and return the cached
            // helper, even if they pass a different context.
            dbInstance = new DbHelper(context.getApplicationContext());
        }
        return dbInstance;
    }


    /**
     * Private, so getInstance is the only way to get a helper. Nothing is opened here.
     * SQLiteOpenHelper opens or creates the file on the first getWritableDatabase call, and that
     * is when onConfigure, onCreate or onUpgrade run.
     */
    private DbHelper(Context context) {
        // Version 3 is the schema version. Raising it makes SQLiteOpenHelper call onUpgrade on
        // devices that already hold an older database.
        super(context, "fame_urban_db", null, 3);
        mContext = context;
    }

    /**
     * Runs on every connection the helper opens, before onCreate, onUpgrade or onOpen, so
     * foreign-key enforcement is active for all statements on that connection.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // None of the tables built in onCreate declares a REFERENCES clause, so this setting
        // places no limits on their inserts or deletes.
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * Builds the schema when the file is first created, and again from onUpgrade. Every CREATE
     * TABLE uses IF NOT EXISTS, so a rerun adds only the tables that are missing. A table that
     * already exists keeps its current columns and rows, even if its statement here has since
     * gained columns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // One try wraps all the statements, so the first statement that throws skips the rest and
        // the catch only logs. Because the exception never reaches SQLiteOpenHelper, it still
        // commits whatever ran and records the new version.
        try {
            // Disconnection rows. Besides the form fields, each row copies a snapshot of the
            // consumer's details (name, address, book_no, total_outstanding and the rest) taken
            // when the entry is made. It also holds the local photo path, the server URL and two
            // sync flags that start at 0. The account column is spelled consumeracoountnumber, and
            // every query on this table uses that exact name.
            String CREATE_RECORD_DISCONNECTION_TABLE =
                    "CREATE TABLE IF NOT EXISTS record_disconnection_table(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, location TEXT, consumeracoountnumber TEXT, slipnumber TEXT, dateconsumer TEXT, statusdisconnection TEXT, statusmeter TEXT, readingmeter TEXT, latlong TEXT, remarks TEXT, sub_station TEXT, gis_pole_no TEXT, name TEXT, address TEXT, town TEXT, book_no TEXT, total_outstanding TEXT, last_pay_amount TEXT, last_pay_date TEXT, mobile_no TEXT, sc_no TEXT, supply_typ TEXT, load TEXT, local_img_path TEXT, server_img_url TEXT, is_image_synced INTEGER DEFAULT 0, is_record_synced INTEGER DEFAULT 0, user_id TEXT, division TEXT, device_id TEXT, sdo TEXT, created_time TEXT ,mob_ref_id TEXT )";


            // Reconnection rows have no image columns and only is_record_synced, so they need a
            // single upload pass. The timestamp column is creation_time rather than created_time,
            // and the SDO is stored in reconnection_sdo.
            String CREATE_RcTable = "CREATE TABLE IF NOT EXISTS record_reconnection_table(id INTEGER PRIMARY KEY AUTOINCREMENT, consumeracoountnumber TEXT, discom TEXT, agency_employee TEXT, arrear_amt_paid TEXT, counter_receipt_no TEXT, creation_time TEXT, division TEXT, name TEXT, online_transaction_no TEXT, reconnection_date TEXT, fee_receipt_no TEXT, reconnection_fee TEXT, reconnection_remarks TEXT, reconnection_sdo TEXT, staff_mobile_number TEXT, reconnection_staff_name TEXT ,is_record_synced INTEGER DEFAULT 0 ,mob_ref_id TEXT,user_id TEXT, device_id TEXT, reconnection_from TEXT, agency_name TEXT )";

            // Site inspection uses camelCase column names such as consumerAccountNo, userId and
            // creationTime, unlike the other activity tables, so column strings cannot be copied
            // between their queries. The local photo path goes in sitePhoto and the uploaded URL
            // goes in server_img_url.
            String CREATE_Si = "CREATE TABLE IF NOT EXISTS siteinspection(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, division  TEXT, subDivision  TEXT, consumerName  TEXT, consumerAccountNo  TEXT, inspectionDate  TEXT, isMeterNoCorrect  TEXT, meterStatus  TEXT, meterSerialNo  TEXT, labNumber TEXT, meterReading  TEXT, meterNumber  TEXT, openingReading  TEXT, openingDate  TEXT, meterMake TEXT, digitsInMeter TEXT, supplyType  TEXT, multiplyingFactor  TEXT, sitePhoto TEXT, latitudeLongitude  TEXT, remarks TEXT, userId TEXT, creationTime  TEXT, deviceId TEXT, mobileRefId TEXT, is_record_synced INTEGER DEFAULT 0 ,is_image_synced INTEGER DEFAULT 0 , server_img_url TEXT )";

            // Section 138 rows have the same consumer snapshot, image and sync columns as the
            // disconnection table. They add FIR date and number, police station, direct supply and
            // present-use fields. The account column shares the consumeracoountnumber spelling.
            String CREATE_Section138Table = "CREATE TABLE IF NOT EXISTS section138(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, directsupply TEXT, presentelectricityuse TEXT, consumeracoountnumber TEXT, policestationname TEXT, statusdisconnection TEXT, statusmeter TEXT, currentmeterreading TEXT, firdate TEXT, firnumber TEXT, latlong TEXT, remarks TEXT , sub_station TEXT, gis_pole_no TEXT, name TEXT, address TEXT, town TEXT, book_no TEXT, total_outstanding TEXT, last_pay_amount TEXT, last_pay_date TEXT, mobile_no TEXT, sc_no TEXT, supply_typ TEXT, load TEXT, local_img_path TEXT, server_img_url TEXT, is_image_synced INTEGER DEFAULT 0,is_record_synced INTEGER DEFAULT 0, user_id TEXT, division TEXT, device_id TEXT, sdo TEXT, created_time TEXT )";

            // Check reading rows. Here the account column is consumeraccountnumber, spelled
            // differently from the disconnection and section 138 tables, so the two spellings
            // cannot be swapped between their queries.
            String CREATE_CheckReadingTable = "CREATE TABLE IF NOT EXISTS checkreading(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, consumeraccountnumber TEXT, calavg TEXT, checkingdate TEXT, consumption TEXT, checkmeterreading TEXT, meterserialreading TEXT, difference TEXT, lab_number TEXT, check_reading TEXT, is_meter_no_corrected TEXT, meter_no TEXT, meter_make TEXT, digits_in_meters TEXT, reading TEXT, meterstatus TEXT, latlong TEXT, remarks TEXT, sub_station TEXT, gis_pole_no TEXT, name TEXT, address TEXT, town TEXT, book_no TEXT, total_outstanding TEXT, last_pay_amount TEXT, last_pay_date TEXT, mobile_no TEXT, sc_no TEXT, supply_typ TEXT, load TEXT, local_img_path TEXT, server_img_url TEXT, is_image_synced INTEGER DEFAULT 0,is_record_synced INTEGER DEFAULT 0, user_id TEXT, division TEXT, device_id TEXT, sdo TEXT, created_time TEXT )";

            // Registered raid rows. The account column is consumer_account_no and the location
            // column is lat_long. The sync updates and the readers below depend on these exact
            // names.
            String CREATE_RaidRegister = "CREATE TABLE IF NOT EXISTS register(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, consumer_account_no TEXT, consumer_relationship_with_consumer TEXT, consumer_user_name TEXT, raid_report_no TEXT, consumer_date TEXT, meter_reading TEXT, electricity_theft_type TEXT,raid_case_type TEXT,lat_long TEXT, remarks TEXT, sub_station TEXT, gis_pole_no TEXT, name TEXT, address TEXT, town TEXT, book_no TEXT, total_outstanding TEXT, last_pay_amount TEXT, last_pay_date TEXT, mobile_no TEXT, sc_no TEXT, supply_typ TEXT, load TEXT, local_img_path TEXT, server_img_url TEXT, is_image_synced INTEGER DEFAULT 0,is_record_synced INTEGER DEFAULT 0, user_id TEXT, division TEXT, device_id TEXT, sdo TEXT, created_time TEXT )";

            // Unregistered raid rows have no account number and no consumer snapshot, division or
            // sdo. mobile_number is the column the image and record sync updates match on, and it
            // is also matched against consumerlist MOBILE_NO when the done flag is set.
            String CREATE_UnRegisterRaid = "CREATE TABLE IF NOT EXISTS unregister(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, consumer_compounding TEXT, consumer_name TEXT, father_name TEXT, mobile_number TEXT, landlines_number TEXT, address TEXT, landmark TEXT, date_raid TEXT, electricity_theft_type TEXT, raid_un_reg_case_type TEXT, raid_report_number TEXT,aadhar_number TEXT, description TEXT, latlong TEXT, remarks TEXT, local_img_path TEXT, server_img_url TEXT, is_image_synced INTEGER DEFAULT 0,is_record_synced INTEGER DEFAULT 0, user_id TEXT, device_id TEXT, created_time TEXT )";

            // New meter installation rows carry two images. The meter photo uses local_img_path,
            // server_img_url and is_image_synced; the M-form uses imgMFormUpload,
            // server_img_mform_url and is_m_form_image_synced. A row reaches the record pass only
            // when both flags are 1.
            String CREATE_NewMeterInstallation = "CREATE TABLE IF NOT EXISTS newmeterinstallation(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, consumeraccountnumber TEXT, serviceconnectionnumber TEXT, meterinstallationdate TEXT, meterserialnumber TEXT, metermanufacturer TEXT, meterinitialreading TEXT, meterpapersealnumber TEXT, meterbodysealnumber TEXT, metermf TEXT,meterstatus TEXT, latlong TEXT, remarks TEXT, sub_station TEXT, gis_pole_no TEXT, name TEXT, address TEXT, town TEXT, book_no TEXT, total_outstanding TEXT, last_pay_amount TEXT, last_pay_date TEXT, mobile_no TEXT, sc_no TEXT, supply_typ TEXT, load TEXT, digitInMeter TEXT, meterMFormNo TEXT, meterType TEXT, voltage TEXT, ctr TEXT, imgMFormUpload TEXT, local_img_path TEXT, server_img_url TEXT, server_img_mform_url TEXT, is_image_synced INTEGER DEFAULT 0,is_m_form_image_synced INTEGER DEFAULT 0,is_record_synced INTEGER DEFAULT 0, user_id TEXT, division TEXT, device_id TEXT, sdo TEXT, created_time TEXT )";

            // Meter replacement rows carry three images, each with its own URL column and flag:
            // the main image (server_img_url, is_image_synced), the M-form
            // (server_img_mform_replacement_url, is_m_form_image_synced) and the old meter
            // (server_old_meter_replacement_img_url, is_old_image_synced). The local paths sit in
            // imgUploadOldMeter, imgUploadNewMeter and imgUploadMForm. The M-form number column
            // here is meterMFormNumber, while the installation table uses meterMFormNo.
            String CREATE_MeterReplacement = "CREATE TABLE IF NOT EXISTS meterreplacement(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, consumeraccountnumber TEXT, serviceconnectionnumber TEXT, meterinstallationdate TEXT, meterserialnumber TEXT, metermanufacturer TEXT, meterinitialreading TEXT, meterpapersealnumber TEXT, meterbodysealnumber TEXT, digitInMeter TEXT, meterMFormNumber TEXT, meterType TEXT, metermf TEXT,oldmeternumber TEXT, meterstatus TEXT, latlong TEXT, remarks TEXT, sub_station TEXT, gis_pole_no TEXT, name TEXT, address TEXT, town TEXT, book_no TEXT, total_outstanding TEXT, last_pay_amount TEXT, last_pay_date TEXT, mobile_no TEXT, sc_no TEXT, supply_typ TEXT, load TEXT, local_img_path TEXT, imgUploadOldMeter TEXT, imgUploadNewMeter TEXT, imgUploadMForm TEXT, server_img_url TEXT, server_img_mform_replacement_url TEXT, server_old_meter_replacement_img_url TEXT, is_image_synced INTEGER DEFAULT 0,is_m_form_image_synced INTEGER DEFAULT 0,is_old_image_synced INTEGER DEFAULT 0,is_record_synced INTEGER DEFAULT 0, user_id TEXT, division TEXT, device_id TEXT, sdo TEXT, created_time TEXT )";

            // Lookup of division, SDO and book codes per discom and data_source. addDivCode keeps
            // one row per distinct combination of the five values, and the list readers group or
            // filter on these columns.
            String CREATE_SDO_LIST = "CREATE TABLE IF NOT EXISTS sdo_list(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, data_source TEXT, div_code TEXT, sdo_code TEXT, book_no TEXT)";

            // eKYC rows hold two proof images. The address proof uses ekyc_address_img_local_url,
            // ekyc_address_img_server_url and is_image_synced. The ID proof uses
            // ekyc_id_img_local_url, ekyc_id_img_server_url and is_m_form_image_synced, a flag
            // name shared with the meter tables. The sync updates on this table match on
            // ekyc_consumer_account_no.
            String CREATE_EKYC_TABLE = "CREATE TABLE IF NOT EXISTS ekyc_table(id INTEGER PRIMARY KEY AUTOINCREMENT, ekyc_discom TEXT, ekyc_division TEXT, ekyc_consumer_name TEXT, ekyc_consumer_account_no TEXT, ekyc_consumer_address_details TEXT, ekyc_consumer_mobile_no TEXT, ekyc_address_proof TEXT, ekyc_aadhar_no TEXT, ekyc_address_img_local_url TEXT, ekyc_address_img_server_url TEXT, ekyc_id_proof TEXT, ekyc_id_proof_no TEXT, ekyc_id_img_local_url TEXT, ekyc_id_img_server_url TEXT, is_image_synced INTEGER DEFAULT 0, is_record_synced INTEGER DEFAULT 0, user_id TEXT, is_m_form_image_synced INTEGER DEFAULT 0,device_id TEXT, created_time TEXT )";


            // Meter inspection rows. The account column is consumer_account_number, which is the
            // column its image and record sync updates match on.
            String CREATE_METER_INSPECTION = "CREATE TABLE IF NOT EXISTS meter_inspection(id INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, consumer_account_number TEXT, meter_inspection_date TEXT, meterstatus TEXT, meter_reading TEXT, meter_performance TEXT, latlong TEXT, remarks TEXT, sub_station TEXT, gis_pole_no TEXT, name TEXT, address TEXT, town TEXT, book_no TEXT, total_outstanding TEXT, last_pay_amount TEXT, last_pay_date TEXT, mobile_no TEXT, sc_no TEXT, supply_typ TEXT, load TEXT, local_img_path TEXT, server_img_url TEXT, is_image_synced INTEGER DEFAULT 0,is_record_synced INTEGER DEFAULT 0, user_id TEXT, division TEXT, device_id TEXT, sdo TEXT, created_time TEXT )";

            // Master consumer list filled by addConsumerRecord. Apart from id, TOTAL_OUTSTANDING
            // and the flags, every column is TEXT. TOTAL_OUTSTANDING is REAL, so the
            // outstanding-range searches compare and sort it as a number. The eight is_*_done
            // flags start at 0, and the update*Done helpers set them to 1 when an activity is
            // recorded, which drops the consumer from that activity's searches.
            String CREATE_CONSUMER_TABLE = "CREATE TABLE IF NOT EXISTS consumerlist(id INTEGER PRIMARY KEY AUTOINCREMENT, serverid TEXT, discom TEXT, DIV_CODE TEXT, DIV_NAME TEXT, SDO_CODE TEXT, ACCT_ID TEXT, KNO TEXT, MOBILE_NO TEXT, LANDLINE_NO TEXT, BOOK_NO TEXT, SCNO TEXT, SUPPLY_TYPE TEXT, NAME TEXT, LOAD TEXT, ADDRESS TEXT, LOAD_UNIT TEXT, DOC TEXT, SECURITY_AMT TEXT, CON_STATUS TEXT, SERIAL_NBR TEXT, METER_MAKE TEXT, MULTIPLY_FACTOR TEXT, METER_STATUS TEXT, LAST_BILL_DATE TEXT, CLOSE_READING TEXT, MDI TEXT, BILL_BASIS TEXT, BILL_TYP TEXT, CONSUMPTION_CURR_MNTH TEXT, CONSUMPTION_PREV_MNTH TEXT, CONSUMPTION_PREV_TO_PREV_MNTH TEXT, ARREAR TEXT, LPSC TEXT, CURRENT_ASSESSMENT TEXT, TOTAL_OUTSTANDING REAL DEFAULT 0, LAST_OK_READING TEXT, LAST_OK_READ_STATUS TEXT, METER_READ_FLTY_CNT TEXT, LAST_PAY_AMT TEXT, LAST_PAY_DATE TEXT, SUBSTATION TEXT, GIS_SUBSTATION TEXT, FEEDER TEXT, GIS_FEEDER TEXT, DT TEXT, GIS_DT TEXT, POLE_NO TEXT, GIS_POLE_NO TEXT, OPR_FLG TEXT, BILL_AFTER_DATE TEXT, METER_READ_REMARK TEXT, INSTALLATION_DATE TEXT, SBM_BILL_DATE TEXT, SBM_MACHINE_ID TEXT, BILL_CYC_CD TEXT, TOWN TEXT, SERVICE_CYC_CD TEXT, CT_RATIO TEXT, PT_RATIO TEXT, MR_SOURCE_CD TEXT, " +

                    // Location of consumer
                    "latitude TEXT DEFAULT NULL, " +
                    "longitude TEXT DEFAULT NULL, " +

                    "is_disc_act_done INTEGER DEFAULT 0, is_sec_138_act_done INTEGER DEFAULT 0, is_raid_register_act_done INTEGER DEFAULT 0, is_raid_un_register_done INTEGER DEFAULT 0, is_new_metering_installation_done INTEGER DEFAULT 0, is_meter_replacement_done INTEGER DEFAULT 0, is_meter_inspection_done INTEGER DEFAULT 0, is_check_reading_done INTEGER DEFAULT 0)";

            // The index leads with ACCT_ID, so lookups on ACCT_ID alone can use it, as in
            // isConsumerExist, addConsumerRecord and the done-flag updates. The other three
            // columns only help once ACCT_ID is fixed. Unlike the table statements it has no IF
            // NOT EXISTS, so on a database that already has the index this statement throws. It
            // runs last, so every table is in place before the catch logs that error.
            String CONSUMER_TABLE_INDEX = "CREATE INDEX consumer_table_index ON consumerlist (ACCT_ID,SDO_CODE,BOOK_NO,DIV_CODE);";

            // The table statements do not depend on one another, so their order is free.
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
            // Must run after the consumerlist statement, since the index is built on that table.
            db.execSQL(CONSUMER_TABLE_INDEX);

        } catch (Exception e) {
            // Logging is the only handling. onCreate returns normally, so the helper stores the
            // new version even if some later statements never ran.
            Log.e(TAG, "onCreate: " + e.toString());
        }
    }


    /**
     * SQLiteOpenHelper calls this inside its own transaction when the stored schema version is
     * lower than 3. Both steps below run in that transaction, and the new version is written only
     * after they return.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        if (oldVersion != newVersion) {
            // Runs first so that every table onCreate defines exists before DBUpdate.updateDb is
            // handed the database. Tables that already exist are left exactly as they are.
            onCreate(db);
            // Receives the open database and the application context saved by the constructor.
            DBUpdate.updateDb(db, mContext);
        }
    }

    /**
     * Returns every disconnection row, whatever its sync state, mapped into models. The mapping
     * runs inside a transaction. If any getter throws, the catch logs it, the success mark is
     * skipped, and the rows mapped before the failure are still returned. An empty table gives an
     * empty list.
     */
    @Override
    public List<RecordDisconnectionModel> getAllRecordDisconnection() {
        Log.d(TAG, "createSubStation");
        List<RecordDisconnectionModel> contactList = new ArrayList<>();

        String selectQuery = "SELECT * FROM record_disconnection_table";

        SQLiteDatabase db = this.getWritableDatabase();
        // The query is prepared before beginTransaction, while the transaction opened on the next
        // line covers the loop that walks the rows.
        Cursor cursor = db.rawQuery(selectQuery, null);
        db.beginTransaction();

        try {
            // moveToFirst is false when there are no rows, so the do-while body never runs and the
            // list stays empty.
            if (cursor.moveToFirst()) {
                do {
                    RecordDisconnectionModel contact = new RecordDisconnectionModel();
                    // getColumnIndex finds each column by name, so column order in the CREATE
                    // statement does not matter. A name missing from the table gives -1, and
                    // reading index -1 throws, which ends the loop through the catch.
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
                    // is_record_synced goes to setIsSynced, so the model shows whether the record
                    // pass has finished for this row: 0 while pending, 1 after updateRdIsSynced.
                    contact.setIsSynced(cursor.getInt(cursor.getColumnIndex("is_record_synced")));
                    contact.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    contact.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                    contact.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                    contact.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));
                    // created_time is declared TEXT, so a number stored through ContentValues is
                    // kept as its digits. getLong reads them back as a number, and text that is
                    // not numeric reads as 0.
                    contact.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));
                    contact.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                    contact.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                    contact.setName(cursor.getString(cursor.getColumnIndex("name")));
                    contact.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    contact.setTown(cursor.getString(cursor.getColumnIndex("town")));
                    contact.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                    // total_outstanding is TEXT as well. getFloat converts the stored text, so
                    // "1250.5" comes back as 1250.5 and an empty or NULL value comes back as 0.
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
            // For a read, marking success changes no data. It only lets endTransaction commit
            // instead of rolling back.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            // The exception is swallowed here, so callers cannot tell a partial list from a
            // complete one.
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return contactList;
    }

    /**
     * Inserts one disconnection row and sets is_disc_act_done for the same account in
     * consumerlist, both in one transaction. The image and record flags take their defaults of 0,
     * which places the new row in getUnSyncedImageDisconnectionRecord.
     */
    @Override
    public void addRecordDisconnection(RecordDisconnectionModel recordDisconnectionModel) {

        Log.d(TAG, "createSubStation");

        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();
        // Begins an exclusive transaction, so writes from other threads wait until endTransaction.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // The discom column is filled from getDisconnection, and the readers put it back with
            // setDisconnection.
            values.put("discom", recordDisconnectionModel.getDisconnection());
            values.put("location", recordDisconnectionModel.getLocation());
            values.put("consumeracoountnumber", recordDisconnectionModel.getConsumerAcNo());
            values.put("slipnumber", recordDisconnectionModel.getSlipNo());
            values.put("dateconsumer", recordDisconnectionModel.getConDate());
            values.put("statusdisconnection", recordDisconnectionModel.getSpinnerDisStatus());
            values.put("statusmeter", recordDisconnectionModel.getSpinnerMeterStatus());
            values.put("readingmeter", recordDisconnectionModel.getMeterReading());
            // Only the photo's local path is stored now. server_img_url stays NULL until
            // updateRdServerUrl writes it.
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
            // The outstanding amount goes into a TEXT column, so a float such as 1250.5 is stored
            // as the text "1250.5" and parsed back by getFloat.
            values.put("total_outstanding", recordDisconnectionModel.getTotalOutStanding());
            values.put("last_pay_amount", recordDisconnectionModel.getLastPayAmt());
            values.put("last_pay_date", recordDisconnectionModel.getLastPayDate());
            values.put("mobile_no", recordDisconnectionModel.getMobileNo());
            values.put("supply_typ", recordDisconnectionModel.getSupplyType());
            values.put("load", recordDisconnectionModel.getLoad());
            values.put("created_time", recordDisconnectionModel.getCreatedTime());
            // mob_ref_id is written here and read back by getUnSyncedDisconnectionRecord, so the
            // record sent upward carries the same reference.
            values.put("mob_ref_id", recordDisconnectionModel.getMobRefId());

            // AUTOINCREMENT assigns the id, and SQLite does not hand an id out twice for this
            // table, even after deletes. The id given to deleteRecordDisconnection therefore names
            // one entry.
            db.insert("record_disconnection_table", null, values);
            // Matches consumerlist by ACCT_ID. This runs before setTransactionSuccessful, so if it
            // throws, the insert above is rolled back with it. If no consumer has that account,
            // the update changes no row and the insert still stands.
            updateDisconnectionDone(recordDisconnectionModel.getConsumerAcNo());
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            // Commits the insert and the flag together when both succeeded, and otherwise rolls
            // them back.
            db.endTransaction();
        }
    }

    /**
     * Deletes by primary key id, so only that entry goes, even if other rows share its account
     * number. An id with no row deletes nothing. The consumer's is_disc_act_done flag is left as
     * it was, so the consumer stays out of the disconnection search.
     */
    @Override
    public void deleteRecordDisconnection(RecordDisconnectionModel recordDisconnectionModel) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Delete the row with this id
        db.delete("record_disconnection_table", "id = ?",
                new String[]{String.valueOf(recordDisconnectionModel.getId())});

        // The handle is shared with all callers of the singleton, so it stays open here.
    }

    /**
     * Sets is_record_synced to 1 on every disconnection row with this account number, which takes
     * them out of getUnSyncedDisconnectionRecord. With two rows for account A1, one call marks
     * both. There is no transaction here; a single UPDATE is atomic on its own.
     */
    @Override
    public void updateRdIsSynced(RecordDisconnectionModel disUpdate) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();
        // Only the record flag is set. The image flag and server URL keep the values they already
        // have.
        data.put("is_record_synced", 1);
        db.update("record_disconnection_table", data, "consumeracoountnumber = ?",
                new String[]{disUpdate.getConsumerAcNo()});
    }

    /**
     * Site inspection counterpart of updateRdIsSynced. It matches on the camelCase
     * consumerAccountNo column, and every site inspection row with that number is marked, which
     * removes it from getUnSyncedSIRecord.
     */
    public void updateSIIsSynced(SiteInspectionModel disUpdate) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("is_record_synced", 1);
        db.update("siteinspection", data, "consumerAccountNo = ?",
                new String[]{disUpdate.getConsumerAccountNo()});
    }

    /**
     * Reconnection rows have no image step, so this flag alone decides whether
     * getUnSyncedReconnectionRecord lists them. Every row for the account is marked at once.
     */
    @Override
    public void updateRcIsSynced(ReconnectionModel rcUpdate) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("is_record_synced", 1);
        db.update("record_reconnection_table", data,
                "consumeracoountnumber = ?",
                new String[]{rcUpdate.getAccountNo()});
    }

    /**
     * Marks every section138 row for the account as sent, which removes it from
     * getUnSyncedSec138Record. The image flag and server URL are not touched.
     */
    @Override
    public void updateSec138IsSynced(Section138ConsumerDataModel userData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        db.update("section138", values, "consumeracoountnumber = ?",
                new String[]{userData.getAccountNo()});
    }

    /**
     * Register raids are matched on consumer_account_no, with the value taken from getCosumerAcNo.
     * Each row for that account is marked.
     */
    @Override
    public void updateRrIsSynced(RegisterRaidModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        db.update("register", values, "consumer_account_no = ?",
                new String[]{model.getCosumerAcNo()});
    }

    /**
     * Unregistered raids have no account number, so the match is on mobile_number. Every raid row
     * with that mobile number is marked sent in the same statement.
     */
    @Override
    public void updateUnRrIsSynced(UnRegisterRaidModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        db.update("unregister", values, "mobile_number = ?",
                new String[]{model.getMobileNo()});
    }

    /**
     * Sets is_record_synced on the new meter installation rows for the account. Both image flags
     * keep the values the URL updates gave them.
     */
    @Override
    public void updateNmIsSynced(NewMeterInstallationModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        db.update("newmeterinstallation", values, "consumeraccountnumber = ?",
                new String[]{model.getCosumerAcNo()});
    }

    /**
     * Only the meter_inspection table is touched, despite the general method name. Rows match on
     * consumer_account_number.
     */
    @Override
    public void updateIsSynced(MeterInspectionModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        db.update("meter_inspection", values, "consumer_account_number = ?",
                new String[]{model.getConsumerAcNo()});
    }

    /**
     * Marks every meter replacement row for the account as sent. None of its three image flags
     * changes here.
     */
    @Override
    public void updateRMIsSynced(MeterReplacementModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        db.update("meterreplacement", values, "consumeraccountnumber = ?",
                new String[]{model.getCosumerAcNo()});
    }

    /**
     * Marks the check reading rows for the account as sent, using this table's
     * consumeraccountnumber spelling.
     */
    @Override
    public void updateCheckReadingIsSynced(CheckReadingModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        db.update("checkreading", values, "consumeraccountnumber = ?",
                new String[]{model.getConsumerAcNo()});
    }

    /**
     * Feeds the record upload pass. A row is listed once updateRdServerUrl has set
     * is_image_synced, and it stops being listed when updateRdIsSynced sets is_record_synced. This
     * method runs without a transaction and closes the cursor before returning. The model carries
     * server_img_url, so the uploaded photo's address goes with the record.
     */
    @Override
    public List<RecordDisconnectionModel> getUnSyncedDisconnectionRecord() {
        List<RecordDisconnectionModel> records = new ArrayList<>();

        // Only records whose image is already uploaded but whose data is not yet synced
        String SELECT_QUERY = "SELECT * FROM record_disconnection_table WHERE is_image_synced = 1 AND is_record_synced = 0";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(SELECT_QUERY, null);
        // With no matching rows this is false and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                RecordDisconnectionModel model = new RecordDisconnectionModel();
                // Column 0 is id, because SELECT * returns columns in table order and id is
                // declared first. The integer is fetched as text and parsed back into an int.
                model.setId(Integer.parseInt(cursor.getString(0)));
                model.setDisconnection(cursor.getString(cursor.getColumnIndex("discom")));
                model.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                model.setConsumerAcNo(cursor.getString(cursor.getColumnIndex("consumeracoountnumber")));
                model.setSlipNo(cursor.getString(cursor.getColumnIndex("slipnumber")));
                model.setConDate(cursor.getString(cursor.getColumnIndex("dateconsumer")));
                model.setSpinnerDisStatus(cursor.getString(cursor.getColumnIndex("statusdisconnection")));
                model.setSpinnerMeterStatus(cursor.getString(cursor.getColumnIndex("statusmeter")));
                model.setMeterReading(cursor.getString(cursor.getColumnIndex("readingmeter")));
                model.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                // server_img_url is always set for rows returned here, since the filter requires
                // is_image_synced 1 and the URL update writes both together.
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
                model.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                model.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                model.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                model.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                model.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                model.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                model.setLoad(cursor.getString(cursor.getColumnIndex("load")));
                model.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));
                // mob_ref_id is copied here, so the record sent upward carries the same reference
                // the entry was saved with.
                model.setMobRefId(cursor.getString(cursor.getColumnIndex("mob_ref_id")));


                records.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return records;
    }


    /**
     * Reconnections have no image, so the filter tests is_record_synced alone. A row is listed as
     * soon as addReconnection inserts it, and stays listed until updateRcIsSynced marks it.
     */
    @Override
    public List<ReconnectionModel> getUnSyncedReconnectionRecord() {
        List<ReconnectionModel> records = new ArrayList<>();

        // A single condition, in contrast to the two-flag filters of the tables that carry images.
        String SELECT_QUERY = "SELECT * FROM record_reconnection_table WHERE is_record_synced = 0";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(SELECT_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                ReconnectionModel model = new ReconnectionModel();
                // Column 0 is id here too, for the same reason as in the disconnection reader.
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
                // This table keeps the SDO in reconnection_sdo, which is mapped into the model's
                // ordinary sdo field.
                model.setSdo(cursor.getString(cursor.getColumnIndex("reconnection_sdo")));
                model.setStaffMobileNumber(cursor.getString(cursor.getColumnIndex("staff_mobile_number")));
                model.setStaffName(cursor.getString(cursor.getColumnIndex("reconnection_staff_name")));
                // The account number is read from the consumeracoountnumber column.
                // updateRcIsSynced later matches on the same column using getAccountNo.
                model.setAccountNo(cursor.getString(cursor.getColumnIndex("consumeracoountnumber")));

                model.setMobRefId(cursor.getString(cursor.getColumnIndex("mob_ref_id")));
                model.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                model.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                model.setReconnectionFrom(cursor.getString(cursor.getColumnIndex("reconnection_from")));
                model.setAgencyName(cursor.getString(cursor.getColumnIndex("agency_name")));
                records.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return records;
    }


    /**
     * Inserts a section 138 row and sets is_sec_138_act_done on the consumer. Unlike
     * addRecordDisconnection, setTransactionSuccessful comes before the flag update, so the update
     * runs in the still-open transaction after it has been marked. If that update throws, the
     * catch logs it and endTransaction still commits the insert.
     */
    @Override
    public void addRecordSection138Data(Section138ConsumerDataModel model) {
        Log.d(TAG, "createSubStation");

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // discom comes from getDisconnectionSpinner, the field the section 138 readers fill
            // again with setDisconnectionSpinner.
            values.put("discom", model.getDisconnectionSpinner());
            values.put("consumeracoountnumber", model.getAccountNo());
            values.put("presentelectricityuse", model.getPresentElectricityUse());
            values.put("statusdisconnection", model.getSpinnerDisStatus());
            values.put("statusmeter", model.getSpinnerMeterStatus());
            values.put("currentmeterreading", model.getConCurrentReading());
            values.put("local_img_path", model.getImgProfile());
            values.put("latlong", model.getLatLong());
            values.put("remarks", model.getRemarks());
            // The FIR details and police station name are stored as entered. None of the queries
            // here filter on them.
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
            // Stored as text in the TEXT column and read back with getFloat.
            values.put("total_outstanding", model.getTotalOutStanding());
            values.put("last_pay_amount", model.getLastPayAmt());
            values.put("last_pay_date", model.getLastPayDate());
            values.put("mobile_no", model.getMobileNo());
            values.put("supply_typ", model.getSupplyType());
            values.put("load", model.getLoad());
            values.put("created_time", model.getCreatedTime());

            // Inserting Row
            db.insert("section138", null, values);

            // Marks the insert for commit. Any statement after this point is committed with it at
            // endTransaction.
            db.setTransactionSuccessful();
            // Flags the consumer whose ACCT_ID equals this account number. If there is no match,
            // consumerlist is unchanged.
            updateSection138Done(model.getAccountNo());

        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            // Commits because the success mark was already set, unless an exception came before
            // that mark.
            db.endTransaction();
        }
    }

    /**
     * Returns every section138 row for display, whatever its flags. Here beginTransaction comes
     * before rawQuery, the reverse of getAllRecordDisconnection. A failing getter ends the loop,
     * and the rows gathered so far are returned.
     */
    @Override
    public List<Section138ConsumerDataModel> getAllRecordSection138Data() {
        Log.d(TAG, "createSubStation");
        SQLiteDatabase db = this.getWritableDatabase();
        List<Section138ConsumerDataModel> dataList = new ArrayList<>();

        db.beginTransaction();
        Cursor cursor = db.rawQuery("SELECT * FROM section138", null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Section138ConsumerDataModel model = new Section138ConsumerDataModel();
                    // This reader does not set the model's id. The sync methods for this table
                    // match on the account number instead.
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
                    // created_time comes back as a long from the TEXT column holding the digits
                    // written by addRecordSection138Data.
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

    /**
     * Feeds the record pass for section 138: rows whose image upload is recorded and whose record
     * is not yet sent. Unlike most of the unsynced readers, it wraps the scan in a transaction and
     * closes the cursor only after endTransaction.
     */
    @Override
    public List<Section138ConsumerDataModel> getUnSyncedSec138Record() {
        Log.d(TAG, "getUnSyncedSec138Record");
        SQLiteDatabase db = this.getWritableDatabase();
        List<Section138ConsumerDataModel> DataList = new ArrayList<>();

        db.beginTransaction();
        Cursor cursor = db.rawQuery("SELECT * FROM section138 WHERE is_image_synced = 1 AND is_record_synced = 0", null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Section138ConsumerDataModel model = new Section138ConsumerDataModel();
                    // id is found by name rather than by position 0. Both point at the same
                    // column, and the integer is parsed from its text form.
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
        // Reached even when the loop failed, because the catch absorbs the exception, so the
        // cursor is closed on both paths.
        cursor.close();

        return DataList;
    }

    /**
     * Called with the uploaded photo's URL. It stores the URL and sets is_image_synced for every
     * row with this account number, which moves those rows from getUnSyncedImageSec138 into
     * getUnSyncedSec138Record.
     */
    @Override
    public void updateSec138ServerUrl(Section138ConsumerDataModel userData, String serverUrl) {
        Log.d(TAG, "updateSec138ServerUrl");

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("is_image_synced", 1);
            values.put("server_img_url", serverUrl);

            // An account with no section138 row updates nothing and raises no error. The
            // transaction still commits.
            db.update("section138", values, "consumeracoountnumber = ?",
                    new String[]{userData.getAccountNo()});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts a check reading and sets is_check_reading_done on the consumer. As in
     * addRecordSection138Data, the success mark comes first and the flag update follows inside the
     * same open transaction, so a failing flag update does not undo the insert.
     */
    @Override
    public void addCheckReadingData(CheckReadingModel model) {
        Log.d(TAG, "createSubStation");

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("discom", model.getDisconnectionSpinner());
            values.put("consumeraccountnumber", model.getConsumerAcNo());
            values.put("calavg", model.getCalculateAvg());
            values.put("checkingdate", model.getCheckingDate());
            values.put("consumption", model.getConsumption());
            values.put("checkmeterreading", model.getCheckMeterReading());
            values.put("meterserialreading", model.getMeterSerialReading());
            values.put("difference", model.getDifference());
            // The meter status is stored in meterstatus and read back with setMeterStatusSpinner.
            values.put("meterstatus", model.getMeterStatusSpinner());

            values.put("local_img_path", model.getImgProfile());
            values.put("latlong", model.getLatLong());
            values.put("remarks", model.getRemarks());

            values.put("user_id", model.getUserId());
            values.put("device_id", model.getDeviceId());
            values.put("division", model.getDivision());
            values.put("sdo", model.getSdo());
            values.put("created_time", model.getCreatedTime());


            // check_reading and reading are separate columns, each with its own model getter, and
            // the readers map them back by these exact names.
            values.put("check_reading", model.getCheckReading());
            values.put("lab_number", model.getLabNumber());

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

            // The insert is marked for commit before the consumer flag is set.
            db.setTransactionSuccessful();
            // Sets the flag that both the CHECK_READING and METER_CHANGE consumer searches test,
            // so this one reading hides the consumer from both.
            updateCheckReadingDone(model.getConsumerAcNo());

        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns every check reading row for display, with its id. A getter failure ends the loop, is
     * logged, and the rows gathered so far are returned.
     */
    @Override
    public List<CheckReadingModel> getAllCheckReadingData() {
        Log.d(TAG, "createSubStation");
        SQLiteDatabase db = this.getWritableDatabase();
        List<CheckReadingModel> record = new ArrayList<>();
        String selectQuery = "SELECT * FROM checkreading";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // The transaction opens after the query has been prepared, as in
        // getAllRecordDisconnection.
        db.beginTransaction();
        try {
            if (cursor.moveToFirst()) {
                do {
                    CheckReadingModel checkReadingModel = new CheckReadingModel();
                    // id is fetched as text and parsed with Integer.parseInt. The INTEGER PRIMARY
                    // KEY value always parses.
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

            } db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return record;
    }

    /**
     * Records the uploaded photo's URL and sets is_image_synced for every check reading row of the
     * account, which makes those rows eligible for getUnSyncedCheckReadingRecord.
     */
    @Override
    public void updateCheckReadingServerUrl(CheckReadingModel checkReadingModel, String serverUrl) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("is_image_synced", 1);
            values.put("server_img_url", serverUrl);
            // Matches on consumeraccountnumber, the spelling this table uses.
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
     * Feeds the record pass for check readings. It maps the same fields as getAllCheckReadingData
     * but runs without a transaction, and it closes the cursor before returning.
     */
    @Override
    public List<CheckReadingModel> getUnSyncedCheckReadingRecord() {
        List<CheckReadingModel> record = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Records whose image is uploaded but whose data is not yet synced
        String selectUnSyncedA = "SELECT * FROM checkreading WHERE is_image_synced = 1 AND is_record_synced = 0";
        Cursor cursor = db.rawQuery(selectUnSyncedA, null);
        if (cursor.moveToFirst()) {
            do {

                CheckReadingModel checkReadingModel = new CheckReadingModel();
                // The id lets a caller tell rows apart, while the sync update for this table still
                // matches by account number.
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
        cursor.close();
        return record;
    }

    /**
     * Inserts a registered raid and sets is_raid_register_act_done on the consumer with the same
     * ACCT_ID. The success mark comes before the flag update, as in the section 138 insert.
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
            // The value from getIrregularities is stored as electricity_theft_type and read back
            // into setelectricitTheftType.
            values.put("electricity_theft_type", registerRaidModel.getIrregularities());
            values.put("raid_case_type", registerRaidModel.getCaseType());
            values.put("raid_report_no", registerRaidModel.getRaidReportNo());
            values.put("consumer_date", registerRaidModel.getRaidDate());
            // getDiscription is written to the meter_reading column and read back into
            // setDiscription, so both names refer to one stored field.
            values.put("meter_reading", registerRaidModel.getDiscription());
            values.put("local_img_path", registerRaidModel.getImgProfile());
            // The location goes in lat_long, the column name this table uses instead of latlong.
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

            // The image and record flags start at 0, so the row appears in
            // getUnSyncedImageRegisterRaid.
            db.insert("register", null, values);
            db.setTransactionSuccessful();
            // Flags the consumer, which drops it from the RAID_REG searches that filter on
            // is_raid_register_act_done.
            updateRegisterConsumerDone(registerRaidModel.getCosumerAcNo());

        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns every registered raid row for display. A getter failure ends the loop, and the rows
     * mapped so far are returned.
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
                    // meter_reading holds the description text here, matching what addRegisterRaid
                    // stored.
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
     * Stores the uploaded photo URL and sets is_image_synced for every register row with this
     * account number, which moves those rows from the image query to getUnSyncedRegisterRecord.
     */
    @Override
    public void updateRrServerUrl(RegisterRaidModel registerRaidModel, String url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("server_img_url", url);
        values.put("is_image_synced", 1);
        System.out.println("updateRrServerUrl registerRaidModel.getCosumerAcNo() == "+registerRaidModel.getCosumerAcNo());
        // The column name is split across two literals; they join into "consumer_account_no = ?".
        db.update("register", values, "consumer_account_no" +
                " = ?", new String[]{registerRaidModel.getCosumerAcNo()});


    }

    /**
     * Same step as updateRrServerUrl for unregistered raids, matched on mobile_number. Every raid
     * recorded with that mobile number receives this URL and flag.
     */
    @Override
    public void updateUnRrServerUrl(UnRegisterRaidModel unRegisterRaidModel, String url1) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("server_img_url", url1);
        values.put("is_image_synced", 1);
        db.update("unregister", values, "mobile_number" +
                " = ?", new String[]{unRegisterRaidModel.getMobileNo()});


    }


    /**
     * Feeds the record pass for registered raids: rows with is_image_synced 1 and is_record_synced
     * 0. No transaction is used, and the cursor is closed before returning.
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
                // id is parsed from its text form. The sync updates for this table match on
                // consumer_account_no rather than on this id.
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
        cursor.close();
        return record;
    }

    /**
     * Feeds the record pass for unregistered raids. The rows have no consumer snapshot, so only
     * the raid's own fields and the sync-related values are mapped.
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
                // id is read with getInt directly, with no text round trip.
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
                unRegisterRaidModel.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                unRegisterRaidModel.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                unRegisterRaidModel.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                unRegisterRaidModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));


                unRegisterRaidModel.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));

                recordUnRegister.add(unRegisterRaidModel);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return recordUnRegister;
    }

    /**
     * Inserts an unregistered raid, then sets is_raid_un_register_done on consumerlist rows whose
     * MOBILE_NO equals the raid's mobile number. updateUnRegisterDone opens a nested transaction,
     * and its work becomes permanent only when this outer transaction commits. If anything throws
     * before the success mark, both are rolled back together.
     */
    @Override
    public void addUnRegisterRaid(UnRegisterRaidModel unRegisterRaidModel) {
        Log.d(TAG, "createSubStation");
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {

            // There is no consumer snapshot to copy. Every value comes from the raid form itself.
            ContentValues values = new ContentValues();
            values.put("discom", unRegisterRaidModel.getDisconnectionSpinner());
            values.put("consumer_name", unRegisterRaidModel.getConsumerName());
            values.put("consumer_compounding", unRegisterRaidModel.getCompounding());
            values.put("father_name", unRegisterRaidModel.getFatherName());
            // mobile_number is this table's key for both sync updates and for the consumer done
            // flag.
            values.put("mobile_number", unRegisterRaidModel.getMobileNo());
            values.put("landlines_number", unRegisterRaidModel.getLandLineNo());
            values.put("address", unRegisterRaidModel.getAddress());
            values.put("landmark", unRegisterRaidModel.getLandmark());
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
            // The new row's image and record flags default to 0, which places it in
            // getUnSyncedImageUnRegisterRaid.
            db.insert("unregister",
                    null, values);

            // The "Done" update runs before the success mark, as a nested transaction cannot begin
            // once the outer one is marked successful.
            updateUnRegisterDone(unRegisterRaidModel.getMobileNo());
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }


    /**
     * Returns every unregistered raid row for display. Each row holds only the raid's own fields,
     * since this table has no consumer snapshot columns.
     */
    @Override
    public List<UnRegisterRaidModel> getAllUnRegisterRadUser() {
        List<UnRegisterRaidModel> stations = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM unregister", null);
        db.beginTransaction();
        try {

            if (cursor.moveToFirst()) {
                do {

                    UnRegisterRaidModel unRegisterRaidModel = new UnRegisterRaidModel();
                    // The row id is read with getInt directly, as in the unsynced reader for this
                    // table.
                    unRegisterRaidModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    unRegisterRaidModel.setConsumerName(cursor.getString(cursor.getColumnIndex("consumer_name")));
                    unRegisterRaidModel.setConsumerCompounding(cursor.getString(cursor.getColumnIndex("consumer_compounding")));
                    unRegisterRaidModel.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));
                    unRegisterRaidModel.setFatherName(cursor.getString(cursor.getColumnIndex("father_name")));
                    unRegisterRaidModel.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_number")));
                    unRegisterRaidModel.setLandLineNo(cursor.getString(cursor.getColumnIndex("landlines_number")));
                    unRegisterRaidModel.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    // addUnRegisterRaid does not write server_img_url. Rows stored only through it
                    // read back null here unless that column declares a default.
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
            db.setTransactionSuccessful();
        } catch (
                Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
        return stations;
    }

    /**
     * Inserts a new meter installation and sets is_new_metering_installation_done on the consumer.
     * The success mark comes before the flag update, so a failing update leaves the insert
     * committed. Both image flags start at 0, so the row appears in
     * getUnSyncedImageNewMeterInstallation.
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
            values.put("meterpapersealnumber", newMeterInstallationModel.getMeterPaperSealNumber());
            values.put("meterinitialreading", newMeterInstallationModel.getMeterInitialReading());
            values.put("metermf", newMeterInstallationModel.getMeterMF());
            values.put("local_img_path", newMeterInstallationModel.getImgProfile());
            // The M-form image's local path goes in imgMFormUpload. Its server URL column stays
            // NULL until updateNmMFormServerUrl runs.
            values.put("imgMFormUpload", newMeterInstallationModel.getImgMForm());
            values.put("latlong", newMeterInstallationModel.getLatLong());
            values.put("remarks", newMeterInstallationModel.getRemarks());
            values.put("user_id", newMeterInstallationModel.getUserId());
            values.put("device_id", newMeterInstallationModel.getDeviceId());
            values.put("division", newMeterInstallationModel.getDivision());
            values.put("sdo", newMeterInstallationModel.getSdo());
            values.put("created_time", newMeterInstallationModel.getCreatedTime());
            values.put("digitInMeter", newMeterInstallationModel.getDigitInMeter());
            // The M-form number column is meterMFormNo in this table, not meterMFormNumber as in
            // meterreplacement.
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
            values.put("total_outstanding", newMeterInstallationModel.getTotalOutStanding());
            values.put("last_pay_amount", newMeterInstallationModel.getLastPayAmt());
            values.put("last_pay_date", newMeterInstallationModel.getLastPayDate());
            values.put("mobile_no", newMeterInstallationModel.getMobileNo());
            values.put("supply_typ", newMeterInstallationModel.getSupplyType());
            values.put("load", newMeterInstallationModel.getLoad());

            db.insert("newmeterinstallation",
                    null, values);

            db.setTransactionSuccessful();
            // Hides the consumer from NEW_METER_INSTALLATION searches. The update runs after the
            // success mark, inside the still-open transaction.
            updateNewMeterInstallationDone(newMeterInstallationModel.getCosumerAcNo());
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns every new meter installation row, including both server URL columns. A NULL URL
     * marks an image whose upload has not been recorded.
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
                    // The M-form URL is kept apart from the photo URL, since each image has its
                    // own update method and flag.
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
     * Sets only the meter-photo URL and flag. The row still waits for updateNmMFormServerUrl
     * before getUnSyncedNewMeterInstallation lists it. For example, after this call alone the
     * flags are 1 and 0, so the row stays in the image query.
     */
    @Override
    public void updateNmServerUrl(NewMeterInstallationModel newMeterInstallationModel, String url) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("server_img_url", url);
        values.put("is_image_synced", 1);
        sqLiteDatabase.update("newmeterinstallation", values, "consumeraccountnumber = ?",
                new String[]{newMeterInstallationModel.getCosumerAcNo()});
    }

    /**
     * Sets the M-form URL and is_m_form_image_synced. Whichever of the two URL updates runs last
     * completes the pair and moves the row into the record pass.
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
     * Feeds the record pass for installations, where a row needs both image flags at 1. No
     * transaction is used, and the cursor is closed before returning.
     */
    @Override
    public List<NewMeterInstallationModel> getUnSyncedNewMeterInstallation() {
        List<NewMeterInstallationModel> stations = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        // Rows whose photo and M-form image are uploaded but whose record is not yet synced
        Cursor cursor = db.rawQuery("SELECT * FROM newmeterinstallation"
                + " WHERE is_image_synced = 1 AND " +
                "is_m_form_image_synced = 1" + " AND is_record_synced = 0", null);

        // An empty result leaves the list empty, as in the other readers.
        if (cursor.moveToFirst()) {
            do {
                NewMeterInstallationModel newMeterInstallationModel = new NewMeterInstallationModel();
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
        cursor.close();
        return stations;
    }


    /**
     * Inserts a meter replacement and sets is_meter_replacement_done on the consumer, with the
     * success mark before the flag update. All three image flags start at 0, so the row stays in
     * getUnSyncedImageMeterReplacement until each image's URL update has run.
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
            // The old meter number is stored only in this table. The installation table has no
            // such column.
            values.put("oldmeternumber", meterReplacementModel.getOldMeterNo());
            values.put("meterstatus", meterReplacementModel.getMeterStatusSpineer());
            values.put("meterbodysealnumber", meterReplacementModel.getMeterBodySealNumber());
            values.put("meterpapersealnumber", meterReplacementModel.getMeterPaperSealNumber());
            values.put("meterinitialreading", meterReplacementModel.getMeterInitialReading());
            values.put("metermf", meterReplacementModel.getMeterMF());
            values.put("latlong", meterReplacementModel.getLatLong());
            values.put("remarks", meterReplacementModel.getRemarks());
            values.put("user_id", meterReplacementModel.getUserId());
            values.put("device_id", meterReplacementModel.getDeviceId());
            values.put("division", meterReplacementModel.getDivision());
            values.put("sdo", meterReplacementModel.getSdo());
            values.put("digitInMeter", meterReplacementModel.getDigitInMeter());
            values.put("meterMFormNumber", meterReplacementModel.getMeterMFormNumber());
            // The three local image paths each get their own column, matching the three server URL
            // columns filled in later.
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
            // Hides the consumer from METER_REPLACEMENT searches.
            updateMeterReplacementDone(meterReplacementModel.getCosumerAcNo());
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts a meter inspection and sets is_meter_inspection_done on the consumer, with the
     * success mark before the flag update. Its single image flag starts at 0.
     */
    @Override
    public void addMeterInspection(MeterInspectionModel meterInspectionModel) {
        Log.d(TAG, "createSubStation");
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {

            ContentValues values = new ContentValues();
            values.put("discom", meterInspectionModel.getDiscom());
            values.put("consumer_account_number", meterInspectionModel.getConsumerAcNo());
            values.put("meter_inspection_date", meterInspectionModel.getInspectionDate());
            values.put("meterstatus", meterInspectionModel.getMeterStatus());
            values.put("meter_reading", meterInspectionModel.getMeterReading());
            values.put("meter_performance", meterInspectionModel.getMeterPerformance());
            // The model's getLatitudeLongitude value fills the latlong column and is read back
            // with setLatitudeLongitude.
            values.put("latlong", meterInspectionModel.getLatitudeLongitude());
            values.put("remarks", meterInspectionModel.getRemarks());
            values.put("user_id", meterInspectionModel.getUserId());
            values.put("device_id", meterInspectionModel.getDeviceId());
            values.put("division", meterInspectionModel.getDivision());
            values.put("sdo", meterInspectionModel.getSdo());
            // The site photo's local path is stored in local_img_path and read back with
            // setImgSitePhotoUpload.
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
            // Hides the consumer from METER_INSPECTION searches.
            updateMeterInspectionDone(meterInspectionModel.getConsumerAcNo());
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Fetch all meter replacements from db
     *
     * @return list of meter replacements
     */
    @Override
    public List<MeterReplacementModel> getAllMeterReplacements() {
        // Reads every replacement row together with all three server URL columns, so a NULL URL
        // marks an image whose upload is not yet recorded. A getter failure ends the loop, and the
        // rows gathered so far are returned.
        List<MeterReplacementModel> records = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();

        String QUERY = "SELECT * FROM meterreplacement";

        Cursor cursor = db.rawQuery(QUERY, null);
        db.beginTransaction();
        try {
            if (cursor.moveToFirst()) {
                do {
                    MeterReplacementModel model = new MeterReplacementModel();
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
                    // The old-meter and M-form URLs are mapped to their own model fields, separate
                    // from the main server URL.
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
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
            // Dont close database conection
        }
        return records;

    }

    /**
     * update server image url in meter Inspection table
     */
    @Override
    public void updateMeterInspectionServerUrl(MeterInspectionModel inspectionModel, String url) {
        // Stores the inspection photo URL and sets is_image_synced for every meter_inspection row
        // of the account, which moves those rows from getUnSyncedImageMeterInspection to
        // getUnSyncedMeterInspection.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("server_img_url", url);
        values.put("is_image_synced", 1);
        db.update("meter_inspection", values, "consumer_account_number = ?",
                new String[]{inspectionModel.getConsumerAcNo()});

    }

    /**
     * update server image url in Meter Replacement table
     */
    @Override
    public void updateMrServerUrl(MeterReplacementModel manufacturerReplacement, String serverImgUrl) {
        // Sets the main image URL and is_image_synced for every replacement row of the account.
        // The other two flags are not touched, so the row stays in the image query until they are
        // also 1.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("server_img_url", serverImgUrl);
        values.put("is_image_synced", 1);
        db.update("meterreplacement", values, "consumeraccountnumber = ?",
                new String[]{manufacturerReplacement.getCosumerAcNo()});
    }


    /**
     * update server image of old meter url in Meter Replacement table
     */
    @Override
    public void updateMrOldMeterServerUrl(MeterReplacementModel manufacturerReplacement, String serverImgOldMeterUrl) {
        // Sets the old meter image URL and is_old_image_synced. For example, with this call and
        // updateMrServerUrl done but not the M-form, the flags read 1, 1, 0 and the row is still
        // outside the record pass.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("server_old_meter_replacement_img_url", serverImgOldMeterUrl);
        values.put("is_old_image_synced", 1);
        db.update("meterreplacement", values, "consumeraccountnumber = ?",
                new String[]{manufacturerReplacement.getCosumerAcNo()});
    }

    /**
     * update server image of M FORM url in Meter Replacement table
     */
    @Override
    public void updateMFormReplacementMrImageServerUrl(MeterReplacementModel manufacturerReplacement, String mFormServerImgUrl) {
        // Sets the M-form URL and is_m_form_image_synced. Whichever of the three updates runs last
        // makes the row eligible for getUnSyncedMeterReplacement.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("server_img_mform_replacement_url", mFormServerImgUrl);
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
        // Runs without a transaction and closes its cursor before returning. Each model receives
        // all three server URLs.
        List<MeterReplacementModel> manufacturerReplacementRecords = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Only rows whose image flags have been set to 1 by updateMrServerUrl,
        // updateMrOldMeterServerUrl and updateMFormReplacementMrImageServerUrl, and whose
        // is_record_synced is still 0, are returned. A row becomes eligible only after those image
        // updates have run for its consumer account number.
        String QUERY = "SELECT * FROM meterreplacement WHERE is_image_synced = 1 AND is_old_image_synced = 1 AND is_m_form_image_synced = 1 AND is_record_synced = 0";

        Cursor cursor = db.rawQuery(QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                MeterReplacementModel model = new MeterReplacementModel();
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
        cursor.close();

        return manufacturerReplacementRecords;
    }

    /**
     * Fetch meter inspections whose image is synced but whose record is not yet synced
     *
     * @return list of unsynced meter inspections
     */
    @Override
    public List<MeterInspectionModel> getUnSyncedMeterInspection() {
        // Feeds the record pass for meter inspections: image flag 1, record flag 0. It runs
        // without a transaction and closes its cursor before returning.
        List<MeterInspectionModel> meterRecords = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String QUERY = "SELECT * FROM meter_inspection WHERE is_image_synced = 1 AND is_record_synced = 0";

        Cursor cursor = db.rawQuery(QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                MeterInspectionModel model = new MeterInspectionModel();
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
        cursor.close();

        return meterRecords;
    }

    /**
     * used to insert Consumer in db, first check Consumer is already exist or not,
     * if yes then update else insert as new record in db.
     */
    @Override
    public void addConsumerRecord(Consumer records) {
        // The existence check and the write share one exclusive transaction, so writes from other
        // threads cannot land between them. An update writes only the columns put below, so the
        // is_*_done flags keep their values when a consumer is downloaded again. A fresh insert
        // gets those flags at their default of 0.
        Log.d(TAG, "createSubStation");
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // serverid holds the consumer's server id. The readers parse it back with
            // Integer.parseInt, so it needs to be whole-number text.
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
            // TOTAL_OUTSTANDING is the only REAL column written here, and it drives the
            // outstanding-range searches and their sort order.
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
            // latitude and longitude are written from the model on every call, so a later download
            // replaces any stored coordinates, and a model without coordinates stores NULL.
            values.put("latitude", records.getLatitude());
            values.put("longitude", records.getLongitude());

            // ACCT_ID decides between update and insert. When a row exists, every row carrying
            // that ACCT_ID is updated.
            if (isConsumerExist(records)) {
                db.update("consumerlist", values, "ACCT_ID = ?",
                        new String[]{records.getAcctId()});
            } else {
                db.insert("consumerlist", null, values);
            }
            // The success mark covers the check and the single write, and endTransaction commits
            // them.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
            // Dont close database conection
        }
    }

	/**
	 * Looks up consumers for one activity. The activity picks which is_*_done flag must still be
	 * 0, and the search text may match anywhere in ACCT_ID. For example, DISCONNECTION with
	 * searchby "123" and discom X lists X's consumers whose ACCT_ID contains 123 and whose
	 * disconnection is not yet recorded. LIKE ignores ASCII case, and a % or _ in the search text
	 * acts as a wildcard.
	 */
	@Override
	public List<Consumer> searchConsumer(Constant.FAME_ACTIVITY activity, String searchby, String discom) {
		List<Consumer> list = new ArrayList<Consumer>();
		String selectQuery = null;
		String[] selectionArgs = null;
		// Search text and discom are bound as arguments instead of being spliced into the SQL
		String likeArg = "%" + searchby + "%";
		String discomArg = String.valueOf(discom);
		// ALL returns the whole table with no filter and no bound arguments, so searchby and
		// discom have no effect.
		if(activity== Constant.FAME_ACTIVITY.ALL){
			selectQuery = "SELECT * FROM consumerlist";
		}else if(activity== Constant.FAME_ACTIVITY.DISCONNECTION){
			// The first ? takes discomArg and the second takes likeArg, in the order of
			// selectionArgs.
			selectQuery = "SELECT * FROM consumerlist WHERE discom = ? AND is_disc_act_done = 0 AND ACCT_ID LIKE ?";
			selectionArgs = new String[]{discomArg, likeArg};
		}else if(activity== Constant.FAME_ACTIVITY.SEC_138){
			selectQuery = "SELECT * FROM consumerlist WHERE discom =? AND is_sec_138_act_done= 0 AND ACCT_ID LIKE ?";
			selectionArgs = new String[]{discomArg, likeArg};
		}else if(activity== Constant.FAME_ACTIVITY.RAID_REG){
			selectQuery = "SELECT * FROM consumerlist WHERE discom =? AND is_raid_register_act_done= 0 AND ACCT_ID LIKE ?";
			selectionArgs = new String[]{discomArg, likeArg};
		}else if(activity== Constant.FAME_ACTIVITY.RAID_UN_REG){
			selectQuery = "SELECT * FROM consumerlist WHERE discom =? AND is_raid_un_register_done= 0 AND ACCT_ID LIKE ?";
			selectionArgs = new String[]{discomArg, likeArg};
		}else if(activity== Constant.FAME_ACTIVITY.NEW_METER_INSTALLATION){
			selectQuery = "SELECT * FROM consumerlist WHERE discom =? AND is_new_metering_installation_done= 0 AND ACCT_ID LIKE ?";
			selectionArgs = new String[]{discomArg, likeArg};
		}else if(activity== Constant.FAME_ACTIVITY.METER_REPLACEMENT){
			selectQuery = "SELECT * FROM consumerlist WHERE discom =? AND is_meter_replacement_done= 0 AND ACCT_ID LIKE ?";
			selectionArgs = new String[]{discomArg, likeArg};
		}else if(activity== Constant.FAME_ACTIVITY.METER_INSPECTION){
			selectQuery = "SELECT * FROM consumerlist WHERE discom =? AND is_meter_inspection_done= 0 AND ACCT_ID LIKE ?";
			selectionArgs = new String[]{discomArg, likeArg};
		}else if(activity== Constant.FAME_ACTIVITY.CHECK_READING){
			selectQuery = "SELECT * FROM consumerlist WHERE discom =? AND is_check_reading_done= 0 AND ACCT_ID LIKE ?";
			selectionArgs = new String[]{discomArg, likeArg};
		}else if(activity== Constant.FAME_ACTIVITY.METER_CHANGE){
            // METER_CHANGE filters on the check reading flag and has no discom condition, so it
            // spans every discom. Its one argument is the LIKE pattern.
            selectQuery = "SELECT * FROM consumerlist WHERE is_check_reading_done= 0 AND ACCT_ID LIKE ?";
            selectionArgs = new String[]{likeArg};
        }

        System.out.println("selectQuery == "+selectQuery);

		SQLiteDatabase db = this.getWritableDatabase();
		// The number of ? placeholders in each query matches its selectionArgs: two for the discom
		// searches, one for METER_CHANGE and none for ALL.
		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

		// The transaction covers only the row-mapping loop that follows.
		db.beginTransaction();
		try {
			if (cursor.moveToFirst()) {
				do {
					Consumer consumer = new Consumer();
					// serverid is parsed with Integer.parseInt. A NULL or non-numeric value
					// throws, and the catch ends the scan with the consumers read so far.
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
					// TOTAL_OUTSTANDING is read as a float from the REAL column.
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
					System.out.println("accid == "+cursor.getString(cursor.getColumnIndex("ACCT_ID")));
					// The done flags travel with the model: 0 while the activity is pending, 1
					// once the matching update*Done helper has run.
					consumer.setDisconnectionDone(cursor.getInt(cursor.getColumnIndex("is_disc_act_done")));
					consumer.setSec138Done(cursor.getInt(cursor.getColumnIndex("is_sec_138_act_done")));
					consumer.setRaidRegDone(cursor.getInt(cursor.getColumnIndex("is_raid_register_act_done")));
					consumer.setRaidUnRegDone(cursor.getInt(cursor.getColumnIndex("is_raid_un_register_done")));
					consumer.setNewMeterInstallationDone(cursor.getInt(cursor.getColumnIndex("is_new_metering_installation_done")));
					consumer.setMeterReplacementDone(cursor.getInt(cursor.getColumnIndex("is_meter_replacement_done")));
					consumer.setIsCheckReadingDone(cursor.getInt(cursor.getColumnIndex("is_check_reading_done")));
					list.add(consumer);
				} while (cursor.moveToNext());
			}
			// Reached only if every row mapped without an exception.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
		} finally {
			db.endTransaction();
		}

		return list;
	}

	/**
	 * Lists every consumer still pending for an activity, with no discom or account filter, so it
	 * covers all discoms in the table. IS_RECORED_EXIST caps the result at one row, so an empty
	 * list means no consumer has been downloaded.
	 */
	@Override
	public List<Consumer> getAllConsumer(Constant.FAME_ACTIVITY activity) {
		List<Consumer> list = new ArrayList<Consumer>();
		String selectQuery = null;
		if(activity== Constant.FAME_ACTIVITY.ALL){
			selectQuery = "SELECT * FROM consumerlist";
		}else if(activity== Constant.FAME_ACTIVITY.DISCONNECTION){
			selectQuery = "SELECT * FROM consumerlist WHERE is_disc_act_done=0";
		}else if(activity== Constant.FAME_ACTIVITY.SEC_138){
			selectQuery = "SELECT * FROM consumerlist WHERE is_sec_138_act_done=0";
		}else if(activity== Constant.FAME_ACTIVITY.RAID_REG){
			selectQuery = "SELECT * FROM consumerlist WHERE is_raid_register_act_done=0";
		}else if(activity== Constant.FAME_ACTIVITY.RAID_UN_REG){
			selectQuery = "SELECT * FROM consumerlist WHERE is_raid_un_register_done=0";
		}else if(activity== Constant.FAME_ACTIVITY.NEW_METER_INSTALLATION){
			selectQuery = "SELECT * FROM consumerlist WHERE is_new_metering_installation_done=0";
		}else if(activity== Constant.FAME_ACTIVITY.METER_REPLACEMENT){
			selectQuery = "SELECT * FROM consumerlist WHERE is_meter_replacement_done=0";
		}else if(activity== Constant.FAME_ACTIVITY.METER_INSPECTION){
			selectQuery = "SELECT * FROM consumerlist WHERE is_meter_inspection_done=0";
		}else if(activity== Constant.FAME_ACTIVITY.CHECK_READING){
			selectQuery = "SELECT * FROM consumerlist WHERE is_check_reading_done=0";
		}else if(activity== Constant.FAME_ACTIVITY.IS_RECORED_EXIST){
			// LIMIT 1 returns any single consumer, regardless of its flags.
			selectQuery = "SELECT * FROM consumerlist LIMIT 1";
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		db.beginTransaction();
		try {
			if (cursor.moveToFirst()) {
				do {
					Consumer consumer = new Consumer();
					// The same serverid parsing as in searchConsumer: a value that is not a whole
					// number ends the scan early through the catch.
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
					System.out.println("accid == "+cursor.getString(cursor.getColumnIndex("ACCT_ID")));
					consumer.setDisconnectionDone(cursor.getInt(cursor.getColumnIndex("is_disc_act_done")));
					consumer.setSec138Done(cursor.getInt(cursor.getColumnIndex("is_sec_138_act_done")));
					consumer.setRaidRegDone(cursor.getInt(cursor.getColumnIndex("is_raid_register_act_done")));
					consumer.setRaidUnRegDone(cursor.getInt(cursor.getColumnIndex("is_raid_un_register_done")));
					consumer.setNewMeterInstallationDone(cursor.getInt(cursor.getColumnIndex("is_new_metering_installation_done")));
					consumer.setMeterReplacementDone(cursor.getInt(cursor.getColumnIndex("is_meter_replacement_done")));
					consumer.setIsCheckReadingDone(cursor.getInt(cursor.getColumnIndex("is_check_reading_done")));
					list.add(consumer);
				} while (cursor.moveToNext());
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
		} finally {
			db.endTransaction();
		}

		return list;
	}



	/**
	 * Returns true when at least one consumerlist row has this ACCT_ID, a lookup the index leading
	 * with ACCT_ID can serve. It opens no transaction, so when addConsumerRecord calls it, the
	 * query runs inside that caller's open transaction.
	 */
	@Override
	public boolean isConsumerExist(Consumer consumer) {
		boolean flag=false;
		SQLiteDatabase db=this.getWritableDatabase();
		String exitstingConsumer="SELECT * FROM consumerlist WHERE ACCT_ID=?";
		Cursor res=db.rawQuery(exitstingConsumer,new String[]{String.valueOf(consumer.getAcctId())});
		// moveToFirst is true when the result has any row. Duplicates still give true.
		if(res.moveToFirst()){
			flag = true;
		}
		res.close();
		return flag;
	}

	/**
	 * Stores the disconnection photo URL and sets is_image_synced for every row of the account,
	 * which moves those rows from getUnSyncedImageDisconnectionRecord to
	 * getUnSyncedDisconnectionRecord.
	 */
	@Override
	public void updateRdServerUrl(RecordDisconnectionModel recordDisconnectionModel, String url) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("server_img_url",url);
		values.put("is_image_synced", 1);
		db.update("record_disconnection_table", values, "consumeracoountnumber = ?",new String[]{recordDisconnectionModel.getConsumerAcNo()} );
	}

	/**
	 * The same step for site inspection, matched on consumerAccountNo. It moves rows from
	 * getUnSyncedImageSiteInspection to getUnSyncedSIRecord.
	 */
	@Override
	public void updateSIServerUrl(SiteInspectionModel siteInspectionModel, String url) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("server_img_url",url);
		values.put("is_image_synced", 1);
		db.update("siteinspection", values, "consumerAccountNo = ?",new String[]{siteInspectionModel.getConsumerAccountNo()} );
	}

    /**
     * Feeds the image pass for disconnections: rows whose photo upload has not been recorded. The
     * record flag is not tested, because a row cannot reach the record pass before this flag is 1.
     */
    @Override
    public List<RecordDisconnectionModel> getUnSyncedImageDisconnectionRecord() {
        List<RecordDisconnectionModel> resultList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM record_disconnection_table WHERE is_image_synced = 0";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                RecordDisconnectionModel upload = new RecordDisconnectionModel();
                // Column 0 is id here too, for the same reason as in the disconnection record
                // reader.
                upload.setId(Integer.parseInt(cursor.getString(0)));
                upload.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                upload.setDisconnection(cursor.getString(cursor.getColumnIndex("discom")));
                upload.setConsumerAcNo(cursor.getString(cursor.getColumnIndex("consumeracoountnumber")));
                upload.setSlipNo(cursor.getString(cursor.getColumnIndex("slipnumber")));
                upload.setConDate(cursor.getString(cursor.getColumnIndex("dateconsumer")));
                upload.setSpinnerDisStatus(cursor.getString(cursor.getColumnIndex("statusdisconnection")));
                upload.setSpinnerMeterStatus(cursor.getString(cursor.getColumnIndex("statusmeter")));
                upload.setMeterReading(cursor.getString(cursor.getColumnIndex("readingmeter")));
                upload.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                upload.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                upload.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                upload.setmRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                upload.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                upload.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                upload.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                upload.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));
                upload.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));

                upload.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                upload.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                upload.setName(cursor.getString(cursor.getColumnIndex("name")));
                upload.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                upload.setTown(cursor.getString(cursor.getColumnIndex("town")));
                upload.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                upload.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                upload.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                upload.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                upload.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                upload.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                upload.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                upload.setLoad(cursor.getString(cursor.getColumnIndex("load")));

                resultList.add(upload);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return resultList;
    }

    /**
     * Feeds the image pass for section 138: rows with is_image_synced 0, whatever their record
     * flag. Each row is mapped with its local_img_path and its still-empty server URL.
     */
    @Override
    public List<Section138ConsumerDataModel> getUnSyncedImageSec138() {
        List<Section138ConsumerDataModel> consumerDataList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "SELECT * FROM section138 WHERE is_image_synced = 0";
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Section138ConsumerDataModel consumerData = new Section138ConsumerDataModel();
                consumerData.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                consumerData.setAccountNo(cursor.getString(cursor.getColumnIndex("consumeracoountnumber")));
                consumerData.setPresentElectricityUse(cursor.getString(cursor.getColumnIndex("presentelectricityuse")));
                consumerData.setSpinnerDisStatus(cursor.getString(cursor.getColumnIndex("statusdisconnection")));
                consumerData.setSpinnerMeterStatus(cursor.getString(cursor.getColumnIndex("statusmeter")));
                consumerData.setConCurrentReading(cursor.getString(cursor.getColumnIndex("currentmeterreading")));
                consumerData.setImgProfile(cursor.getString(cursor.getColumnIndex("local_img_path")));
                consumerData.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                consumerData.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));
                consumerData.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                consumerData.setConFirNumber(cursor.getString(cursor.getColumnIndex("firnumber")));
                consumerData.setConFirDate(cursor.getString(cursor.getColumnIndex("firdate")));
                consumerData.setConPoliceStationName(cursor.getString(cursor.getColumnIndex("policestationname")));
                consumerData.setConDirectSupply(cursor.getString(cursor.getColumnIndex("directsupply")));
                consumerData.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                consumerData.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                consumerData.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                consumerData.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                consumerData.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));
                consumerData.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));

                consumerData.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                consumerData.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                consumerData.setName(cursor.getString(cursor.getColumnIndex("name")));
                consumerData.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                consumerData.setTown(cursor.getString(cursor.getColumnIndex("town")));
                consumerData.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                consumerData.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                consumerData.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                consumerData.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                consumerData.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                consumerData.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                consumerData.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                consumerData.setLoad(cursor.getString(cursor.getColumnIndex("load")));

                // Adding consumer data to list
                consumerDataList.add(consumerData);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return consumerDataList;
    }

    /**
     * Feeds the image pass for registered raids. The model gets both local_img_path and
     * server_img_url, and the URL is NULL for rows that have never had it stored.
     */
    @Override
    public List<RegisterRaidModel> getUnSyncedImageRegisterRaid() {
        List<RegisterRaidModel> resultList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM register WHERE is_image_synced = 0";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                RegisterRaidModel upload = new RegisterRaidModel();
                upload.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                upload.setCosumerAcNo(cursor.getString(cursor.getColumnIndex("consumer_account_no")));
                upload.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));

                upload.setCosumerUserName(cursor.getString(cursor.getColumnIndex("consumer_user_name")));
                upload.setRelationshipWithConsumer(cursor.getString(cursor.getColumnIndex("consumer_relationship_with_consumer")));
                upload.setelectricitTheftType(cursor.getString(cursor.getColumnIndex("electricity_theft_type")));
                upload.setCaseType(cursor.getString(cursor.getColumnIndex("raid_case_type")));
                upload.setRaidReportNo(cursor.getString(cursor.getColumnIndex("raid_report_no")));

                upload.setRaidDate(cursor.getString(cursor.getColumnIndex("consumer_date")));
                upload.setDiscription(cursor.getString(cursor.getColumnIndex("meter_reading")));
                upload.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                upload.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                upload.setLatLong(cursor.getString(cursor.getColumnIndex("lat_long")));
                upload.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                upload.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                upload.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                upload.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                upload.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));
                upload.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));

                upload.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                upload.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                upload.setName(cursor.getString(cursor.getColumnIndex("name")));
                upload.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                upload.setTown(cursor.getString(cursor.getColumnIndex("town")));
                upload.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                upload.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                upload.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                upload.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                upload.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                upload.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                upload.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                upload.setLoad(cursor.getString(cursor.getColumnIndex("load")));

                resultList.add(upload);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return resultList;
    }

    /**
     * Feeds the image pass for unregistered raids. updateUnRrServerUrl later matches these rows by
     * mobile number, not by the id read here.
     */
    @Override
    public List<UnRegisterRaidModel> getUnSyncedImageUnRegisterRaid() {
        List<UnRegisterRaidModel> resultList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "SELECT * FROM unregister WHERE is_image_synced = 0";
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                UnRegisterRaidModel model = new UnRegisterRaidModel();
                model.setId(cursor.getInt(cursor.getColumnIndex("id")));
                model.setConsumerCompounding(cursor.getString(cursor.getColumnIndex("consumer_compounding")));
                model.setConsumerName(cursor.getString(cursor.getColumnIndex("consumer_name")));
                model.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));
                model.setFatherName(cursor.getString(cursor.getColumnIndex("father_name")));
                model.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_number")));
                model.setLandLineNo(cursor.getString(cursor.getColumnIndex("landlines_number")));
                model.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                model.setLandmark(cursor.getString(cursor.getColumnIndex("landmark")));
                model.setRaidDate(cursor.getString(cursor.getColumnIndex("date_raid")));
                model.setSpinnerElectricityTheftType(cursor.getString(cursor.getColumnIndex("electricity_theft_type")));
                model.setCaseType(cursor.getString(cursor.getColumnIndex("raid_un_reg_case_type")));
                model.setRaidReportNo(cursor.getString(cursor.getColumnIndex("raid_report_number")));
                model.setAdharNo(cursor.getString(cursor.getColumnIndex("aadhar_number")));
                model.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                model.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                model.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                model.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                model.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                model.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                model.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                model.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));

                resultList.add(model);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return resultList;
    }

    /**
     * Feeds the image pass for installations. The OR keeps a row listed while either image is
     * pending: after only the photo URL is stored, flags 1 and 0 keep it here.
     */
    @Override
    public List<NewMeterInstallationModel> getUnSyncedImageNewMeterInstallation() {
        List<NewMeterInstallationModel> resultList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM newmeterinstallation WHERE is_image_synced = 0 OR is_m_form_image_synced = 0";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NewMeterInstallationModel upload = new NewMeterInstallationModel();
                upload.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                upload.setCosumerAcNo(cursor.getString(cursor.getColumnIndex("consumeraccountnumber")));
                upload.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));

                upload.setMeterInstallationDate(cursor.getString(cursor.getColumnIndex("meterinstallationdate")));
                upload.setMeterSerialNo(cursor.getString(cursor.getColumnIndex("meterserialnumber")));
                upload.setMeterManufacturer(cursor.getString(cursor.getColumnIndex("metermanufacturer")));
                upload.setMeterStatusSpineer(cursor.getString(cursor.getColumnIndex("meterstatus")));
                upload.setMeterBodySealNumber(cursor.getString(cursor.getColumnIndex("meterbodysealnumber")));
                upload.setMeterPaperSealNumber(cursor.getString(cursor.getColumnIndex("meterpapersealnumber")));
                upload.setMeterInitialReading(cursor.getString(cursor.getColumnIndex("meterinitialreading")));
                upload.setMeterMF(cursor.getString(cursor.getColumnIndex("metermf")));
                upload.setServiceConnectionNumber(cursor.getString(cursor.getColumnIndex("serviceconnectionnumber")));
                upload.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                upload.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                // Both server URL columns are mapped, so the NULL one shows which of the two
                // images is still outstanding.
                upload.setMformServerUrl(cursor.getString(cursor.getColumnIndex("server_img_mform_url")));
                upload.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                upload.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                upload.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                upload.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                upload.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                upload.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));
                upload.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));

                upload.setMeterMformNumber(cursor.getString(cursor.getColumnIndex("meterMFormNo")));
                upload.setMeterType(cursor.getString(cursor.getColumnIndex("meterType")));
                upload.setVoltage(cursor.getString(cursor.getColumnIndex("voltage")));
                upload.setCtr(cursor.getString(cursor.getColumnIndex("ctr")));
                upload.setImgMForm(cursor.getString(cursor.getColumnIndex("imgMFormUpload")));

                upload.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                upload.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                upload.setName(cursor.getString(cursor.getColumnIndex("name")));
                upload.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                upload.setTown(cursor.getString(cursor.getColumnIndex("town")));
                upload.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                upload.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                upload.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                upload.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                upload.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                upload.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                upload.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                upload.setLoad(cursor.getString(cursor.getColumnIndex("load")));

                resultList.add(upload);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return resultList;
    }

    /**
     * Feeds the image pass for replacements, where a row stays listed until all three flags are 1.
     * For example, flags 1, 0, 1 keep it here and keep it out of getUnSyncedMeterReplacement.
     */
    @Override
    public List<MeterReplacementModel> getUnSyncedImageMeterReplacement() {
        List<MeterReplacementModel> resultList = new ArrayList<MeterReplacementModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM meterreplacement WHERE is_image_synced = 0 OR is_m_form_image_synced = 0 OR is_old_image_synced = 0";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MeterReplacementModel upload = new MeterReplacementModel();
                upload.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                upload.setCosumerAcNo(cursor.getString(cursor.getColumnIndex("consumeraccountnumber")));
                upload.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));

                upload.setMeterInstallationDate(cursor.getString(cursor.getColumnIndex("meterinstallationdate")));
                upload.setMeterSerialNo(cursor.getString(cursor.getColumnIndex("meterserialnumber")));
                upload.setMeterManufacturer(cursor.getString(cursor.getColumnIndex("metermanufacturer")));
                upload.setOldMeterNo(cursor.getString(cursor.getColumnIndex("oldmeternumber")));
                upload.setMeterStatusSpineer(cursor.getString(cursor.getColumnIndex("meterstatus")));
                upload.setMeterBodySealNumber(cursor.getString(cursor.getColumnIndex("meterbodysealnumber")));
                upload.setMeterPaperSealNumber(cursor.getString(cursor.getColumnIndex("meterpapersealnumber")));
                upload.setMeterInitialReading(cursor.getString(cursor.getColumnIndex("meterinitialreading")));
                upload.setMeterMF(cursor.getString(cursor.getColumnIndex("metermf")));
                upload.setServiceConnectionNumber(cursor.getString(cursor.getColumnIndex("serviceconnectionnumber")));
                upload.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                upload.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                // The three server URL columns are mapped, so a NULL one shows which image is
                // still pending.
                upload.setServerImgMFormUrl(cursor.getString(cursor.getColumnIndex("server_img_mform_replacement_url")));
                upload.setServerImgOldMeterUrl(cursor.getString(cursor.getColumnIndex("server_old_meter_replacement_img_url")));
                upload.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                upload.setmRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                upload.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                upload.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                upload.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                upload.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));
                upload.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));

                upload.setDigitInMeter(cursor.getString(cursor.getColumnIndex("digitInMeter")));
                upload.setMeterMFormNumber(cursor.getString(cursor.getColumnIndex("meterMFormNumber")));
                upload.setImgOldMeter(cursor.getString(cursor.getColumnIndex("imgUploadOldMeter")));
                upload.setImgNewMeter(cursor.getString(cursor.getColumnIndex("imgUploadNewMeter")));
                upload.setImgMFormUpload(cursor.getString(cursor.getColumnIndex("imgUploadMForm")));
                upload.setMeterType(cursor.getString(cursor.getColumnIndex("meterType")));

                upload.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                upload.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                upload.setName(cursor.getString(cursor.getColumnIndex("name")));
                upload.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                upload.setTown(cursor.getString(cursor.getColumnIndex("town")));
                upload.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                upload.setTotalOutStanding(cursor.getFloat(cursor.getColumnIndex("total_outstanding")));
                upload.setLastPayAmt(cursor.getString(cursor.getColumnIndex("last_pay_amount")));
                upload.setLastPayDate(cursor.getString(cursor.getColumnIndex("last_pay_date")));
                upload.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_no")));
                upload.setScNo(cursor.getString(cursor.getColumnIndex("sc_no")));
                upload.setSupplyType(cursor.getString(cursor.getColumnIndex("supply_typ")));
                upload.setLoad(cursor.getString(cursor.getColumnIndex("load")));

                resultList.add(upload);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return resultList;
    }

        /**
         * Feeds the image pass for meter inspections. Rows stay listed until
         * updateMeterInspectionServerUrl sets is_image_synced for their account.
         */
        @Override
    public List<MeterInspectionModel> getUnSyncedImageMeterInspection()
    {
        List<MeterInspectionModel> imageList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        String query = "SELECT * FROM meter_inspection WHERE is_image_synced = 0 ";

        Cursor c = db.rawQuery(query, null);

        if (c.moveToFirst()) {
            do {
                MeterInspectionModel meterInspectionModel = new MeterInspectionModel();
                meterInspectionModel.setId(Integer.parseInt(c.getString(c.getColumnIndex("id"))));
                meterInspectionModel.setConsumerAcNo(c.getString(c.getColumnIndex("consumer_account_number")));
                meterInspectionModel.setDiscom(c.getString(c.getColumnIndex("discom")));
                meterInspectionModel.setInspectionDate(c.getString(c.getColumnIndex("meter_inspection_date")));
                meterInspectionModel.setMeterStatus(c.getString(c.getColumnIndex("meterstatus")));
                meterInspectionModel.setMeterReading(c.getString(c.getColumnIndex("meter_reading")));
                meterInspectionModel.setMeterPerformance(c.getString(c.getColumnIndex("meter_performance")));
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
        c.close();
        return imageList;
    }

    /**
     * Feeds the image pass for check readings. updateCheckReadingServerUrl is the call that takes
     * rows out of this list.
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
                checkReadingModel.setConsumerAcNo(c.getString(c.getColumnIndex("consumeraccountnumber")));
                // Unlike getAllCheckReadingData, this reader also maps discom into the model.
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
                checkReadingModel.setMeterMake(c.getString(c.getColumnIndex("meter_make")));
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
        c.close();
        return imageList;
    }

    // Delete Consumer master
    public void deleteConsumerMasterList() {
        // Drop older table if existed
        SQLiteDatabase db = this.getWritableDatabase();
        // Dropping consumerlist removes every consumer, every is_*_done flag and
        // consumer_table_index along with it. The CREATE below rebuilds an empty table with the
        // same columns as onCreate, but without the index. The activity tables keep their rows,
        // and their account numbers match no consumer until the list is downloaded again.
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
     * Finds consumers whose BOOK_NO contains the given text, with no activity or discom filter.
     * Apostrophes are removed and outer spaces trimmed before the text is wrapped in % wildcards.
     * For example, " B'12 " searches for B12 and matches values such as B12 or XB125, ignoring
     * ASCII case.
     */
    @Override
    public List<Consumer> searchByBookNoConsumer(String bookNo) {
        List<Consumer> userList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        // The cleaned text is placed inside the quoted LIKE literal rather than bound as an
        // argument, so the query takes no selectionArgs.
        String query = "SELECT * FROM consumerlist WHERE BOOK_NO like " + "'%" + bookNo.replace("'", "").trim() + "%'";

        Cursor c = db.rawQuery(query, null);

        db.beginTransaction();
        try {
            if (c.moveToFirst()) {
                do {
                    Consumer consumer = new Consumer();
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
        return userList;
    }

    /**
     * Finds consumers whose DT equals dtCode exactly, with no activity or discom filter. The code
     * is bound as an argument, so it is compared as plain text.
     */
    @Override
    public List<Consumer> searchByDtConsumer(String dtCode) {

        List<Consumer> list = new ArrayList<Consumer>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM consumerlist WHERE DT=?",
                new String[]{String.valueOf(dtCode)});

        db.beginTransaction();
        try {


            if (cursor.moveToFirst()) {
                do {
                    Consumer consumer = new Consumer();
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
                    list.add(consumer);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return list;
    }

    /**
     * Combines the book number substring match with an exact DT match. For example, bookNo "12"
     * and dtCode "D7" return consumers of D7 whose BOOK_NO contains 12.
     */
    @Override
    public List<Consumer> searchByDtAndBookNo(String bookNo, String dtCode) {

        List<Consumer> list = new ArrayList<Consumer>();
        SQLiteDatabase db = this.getWritableDatabase();
        // The same apostrophe removal and trim as searchByBookNoConsumer are applied before the
        // pattern is bound as the first argument.
        Cursor cursor = db.rawQuery("SELECT * FROM consumerlist WHERE BOOK_NO like ? AND DT=?",
                new String[]{"%" + bookNo.replace("'", "").trim() + "%", String.valueOf(dtCode)});
        db.beginTransaction();
        try {


            if (cursor.moveToFirst()) {
                do {
                    Consumer consumer = new Consumer();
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
                    list.add(consumer);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return list;
    }

    /**
     * Lists consumers whose TOTAL_OUTSTANDING lies between min and max inclusive, largest first.
     * The bounds arrive as text, and since the column has REAL affinity, SQLite converts numeric
     * text before comparing. So "1000" and "5000" include both 1000 and 5000. A min above max
     * matches nothing, and a NULL outstanding never matches.
     */
    @Override
    public List<Consumer> searchByMaxAndMinOutstanding(String min, String max) {
        List<Consumer> consumers = new ArrayList<Consumer>();
        SQLiteDatabase db = this.getWritableDatabase();
        // BETWEEN behaves as two comparisons, TOTAL_OUTSTANDING >= min and TOTAL_OUTSTANDING <=
        // max, each applying the column's affinity to the bound text.
        String sql = "SELECT * FROM consumerlist WHERE TOTAL_OUTSTANDING BETWEEN ? AND ? ORDER BY TOTAL_OUTSTANDING DESC";
        Cursor cursor = db.rawQuery(sql, new String[]{min, max});
        db.beginTransaction();
        try {
            if (cursor.moveToFirst()) {
                do {
                    Consumer consumer = new Consumer();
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


                    consumers.add(consumer);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
        return consumers;
    }
    /**
     * Lists consumers owing at least min, largest first. The numeric text is compared as a number
     * through the column's REAL affinity, so "500" includes a consumer owing exactly 500.
     */
    @Override
    public List<Consumer> searchByMinOutstanding(String min) {
        List<Consumer> consumers = new ArrayList<Consumer>();
        SQLiteDatabase db = this.getWritableDatabase();
        // DESC puts the largest outstanding amount first. Rows with equal amounts come back in no
        // set order.
        String sql = "SELECT * FROM consumerlist WHERE TOTAL_OUTSTANDING >= ? ORDER BY TOTAL_OUTSTANDING DESC";
        Cursor cursor = db.rawQuery(sql, new String[]{min});
        db.beginTransaction();
        try {
            if (cursor.moveToFirst()) {
                do {
                    Consumer consumer = new Consumer();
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


                    consumers.add(consumer);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
        return consumers;
    }

    /**
     * The same range search as searchByMaxAndMinOutstanding, but each bound is cast to REAL inside
     * the SQL. Text that is not a number becomes 0.0, and a leading number such as "250abc"
     * becomes 250. For example, "0" and "1000" list everyone owing from 0 to 1000, largest first.
     */
    @Override
    public List<Consumer> searchByMaxOutstanding(String minAmount, String maxAmount) {
        List<Consumer> consumerList = new ArrayList<>();
        // Because of the explicit CAST, the comparison is numeric even when a bound is not clean
        // numeric text.
        String selectQuery = "SELECT * FROM consumerlist WHERE TOTAL_OUTSTANDING BETWEEN CAST(? AS REAL) AND "
                + "CAST(? AS REAL) ORDER BY TOTAL_OUTSTANDING DESC";
        SQLiteDatabase db = this.getWritableDatabase();
        System.out.println("SEACRCH AMOUNT :: " + minAmount + maxAmount);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(minAmount), String.valueOf(maxAmount)});

        // The transaction covers the loop that maps rows into Consumer objects.
        db.beginTransaction();

        try {
            if (cursor.moveToFirst()) {
                do {
                    Consumer consumer = new Consumer();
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
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return consumerList;
    }

    /**
     * Sets is_meter_inspection_done on the consumer with this ACCT_ID, so METER_INSPECTION
     * searches skip it. It opens no transaction of its own, so when addMeterInspection calls it,
     * it runs inside that still-open transaction.
     */
    private void updateMeterInspectionDone(String accNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_meter_inspection_done", 1);

        // updating row
        db.update("consumerlist", values, "ACCT_ID = ?", new String[]{accNo});
    }

    /**
     * Sets is_check_reading_done, which both the CHECK_READING and METER_CHANGE searches test, so
     * one check reading hides the consumer from both.
     */
    private void updateCheckReadingDone(String accNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_check_reading_done", 1);

        // updating row
        db.update("consumerlist", values, "ACCT_ID = ?", new String[]{accNo});
    }

    /**
     * Sets is_meter_replacement_done for the account, which hides the consumer from
     * METER_REPLACEMENT searches.
     */
    private void updateMeterReplacementDone(String accNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_meter_replacement_done", 1);

        // updating row
        db.update("consumerlist", values, "ACCT_ID = ?", new String[]{accNo});
    }

    /**
     * Sets is_new_metering_installation_done, which hides the consumer from NEW_METER_INSTALLATION
     * searches.
     */
    private void updateNewMeterInstallationDone(String accNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_new_metering_installation_done", 1);

        // updating row
        db.update("consumerlist", values, "ACCT_ID = ?", new String[]{accNo});
    }

    /**
     * Matches consumerlist on MOBILE_NO, since unregistered raids carry no account number, so
     * every consumer sharing that mobile number is flagged. It opens its own transaction, which
     * nests inside addUnRegisterRaid's. With no catch here, an exception passes up to that caller.
     */
    private void updateUnRegisterDone(String mobNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("is_raid_un_register_done", 1);

            // updating row
            db.update("consumerlist", values, "MOBILE_NO = ?", new String[]{mobNo});
            // Marks only this inner level. Its change is committed or rolled back with the outer
            // transaction.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sets is_raid_register_act_done for the account, which hides the consumer from RAID_REG
     * searches.
     */
    private void updateRegisterConsumerDone(String accId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("is_raid_register_act_done", 1);

        // updating row
        db.update("consumerlist", values, "ACCT_ID = ?", new String[]{accId});
    }

    /**
     * Sets is_disc_act_done for the account, which hides the consumer from DISCONNECTION searches.
     * addRecordDisconnection calls it before marking success, so it commits or rolls back with the
     * insert.
     */
    private void updateDisconnectionDone(String accId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("is_disc_act_done", 1);

        // updating row
        db.update("consumerlist", values, "ACCT_ID = ?", new String[]{accId});
    }

    /**
     * Sets is_sec_138_act_done for the account, which hides the consumer from SEC_138 searches.
     */
    private void updateSection138Done(String accNo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("is_sec_138_act_done", 1);

        // updating row
        db.update("consumerlist", values, "ACCT_ID = ?", new String[]{accNo});
    }

    /**
     * Adds one division, SDO and book combination to sdo_list unless an identical row already
     * exists. The update sets each column to the value it matched on, so it changes nothing, and
     * its row count only tells whether such a row is present. For example, sending the same five
     * values twice gives a count of 1 on the second call and no insert.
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

            // update returns the number of rows the WHERE clause matched, even though no value
            // actually changes.
            int rows = db.update("sdo_list", values,
                    "discom = ? AND div_code = ? AND sdo_code = ? AND book_no = ? AND data_source = ?",
                    new String[]{String.valueOf(discom), String.valueOf(div_code), String.valueOf(sdo_code),
                            String.valueOf(book_no), String.valueOf(data_source)});
            //if update fails
            if (rows == 0) {
                System.out.println("Inserting " + book_no);
                // Zero matched rows means the combination is new, so it is inserted in the same
                // transaction.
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
     * Returns each div_code once for a discom and data_source. GROUP BY collapses the many SDO and
     * book rows that share a division into one entry.
     */
    public List<String> getDivList(String discom, String data_source) {
        Log.d(TAG, "getDivList");

        List<String> divCodeList = new ArrayList<>();

        // Both filters are bound arguments. Only div_code is selected, so the grouped column is
        // the only one returned.
        String selectQuery = "SELECT div_code FROM sdo_list WHERE discom=? AND data_source=? group by div_code";

        System.out.println(selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery,
                new String[]{String.valueOf(discom), String.valueOf(data_source)});

        db.beginTransaction();

        try {
            if (cursor.moveToFirst()) {
                do {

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

    /**
     * Returns each sdo_code under a division once. Only div_code is filtered, so SDOs from every
     * discom and data_source sharing that code are merged.
     */
    public List<String> getSdoList(String div_code) {
        Log.d(TAG, "getSdoList");

        List<String> sdoList = new ArrayList<>();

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

    /**
     * Reads distinct SDO codes from the downloaded consumerlist rather than from sdo_list, so it
     * lists only SDOs that have consumers on the device. It shares its name with the division
     * version and is told apart by having no argument.
     */
    public List<String> getSdoList() {
        Log.d(TAG, "getSdoList");

        List<String> sdoList = new ArrayList<>();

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

    /**
     * Returns each book_no under an SDO once, from sdo_list. As in getSdoList, discom and
     * data_source are not filtered.
     */
    public List<String> getBookList(String sdo_code) {
        Log.d(TAG, "getBookList");

        List<String> bookList = new ArrayList<>();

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
     * Like getBookList, but reads from consumerlist, so only books with at least one downloaded
     * consumer appear, each once through DISTINCT.
     */
    public List<String> getBookListFromConsumer(String sdo_code) {
        Log.d(TAG, "getBookList");

        List<String> bookList = new ArrayList<>();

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

    /**
     * Empties sdo_list by dropping it and rebuilding it with the same columns onCreate declares.
     * Dropping the table also removes its AUTOINCREMENT counter, so new ids start again from 1.
     * The two statements run with no transaction around them.
     */
    public void deleteDivList() {
        SQLiteDatabase db = this.getWritableDatabase();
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

        // The rebuilt table is empty, and addDivCode refills it one combination at a time.
        db.execSQL(CREATE_TABLE_DIVISION);
    }

    /**
     * Inserts an eKYC record with both local proof image paths. All three sync flags start at 0,
     * so the row shows up in getUnSyncedImageEkyc. No consumer done flag is set for eKYC.
     */
    @Override
    public void addEkycData(EkycModel ekycModel) {
        Log.d(TAG, "createSubStation");

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        try {
            ContentValues values = new ContentValues();
            // The model's getDisom value fills ekyc_discom and is read back with setDisom.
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

            // The server URL columns stay NULL until updateAddressProofServerUrl and
            // updateIdProofServerUrl fill them.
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

        // A row is returned once is_image_synced and is_m_form_image_synced are 1 and
        // is_record_synced is still 0. After updateEkycIsSynced marks it, it no longer appears.
        String selectQuery = "SELECT * FROM ekyc_table WHERE is_image_synced = 1 AND is_m_form_image_synced = 1 AND is_record_synced = 0";
        // Runs without a transaction and closes its cursor before returning. The local and server
        // URLs of both proofs are mapped for each row.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                EkycModel ekycModel = new EkycModel();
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
                ekycModel.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));


                ekycModelsList.add(ekycModel);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return ekycModelsList;
    }

    /**
     * Sets is_record_synced on every eKYC row for the account, which drops them from
     * getUnSyncedEkyc. The two image flags stay at 1.
     */
    @Override
    public void updateEkycIsSynced(EkycModel ekycModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("is_record_synced", 1);

        // updating row
        db.update("ekyc_table", values, "ekyc_consumer_account_no" + " = ?", new String[]{ekycModel.getConsumerAccountNo()});
    }

    /**
     * Stores the address proof URL for every eKYC row of the account, matched on
     * ekyc_consumer_account_no.
     */
    @Override
    public void updateAddressProofServerUrl(EkycModel ekycModel, String serverUrl) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("ekyc_address_img_server_url", serverUrl);
        // Setting is_image_synced here is one of the conditions getUnSyncedEkyc checks before
        // returning a row.
        values.put("is_image_synced", 1);

        // updating row
        db.update("ekyc_table", values, "ekyc_consumer_account_no" + " = ?", new String[]{ekycModel.getConsumerAccountNo()});
    }

    /**
     * Stores the ID proof URL for every eKYC row of the account. Once both this and
     * updateAddressProofServerUrl have run, the row leaves getUnSyncedImageEkyc and enters
     * getUnSyncedEkyc.
     */
    @Override
    public void updateIdProofServerUrl(EkycModel ekycModel, String serverUrl) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("ekyc_id_img_server_url", serverUrl);
        // This marks is_m_form_image_synced, the ID-proof flag getUnSyncedEkyc also waits for.
        values.put("is_m_form_image_synced", 1);

        // updating row
        db.update("ekyc_table", values, "ekyc_consumer_account_no" + " = ?", new String[]{ekycModel.getConsumerAccountNo()});
    }

	/**
	 * Feeds the image pass for eKYC, where a row stays listed while either proof image is pending.
	 * For example, with the address proof done and the ID proof not, the flags are 1 and 0 and the
	 * row is still here. Both server URL columns are mapped, so the NULL one shows which proof is
	 * pending.
	 */
	@Override
	public List<EkycModel> getUnSyncedImageEkyc() {
		List<EkycModel> ekycImageList = new ArrayList<>();

		String selectQuery = "SELECT * FROM ekyc_table WHERE is_image_synced = 0 OR is_m_form_image_synced = 0";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list

		if (c.moveToFirst()) {
			do {

				EkycModel ekycModel = new EkycModel();
				ekycModel.setId(Integer.parseInt(c.getString(c
						.getColumnIndex("id"))));
				ekycModel.setDivision(c.getString(c
						.getColumnIndex("ekyc_division")));
				ekycModel.setConsumerName(c.getString(c
						.getColumnIndex("ekyc_consumer_name")));
				ekycModel.setConsumerAccountNo(c.getString(c
						.getColumnIndex("ekyc_consumer_account_no")));
				ekycModel.setAddressDetails(c.getString(c
						.getColumnIndex("ekyc_consumer_address_details")));
				ekycModel.setConsumerMobileNo(c.getString(c
						.getColumnIndex("ekyc_consumer_mobile_no")));
				ekycModel.setAddressProof(c.getString(c
						.getColumnIndex("ekyc_address_proof")));
				ekycModel.setIdProof(c.getString(c
						.getColumnIndex("ekyc_id_proof")));
				ekycModel.setIdProofNo(c.getString(c
						.getColumnIndex("ekyc_id_proof_no")));
				ekycModel.setAadharNo(c.getString(c
						.getColumnIndex("ekyc_aadhar_no")));
				ekycModel.setImgAddressProof(c.getString(c
						.getColumnIndex("ekyc_address_img_local_url")));
				ekycModel.setImgIdProof(c.getString(c
						.getColumnIndex("ekyc_id_img_local_url")));
				ekycModel
						.setServerImgNIdProof(c.getString(c
								.getColumnIndex("ekyc_id_img_server_url")));
				ekycModel
						.setServerImgAddressProof(c.getString(c
								.getColumnIndex("ekyc_address_img_server_url")));
				ekycModel.setUserId(c.getString(c.getColumnIndex("user_id")));
				ekycModel.setDeviceId(c.getString(c.getColumnIndex("device_id")));
				ekycModel.setCreatedTime(c.getLong(c.getColumnIndex("created_time")));
				// adding to list
				ekycImageList.add(ekycModel);

			} while (c.moveToNext());
		}
		c.close();
		return ekycImageList;
	}

	/**
	 * Create Reconnection
	 */

	@Override
	public void addReconnection(ReconnectionModel reconnectionModel) {
		// Inserts a reconnection. With no image columns and is_record_synced at 0, the row goes
		// straight into getUnSyncedReconnectionRecord. No consumer done flag is set, so a
		// reconnection leaves the consumer searches unchanged.
		Log.d(TAG, "createReconnection");
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {

			ContentValues values = new ContentValues();

			// The account number goes in consumeracoountnumber, the column updateRcIsSynced
			// matches on.
			values.put("consumeracoountnumber",
					reconnectionModel.getAccountNo());
			values.put("discom", reconnectionModel.getDiscom());
			values.put("agency_employee",
					reconnectionModel.getAgencyOrEmployee());
			values.put("arrear_amt_paid",
					reconnectionModel.getArrearAmtPaid());
			values.put("counter_receipt_no",
					reconnectionModel.getCounterReceiptNo());
			// creation_time is taken from the model as given. This table has no created_time
			// column.
			values.put("creation_time",
					reconnectionModel.getCreationTime());
			values.put("division", reconnectionModel.getDivision());
			values.put("name", reconnectionModel.getName());
			values.put("online_transaction_no",
					reconnectionModel.getOnlineTransNo());
			values.put("reconnection_date",
					reconnectionModel.getReconnectionDate());
			values.put("fee_receipt_no",
					reconnectionModel.getReconnectionFeeReceiptNumber());
			values.put("reconnection_fee",
					reconnectionModel.getReconnectionProcessingFee());
			values.put("reconnection_remarks",
					reconnectionModel.getReconnectionRemarks());
			values.put("reconnection_sdo", reconnectionModel.getSdo());
			values.put("staff_mobile_number",
					reconnectionModel.getStaffMobileNumber());
			values.put("reconnection_staff_name", reconnectionModel.getStaffName());
			values.put("mob_ref_id",
					reconnectionModel.getMobRefId());

			values.put("user_id", reconnectionModel.getUserId());
			values.put("device_id", reconnectionModel.getDeviceId());
			values.put("reconnection_from", reconnectionModel.getReconnectionFrom());
			values.put("agency_name", reconnectionModel.getAgencyName());
			
			// insert row
			db.insert("record_reconnection_table", null, values);
			// Marks the single insert for commit at endTransaction.
			db.setTransactionSuccessful();

		} catch (Exception e) {

			Log.d(TAG,
					"Error while trying to create Sub Station to database "
							+ e.toString());

		} finally {

			db.endTransaction();

		}
	}

	/**
	 * 
	 * Create SITE INSPECTION
	 */
	
	@Override
	public void addSiteInspectionData(SiteInspectionModel siteInspection) {
		// Inserts a site inspection with its photo's local path in sitePhoto. Both flags start at
		// 0, which puts the row in getUnSyncedImageSiteInspection. No consumer done flag is set.
		Log.d(TAG, "createSubStation");
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {

			ContentValues values = new ContentValues();
			values.put("discom", siteInspection.getDiscom());
			values.put("division", siteInspection.getDivision());
			values.put("subDivision", siteInspection.getSubDivision());
			values.put("consumerName", siteInspection.getConsumerName());
			values.put("consumerAccountNo", siteInspection.getConsumerAccountNo());
			values.put("inspectionDate", siteInspection.getInspectionDate());
			values.put("isMeterNoCorrect", siteInspection.getIsMeterNoCorrect());
			values.put("meterStatus", siteInspection.getMeterStatus());
			values.put("meterSerialNo", siteInspection.getMeterSerialNo());
			values.put("labNumber", siteInspection.getLabNumber());
			values.put("meterReading", siteInspection.getMeterReading());
			values.put("meterNumber", siteInspection.getMeterNumber());
			values.put("openingReading", siteInspection.getOpeningReading());
			values.put("openingDate", siteInspection.getOpeningDate());
			values.put("meterMake", siteInspection.getMeterMake());
			values.put("digitsInMeter", siteInspection.getDigitsInMeter());
			values.put("supplyType", siteInspection.getSupplyType());
			values.put("multiplyingFactor", siteInspection.getMultiplyingFactor());
			// sitePhoto holds the local file path. server_img_url stays NULL until
			// updateSIServerUrl runs.
			values.put("sitePhoto", siteInspection.getSitePhoto());
			values.put("latitudeLongitude", siteInspection.getLatitudeLongitude());
			values.put("remarks", siteInspection.getRemarks());
			values.put("userId", siteInspection.getUserId());
			values.put("creationTime", siteInspection.getCreationTime());
			values.put("deviceId", siteInspection.getDeviceId());
			// mobileRefId is this table's camelCase counterpart of the mob_ref_id column used
			// elsewhere.
			values.put("mobileRefId", siteInspection.getMobileRefId());

			// Inserting Row

			db.insert("siteinspection", null, values);
			db.setTransactionSuccessful();

		} catch (Exception e) {

			Log.d(TAG,
					"Error while trying to create Sub Station to database "
							+ e.toString());

		} finally {

			db.endTransaction();

		}
		
	}

	
	// to get the site inspections whose images are not yet synced
	
	@Override
	public List<SiteInspectionModel> getUnSyncedImageSiteInspection() {
		// Feeds the image pass for site inspections. Here sitePhoto carries the local path, and
		// the rows stay listed until updateSIServerUrl sets is_image_synced for their account.
		List<SiteInspectionModel> siteinspectionArrayList = new ArrayList<>();
		SQLiteDatabase db = this.getWritableDatabase();

		String selectQuery = "SELECT * FROM siteinspection WHERE is_image_synced = 0";

		// The query is prepared before the transaction begins, and the mapping loop runs inside
		// it.
		Cursor c = db.rawQuery(selectQuery, null);
		db.beginTransaction();
		try {
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				SiteInspectionModel siteinspectionModel = new SiteInspectionModel();
				siteinspectionModel.setId(Integer.parseInt(c.getString(c
						.getColumnIndex("id"))));
				siteinspectionModel.setDiscom(c.getString(c
						.getColumnIndex("discom")));
				siteinspectionModel.setDivision(c.getString(c
						.getColumnIndex("division")));
				siteinspectionModel.setSubDivision(c.getString(c
						.getColumnIndex("subDivision")));
				siteinspectionModel.setConsumerName(c.getString(c
						.getColumnIndex("consumerName")));
				siteinspectionModel.setConsumerAccountNo(c.getString(c
						.getColumnIndex("consumerAccountNo")));
				siteinspectionModel.setInspectionDate(c.getString(c
						.getColumnIndex("inspectionDate")));
				siteinspectionModel.setIsMeterNoCorrect(c.getString(c
						.getColumnIndex("isMeterNoCorrect")));
				siteinspectionModel.setMeterStatus(c.getString(c
						.getColumnIndex("meterStatus")));
				siteinspectionModel.setMeterSerialNo(c.getString(c
						.getColumnIndex("meterSerialNo")));
				siteinspectionModel.setLabNumber(c.getString(c
						.getColumnIndex("labNumber")));
				siteinspectionModel.setMeterReading(c.getString(c
						.getColumnIndex("meterReading")));
				siteinspectionModel.setMeterNumber(c.getString(c
						.getColumnIndex("meterNumber")));
				siteinspectionModel.setOpeningReading(c.getString(c
						.getColumnIndex("openingReading")));
				siteinspectionModel.setOpeningDate(c.getString(c
						.getColumnIndex("openingDate")));
				siteinspectionModel.setMeterMake(c.getString(c
						.getColumnIndex("meterMake")));
				siteinspectionModel.setDigitsInMeter(c.getString(c
						.getColumnIndex("digitsInMeter")));
				siteinspectionModel.setSupplyType(c.getString(c
						.getColumnIndex("supplyType")));
				siteinspectionModel.setMultiplyingFactor(c.getString(c
						.getColumnIndex("multiplyingFactor")));
				siteinspectionModel.setSitePhoto(c.getString(c
						.getColumnIndex("sitePhoto")));
				siteinspectionModel.setLatitudeLongitude(c.getString(c
						.getColumnIndex("latitudeLongitude")));
				siteinspectionModel.setRemarks(c.getString(c
						.getColumnIndex("remarks")));
				siteinspectionModel.setUserId(c.getString(c
						.getColumnIndex("userId")));
				siteinspectionModel.setCreationTime(c.getString(c
						.getColumnIndex("creationTime")));
				siteinspectionModel.setDeviceId(c.getString(c
						.getColumnIndex("deviceId")));
				siteinspectionModel.setMobileRefId(c.getString(c
						.getColumnIndex("mobileRefId")));
				
				

				// adding to list

				siteinspectionArrayList.add(siteinspectionModel);

			} while (c.moveToNext());
		}

		// The catch below has no statements, so a mapping failure skips this mark and returns the
		// rows read so far without any log entry.
		db.setTransactionSuccessful();
		
		} catch (Exception e) {

		} finally {

			db.endTransaction();

		}
		c.close();
		
		return siteinspectionArrayList;
		
	}
	
	@Override
	public List<SiteInspectionModel> getUnSyncedSIRecord() {
		// Feeds the record pass for site inspections: rows with is_image_synced 1 and
		// is_record_synced 0. updateSIIsSynced removes them from this list.
		List<SiteInspectionModel> substationArrayList = new ArrayList<>();
		SQLiteDatabase db = this.getWritableDatabase();

		// Both flags must match. A row whose photo URL was never stored is left out.
		String selectQuery = "SELECT * FROM siteinspection WHERE is_image_synced = 1 AND is_record_synced = 0";

		Cursor c = db.rawQuery(selectQuery, null);
		db.beginTransaction();
		try {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {

					SiteInspectionModel siteInspectionModel = new SiteInspectionModel();
					siteInspectionModel.setId(Integer.parseInt(c.getString(c
							.getColumnIndex("id"))));
					siteInspectionModel.setDiscom(c.getString(c
							.getColumnIndex("discom")));
					siteInspectionModel.setDivision(c.getString(c
							.getColumnIndex("division")));
					siteInspectionModel.setSubDivision(c.getString(c
							.getColumnIndex("subDivision")));
					siteInspectionModel.setConsumerName(c.getString(c
							.getColumnIndex("consumerName")));
					siteInspectionModel.setConsumerAccountNo(c.getString(c
							.getColumnIndex("consumerAccountNo")));
					siteInspectionModel.setInspectionDate(c.getString(c
							.getColumnIndex("inspectionDate")));
					siteInspectionModel.setIsMeterNoCorrect(c.getString(c
							.getColumnIndex("isMeterNoCorrect")));
					siteInspectionModel.setMeterStatus(c.getString(c
							.getColumnIndex("meterStatus")));
					siteInspectionModel.setMeterSerialNo(c.getString(c
							.getColumnIndex("meterSerialNo")));
					siteInspectionModel.setLabNumber(c.getString(c
							.getColumnIndex("labNumber")));
					siteInspectionModel.setMeterReading(c.getString(c
							.getColumnIndex("meterReading")));
					siteInspectionModel.setMeterNumber(c.getString(c
							.getColumnIndex("meterNumber")));
					siteInspectionModel.setOpeningReading(c.getString(c
							.getColumnIndex("openingReading")));
					siteInspectionModel.setOpeningDate(c.getString(c
							.getColumnIndex("openingDate")));
					siteInspectionModel.setMeterMake(c.getString(c
							.getColumnIndex("meterMake")));
					siteInspectionModel.setDigitsInMeter(c.getString(c
							.getColumnIndex("digitsInMeter")));
					siteInspectionModel.setSupplyType(c.getString(c
							.getColumnIndex("supplyType")));
					siteInspectionModel.setMultiplyingFactor(c.getString(c
							.getColumnIndex("multiplyingFactor")));
					// The record goes up with the photo's server URL, stored by the image pass.
					siteInspectionModel.setSitePhoto(c.getString(c
							.getColumnIndex("server_img_url")));
					siteInspectionModel.setLatitudeLongitude(c.getString(c
							.getColumnIndex("latitudeLongitude")));
					siteInspectionModel.setRemarks(c.getString(c
							.getColumnIndex("remarks")));
					siteInspectionModel.setUserId(c.getString(c
							.getColumnIndex("userId")));
					siteInspectionModel.setCreationTime(c.getString(c
							.getColumnIndex("creationTime")));
					siteInspectionModel.setDeviceId(c.getString(c
							.getColumnIndex("deviceId")));
					siteInspectionModel.setMobileRefId(c.getString(c
							.getColumnIndex("mobileRefId")));

					// adding to list

					substationArrayList.add(siteInspectionModel);

				} while (c.moveToNext());

			}

			db.setTransactionSuccessful();

		} catch (Exception e) {

			Log.d(TAG,
					"Error while getting SI data from database " + e.toString());

		} finally {

			db.endTransaction();

		}
		c.close();

		return substationArrayList;
	}
	
	/**
	 * Method to get Unsynced Data count of all data
	 */

	public UnSyncedDataModel getUnSyncedDataCount() {

		// Counts synced and total rows for the disconnection, reconnection and site inspection
		// tables in a single query. Each scalar subquery yields one number and the outer select
		// has no FROM, so the cursor holds exactly one row and the loop body runs once. For
		// example, five disconnection rows with three sent give disconnectionSynced 3 and
		// disconnectionTotal 5, leaving two pending.
		String selectQuery = "select "

				+ "(select count(*) from record_disconnection_table WHERE "
				+ "is_record_synced=1) as disconnectionSynced,"

				+ "(select count(*) from record_disconnection_table) as disconnectionTotal,"
				
				+ "(select count(*) from record_reconnection_table WHERE "
				+ "is_record_synced=1) as reconnectionSynced,"
				
				+ "(select count(*) from record_reconnection_table) as reconnectionTotal,"
				
				+ "(select count(*) from siteinspection WHERE "
				+ "is_record_synced=1) as siteinspectionSynced,"
				
				+ "(select count(*) from siteinspection) as siteinspectionTotal";
	
		System.out.println("getUnSyncedDataCount = " + selectQuery);

		UnSyncedDataModel unSyncedDataModel = new UnSyncedDataModel();

		SQLiteDatabase db = null;
		// dbInstance is the object getInstance built. The private constructor is called only
		// there, so this is the same handle this.getWritableDatabase() would return.
		db = dbInstance.getWritableDatabase();
		try {
			Cursor c;
			db.beginTransaction();
			// The query runs inside the transaction begun just above.
			c = db.rawQuery(selectQuery, null);
			if (c.moveToFirst()) {
				do {
					// The model is rebuilt inside the loop. With one result row, this simply
					// replaces the empty model made before the try.
					unSyncedDataModel = new UnSyncedDataModel();

					unSyncedDataModel.setDisconnectionSynced(c.getInt(c
							.getColumnIndex("disconnectionSynced")));

					unSyncedDataModel.setDisconnectionTotal(c.getInt(c
							.getColumnIndex("disconnectionTotal")));
					
					unSyncedDataModel.setReconnectionSynced(c.getInt(c
							.getColumnIndex("reconnectionSynced")));

					unSyncedDataModel.setReconnectionTotal(c.getInt(c
							.getColumnIndex("reconnectionTotal")));
					
					
					unSyncedDataModel.setSiteInspectionSynced(c.getInt(c
							.getColumnIndex("siteinspectionSynced")));

					unSyncedDataModel.setSiteInspectionTotal(c.getInt(c
							.getColumnIndex("siteinspectionTotal")));

				} while (c.moveToNext());
			}
			c.close();

			db.setTransactionSuccessful();

		} catch (Exception e) {
			// On failure the stack trace is printed, and the model made before the try is returned
			// without any counts set from the query.
			e.printStackTrace();
		} finally {

			db.endTransaction();
		}

		// The six counts are returned as raw synced and total numbers; the pending count for each
		// table is the difference between the two.
		return unSyncedDataModel;
	}

	@Override
	public List<MeterInspectionModel> getAllMeterInspections() {
		return null;
	}

}
