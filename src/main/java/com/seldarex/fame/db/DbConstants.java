/*
 * Defines the SQLite schema for a local store: table names, column-name keys, and one CREATE TABLE
 * IF NOT EXISTS string per table, each built by concatenating those keys with type clauses. A
 * master consumer table holds consumer details plus one done flag per activity type. Each activity
 * table holds its own form fields, usually a copied block of consumer details, and INTEGER sync
 * flags that start at 0. Several keys from different groups carry the same string, so they name
 * the same column wherever that string appears. The class and its members are package-private, so
 * only this package sees them.
 */
package com.seldarex.fame.db;

/**
 * Every field is a static final String or int set from literals and other constants, so each
 * CREATE string is a fixed constant expression under Java rules and does no work at run time.
 */
class DbConstants {
    static final String DATABASE_NAME = "fame_urban_db";
    /**
     * Schema number kept next to the database name. Every CREATE below uses IF NOT EXISTS, so
     * SQLite skips the statement when the table is already there. Editing a column list here
     * therefore changes only tables created afterwards. A store already on a device keeps its old
     * columns unless a separate ALTER or rebuild step changes them.
     */
    static final int DATABASE_VERSION = 2;

    //TABLES - Master table name
    static final String TABLE_MASTER_CONSUMER_LIST = "consumerlist";
    static final String TABLE_RECORD_DISCONNECTION = "record_disconnection_table";
    static final String TABLE_RECONNECTION = "record_reconnection_table";
    static final String TABLE_SECTION_138 = "section138";
    static final String TABLE_REGISTER_RAID_CONSUMER = "register";
    static final String TABLE_UNREGISTER_RAID_CONSUMER = "unregister";
    static final String TABLE_NEW_METER_INSTALLATION = "newmeterinstallation";
    static final String TABLE_MR_METER_REPLACEMENT = "meterreplacement";
    /**
     * The value, not the constant's wording, is the table's real name: the DIV list lives in a
     * table called sdo_list, and CREATE_DIV_LIST builds it under that name.
     */
    static final String TABLE_DIV_LIST = "sdo_list";
    static final String TABLE_CHECK_READING = "checkreading";
    static final String TABLE_SITE_INSPECTION = "siteinspection";
    static final String TABLE_EKYC_DATA = "ekyc_table";
    static final String TABLE_METER_INSPECTION = "meter_inspection";

    //Common Key
    static final String KEY_IS_IMAGE_SYNCED = "is_image_synced";
    /**
     * Together with KEY_IS_IMAGE_SYNCED, this flag appears in most activity tables as INTEGER
     * DEFAULT 0, so an insert that leaves it out stores 0. The reconnection table has only this
     * record flag and no image columns. The site-inspection table lists the record flag before the
     * image flag, the reverse of the other tables, so positional reads differ there.
     */
    static final String KEY_IS_RECORD_SYNCED = "is_record_synced";


    //Master Consumer List Column Name
    private static final String KEY_MASTER_ID = "id";
    /**
     * The master table has two identifiers. One is the private id key, used only in
     * CREATE_MASTER_CONSUMER_LIST as the AUTOINCREMENT primary key that SQLite assigns. The other
     * is this serverid TEXT column, which holds a value only when an insert supplies one.
     */
    static final String KEY_MASTER_SERVER_ID = "serverid";
    static final String KEY_MASTER_DISCOM = "discom";
    static final String KEY_MASTER_DIV_CODE = "DIV_CODE";
    static final String KEY_MASTER_DIV_NAME = "DIV_NAME";
    static final String KEY_MASTER_SDO_CODE="SDO_CODE";
    static final String KEY_MASTER_ACCT_ID = "ACCT_ID";
    static final String KEY_MASTER_KNO = "KNO";
    static final String KEY_MASTER_MOBILE_NO = "MOBILE_NO";
    static final String KEY_MASTER_LANDLINE_NO = "LANDLINE_NO";
    static final String KEY_MASTER_BOOK_NO = "BOOK_NO";
    static final String KEY_MASTER_SCNO = "SCNO";
    static final String KEY_MASTER_SUPPLY_TYPE = "SUPPLY_TYPE";
    /**
     * SQLite matches column names without regard to case. The uppercase master names such as NAME,
     * ADDRESS or TOWN would therefore clash with the lowercase shared keys name, address or town
     * if both were placed in one table. The master CREATE uses only the KEY_MASTER_ set, the
     * lowercase location columns and the activity flags, so no clash arises there.
     */
    static final String KEY_MASTER_NAME = "NAME";
    static final String KEY_MASTER_LOAD = "LOAD";
    static final String KEY_MASTER_ADDRESS = "ADDRESS";
    static final String KEY_MASTER_LOAD_UNIT = "LOAD_UNIT";
    static final String KEY_MASTER_DOC = "DOC";
    static final String KEY_MASTER_SECURITY_AMT = "SECURITY_AMT";
    static final String KEY_MASTER_CON_STATUS = "CON_STATUS";
    static final String KEY_MASTER_SERIAL_NBR = "SERIAL_NBR";
    static final String KEY_MASTER_METER_MAKE = "METER_MAKE";
    static final String KEY_MASTER_MULTIPLY_FACTOR = "MULTIPLY_FACTOR";
    static final String KEY_MASTER_METER_STATUS = "METER_STATUS";
    static final String KEY_MASTER_LAST_BILL_DATE = "LAST_BILL_DATE";
    static final String KEY_MASTER_CLOSE_READING = "CLOSE_READING";
    static final String KEY_MASTER_MDI = "MDI";
    static final String KEY_MASTER_BILL_BASIS = "BILL_BASIS";
    static final String KEY_MASTER_BILL_TYP = "BILL_TYP";
    static final String KEY_MASTER_CONSUMPTION_CURR_MNTH = "CONSUMPTION_CURR_MNTH";
    static final String KEY_MASTER_CONSUMPTION_PREV_MNTH = "CONSUMPTION_PREV_MNTH";
    static final String KEY_MASTER_CONSUMPTION_PREV_TO_PREV_MNTH = "CONSUMPTION_PREV_TO_PREV_MNTH";
    static final String KEY_MASTER_ARREAR = "ARREAR";
    static final String KEY_MASTER_LPSC = "LPSC";
    static final String KEY_MASTER_CURRENT_ASSESSMENT = "CURRENT_ASSESSMENT";
    /**
     * This is the only REAL column in the master table (DEFAULT 0); the other data columns are
     * TEXT. With REAL affinity SQLite stores numeric-looking text as a number, so comparisons and
     * ORDER BY are numeric and 900 sorts below 1000. The activity tables copy this value into
     * total_outstanding, which is TEXT, and there '900' sorts above '1000'.
     */
    static final String KEY_MASTER_TOTAL_OUTSTANDING = "TOTAL_OUTSTANDING";
    static final String KEY_MASTER_LAST_OK_READING = "LAST_OK_READING";
    static final String KEY_MASTER_LAST_OK_READ_STATUS = "LAST_OK_READ_STATUS";
    static final String KEY_MASTER_METER_READ_FLTY_CNT = "METER_READ_FLTY_CNT";
    static final String KEY_MASTER_LAST_PAY_AMT = "LAST_PAY_AMT";
    static final String KEY_MASTER_LAST_PAY_DATE = "LAST_PAY_DATE";
    static final String KEY_MASTER_SUBSTATION = "SUBSTATION";
    static final String KEY_MASTER_GIS_SUBSTATION = "GIS_SUBSTATION";
    static final String KEY_MASTER_FEEDER = "FEEDER";
    static final String KEY_MASTER_GIS_FEEDER = "GIS_FEEDER";
    static final String KEY_MASTER_DT = "DT";
    static final String KEY_MASTER_GIS_DT = "GIS_DT";
    static final String KEY_MASTER_POLE_NO = "POLE_NO";
    static final String KEY_MASTER_GIS_POLE_NO = "GIS_POLE_NO";
    static final String KEY_MASTER_OPR_FLG = "OPR_FLG";
    static final String KEY_MASTER_BILL_AFTER_DATE = "BILL_AFTER_DATE";
    static final String KEY_MASTER_METER_READ_REMARK = "METER_READ_REMARK";
    static final String KEY_MASTER_INSTALLATION_DATE = "INSTALLATION_DATE";
    static final String KEY_MASTER_SBM_BILL_DATE = "SBM_BILL_DATE";
    static final String KEY_MASTER_SBM_MACHINE_ID = "SBM_MACHINE_ID";
    static final String KEY_MASTER_BILL_CYC_CD = "BILL_CYC_CD";
    static final String KEY_MASTER_TOWN = "TOWN";
    static final String KEY_MASTER_SERVICE_CYC_CD = "SERVICE_CYC_CD";
    static final String KEY_MASTER_CT_RATIO = "CT_RATIO";
    static final String KEY_MASTER_PT_RATIO = "PT_RATIO";
    static final String KEY_MASTER_MR_SOURCE_CD = "MR_SOURCE_CD";
    /**
     * Latitude and longitude are created as TEXT DEFAULT NULL, which acts the same as having no
     * default. A master row inserted without them holds NULL in both, so anything reading them
     * must allow for an empty position.
     */
    static final String KEY_MASTER_LATITUDE = "latitude";
    static final String KEY_MASTER_LONGITUDE = "longitude";

    /**
     * Per-activity completion flags on each master consumer row. There are eight: disconnection,
     * section 138, registered raid, unregistered raid, new meter installation, meter replacement,
     * meter inspection and check reading. The master table has no flag for reconnection, site
     * inspection or eKYC. Each flag is INTEGER DEFAULT 0, so a newly inserted consumer starts with
     * all eight at 0.
     */
    static final String KEY_IS_DISCONNECTION_ACTIVITY_DONE = "is_disc_act_done";
    static final String KEY_IS_SEC_138_ACTIVITY_DONE = "is_sec_138_act_done";
    static final String KEY_IS_RAID_REGISTERED_ACTIVITY_DONE = "is_raid_register_act_done";
    static final String KEY_IS_RAID_UNREGISTERED_ACTIVITY_DONE = "is_raid_un_register_done";
    static final String KEY_IS_NEW_METER_INSTALLATION_ACTIVITY_DONE = "is_new_metering_installation_done";
    static final String KEY_IS_METER_REPLACEMENT_ACTIVITY_DONE = "is_meter_replacement_done";
    static final String KEY_IS_METER_INSPECTION_ACTIVITY_DONE = "is_meter_inspection_done";
    static final String KEY_IS_CHECK_READING_ACTIVITY_DONE = "is_check_reading_done";


    //RECORD DISCONNECTION
    static final String KEY_RD_ID = "id";
    /**
     * The discom column for the disconnection, section 138, raid, metering, meter-inspection and
     * check-reading tables. KEY_MASTER_DISCOM, KEY_RC_DISCOM, KEY_DIV_DISCOM and KEY_SI_DISCOM
     * hold the same string, so any of them names the discom column in any table that has one.
     */
    static final String KEY_DISCOM = "discom";
    static final String KEY_RD_LOCATION = "location";
    /**
     * Three keys share the string consumeracoountnumber: disconnection, reconnection and section
     * 138. Three share consumeraccountnumber: new meter installation, meter replacement and check
     * reading. These are different column names. A key from one set does not name a column in a
     * table built with the other set, so a query must use the key of the table it targets.
     */
    static final String KEY_RD_CONSUMERACNO = "consumeracoountnumber";
    static final String KEY_RD_SLIPNO = "slipnumber";
    static final String KEY_RD_CONDATE = "dateconsumer";
    /**
     * The strings statusdisconnection and statusmeter are also held by the section 138 keys, so
     * both tables get columns with these names.
     */
    static final String KEY_RD_SPINNERDISSTATUS = "statusdisconnection";
    static final String KEY_RD_SpinnerMeterStatus = "statusmeter";
    static final String KEY_RD_MeterReading = "readingmeter";
    /**
     * Most activity tables (disconnection, section 138, unregistered raid, both metering tables,
     * meter inspection and check reading) keep location in one TEXT column named latlong. The
     * master table splits it into latitude and longitude. The registered-raid table uses lat_long
     * instead, and site inspection uses latitudeLongitude.
     */
    static final String KEY_RD_LatLong = "latlong";
    static final String KEY_RD_Remarks = "remarks";

    /**
     * Thirteen consumer-detail columns, sub_station through load, form one block that is repeated
     * in seven activity tables: disconnection, section 138, registered raid, new meter
     * installation, meter replacement, meter inspection and check reading. Each activity row holds
     * its own copy of these values, and no CREATE here declares a foreign key to consumerlist. The
     * unregistered-raid, reconnection, site-inspection and eKYC tables do not have this block.
     */
    static final String KEY_SUBSTATION = "sub_station";
    static final String KEY_GIS_POLE_NO = "gis_pole_no";
    static final String KEY_NAME = "name";
    static final String KEY_ADDRESS = "address";
    static final String KEY_TOWN = "town";
    /**
     * The string book_no is also the value of KEY_DIV_BOOK_NO, so both constants name the book
     * column in sdo_list and in the activity tables.
     */
    static final String KEY_BOOK_NUMBER  = "book_no";
    static final String KEY_TOTAL_OUTSTANDINGS = "total_outstanding";
    static final String KEY_LAST_PAY_AMOUNT = "last_pay_amount";
    static final String KEY_LAST_PAY_DATE = "last_pay_date";
    static final String KEY_MOBILE_NO = "mobile_no";
    static final String KEY_SC_NO = "sc_no";
    static final String KEY_SUPPLY_TYPE = "supply_typ";
    static final String KEY_LOAD = "load";
    /**
     * Every activity table that includes local_img_path (the seven snapshot tables plus
     * unregistered raid) also includes server_img_url and is_image_synced. Site inspection has
     * server_img_url but keeps its image in sitePhoto, not in this local path column.
     */
    static final String KEY_LOCAL_SITE_IMAGE_PATH = "local_img_path";
    static final String KEY_SERVER_SITE_IMAGE_URL = "server_img_url";
    static final String KEY_USER_ID = "user_id";
    static final String KEY_DEVICE_ID = "device_id";
    /**
     * These are shared snake_case keys for user, device and creation time. Reconnection has
     * user_id and device_id but records time in creation_time (KEY_RC_CREATION_TIME) and has no
     * created_time column. Site inspection uses its own camelCase userId, deviceId and
     * creationTime, so none of these three shared keys names a column there.
     */
    static final String KEY_CREATED_TIME = "created_time";
    static final String KEY_DIVISION = "division";
    /**
     * KEY_RC_DIVISION and KEY_SI_DIVISION carry the same division string as KEY_DIVISION. The
     * reconnection table's sdo column is reconnection_sdo, not sdo. The unregistered-raid table
     * has neither division nor sdo, and eKYC keeps division as ekyc_division.
     */
    static final String KEY_SDO = "sdo";

    /**
     * mob_ref_id appears only in the disconnection and reconnection tables. Site inspection has
     * its own mobileRefId column, and every other table has no such column.
     */
    static final String KEY_MOBREFID = "mob_ref_id";

    //Reconnection
    static final String KEY_RC_ID = "id";
    /**
     * Reconnection keys reuse the strings consumeracoountnumber, discom, division and name from
     * other groups, so either constant names the same column in this table. The remaining
     * reconnection keys are unique to it.
     */
    static final String KEY_RC_CONSUMERACNO = "consumeracoountnumber";
    static final String KEY_RC_DISCOM = "discom";
    static final String KEY_RC_AGENCY_EMPLOYEE = "agency_employee";
    static final String KEY_RC_ARREAR_AMOUNT_PAID = "arrear_amt_paid";
    static final String KEY_RC_COUNTER_RECEIPT_NO = "counter_receipt_no";
    static final String KEY_RC_CREATION_TIME = "creation_time";
    static final String KEY_RC_DIVISION = "division";
    static final String KEY_RC_NAME = "name";
    static final String KEY_RC_ONLINE_TRNSAC_NO = "online_transaction_no";
    static final String KEY_RC_RECONNECTION_DATE = "reconnection_date";
    static final String KEY_RC_FEE_RECEIPT_NO = "fee_receipt_no";
    /**
     * The fee, arrear amount and receipt numbers are all TEXT columns, so any arithmetic or
     * numeric sort on them depends on the caller converting the values.
     */
    static final String KEY_RC_FEE = "reconnection_fee";
    static final String KEY_RC_REMARKS = "reconnection_remarks";
    static final String KEY_RC_SDO = "reconnection_sdo";
    static final String KEY_RC_STAFF_MOBILENO = "staff_mobile_number";
    static final String KEY_RC_STAFF_NAME = "reconnection_staff_name";

    //Section 138
    static final String KEY_SEC138_ID = "id";
    /**
     * The section 138 table shares the strings statusmeter, statusdisconnection, latlong, remarks
     * and consumeracoountnumber with the disconnection table. Its own reading column is
     * currentmeterreading, whereas disconnection uses readingmeter.
     */
    static final String KEY_SEC138_Direct_Supply = "directsupply";
    static final String KEY_SEC138_PresentElectricityUse = "presentelectricityuse";
    static final String KEY_SEC138_ConsumerAcNo = "consumeracoountnumber";
    static final String KEY_SEC138_Police_Station_name = "policestationname";
    static final String KEY_SEC138_SpinnerMeterStatus = "statusmeter";
    static final String KEY_SEC138_SpinnerDisStatus = "statusdisconnection";
    static final String KEY_SEC138_Current_MeterReading = "currentmeterreading";
    static final String KEY_SEC138_FIR_Date = "firdate";
    static final String KEY_SEC138_FIR_Number = "firnumber";
    static final String KEY_SEC138_LatLong = "latlong";
    static final String KEY_SEC138_Remarks = "remarks";

    //Register Raid Consumer Details
    static final String KEY_RR_ID = "id";
    /**
     * Registered-raid keys differ from the other groups: consumer_account_no for the account and
     * lat_long for location. Its meter_reading string is shared with the meter-inspection table,
     * and electricity_theft_type with the unregistered-raid table.
     */
    static final String KEY_RR_ConsumerAcNo = "consumer_account_no";
    static final String KEY_RR_Relationship_With_Consumer = "consumer_relationship_with_consumer";
    static final String KEY_RR_ConsumerName = "consumer_user_name";
    static final String KEY_RR_Raid_Report_No = "raid_report_no";
    static final String KEY_RR_ConsumerDate = "consumer_date";
    static final String KEY_RR_MeterReading = "meter_reading";
    static final String KEY_RR_ElectricityTheftType = "electricity_theft_type";
    static final String KEY_RR_Case_Type = "raid_case_type";
    static final String KEY_RR_LatLong = "lat_long";
    static final String KEY_RR_Remarks = "remarks";

    //UnRegister Raid Consumer Details
    static final String KEY_UN_RR_ID = "id";
    /**
     * The unregistered-raid table has no consumer account column and no copied consumer block. Its
     * address key holds the same string as KEY_ADDRESS, so it is the only address column in that
     * table. In the CREATE the aadhar_number column comes before description, the reverse of the
     * order of these constants; table order follows the statement.
     */
    static final String KEY_UN_RR_ConsumerCompounding = "consumer_compounding";
    static final String KEY_UN_RR_ConsumerName = "consumer_name";
    static final String KEY_UN_RR_FatherName = "father_name";
    static final String KEY_UN_RR_MobileNo = "mobile_number";
    static final String KEY_UN_RR_LandLineNo = "landlines_number";
    static final String KEY_UN_RR_Address = "address";
    static final String KEY_UN_RR_LandMark = "landmark";
    static final String KEY_UN_RR_RaidDate = "date_raid";
    static final String KEY_UN_RR_ElectricityTheftType = "electricity_theft_type";
    static final String KEY_UN_RR_CaseType = "raid_un_reg_case_type";
    static final String KEY_UN_RR_RaidReportNo= "raid_report_number";
    static final String KEY_UN_RR_Description = "description";
    static final String KEY_UN_RR_LatLong = "latlong";
    static final String KEY_UN_RR_AddharNo = "aadhar_number";
    static final String KEY_UN_RR_Remarks = "remarks";

    //New Meter Installation Details
    static final String KEY_NMI_ID = "id";
    /**
     * The new-meter keys share most strings with the meter-replacement keys, among them
     * meterserialnumber, metermanufacturer, metermf, digitInMeter and meterType. The M-form number
     * column differs: meterMFormNo here against meterMFormNumber in replacement. Code that serves
     * both tables must pick the right key for it.
     */
    static final String KEY_NMI_CONSUMER_AC_NO = "consumeraccountnumber";
    static final String KEY_NMI_SERVICE_CONNECTION_NUMBER = "serviceconnectionnumber";
    static final String KEY_NMI_METER_INSTALLATION_DATE = "meterinstallationdate";
    static final String KEY_NMI_METER_SERIAL_NO = "meterserialnumber";
    static final String KEY_NMI_METER_MANUFACTURER = "metermanufacturer";
    static final String KEY_NMI_METER_INITIAL_READING = "meterinitialreading";
    static final String KEY_NMI_METER_PAPER_SEAL_NUMBER = "meterpapersealnumber";
    static final String KEY_NMI_METER_BODY_SEAL_NUMBER = "meterbodysealnumber";
    static final String KEY_NMI_METER_MF = "metermf";
    static final String KEY_NMI_METER_STATUS = "meterstatus";
    static final String KEY_NMI_LATLONG  = "latlong";
    static final String KEY_NMI_REMARKS = "remarks";
    /**
     * The camelCase column names are matched case-insensitively by SQLite, so digitInMeter and
     * digitinmeter refer to the same column in a query.
     */
    static final String KEY_NMI_DIGIT_IN_METER = "digitInMeter";
    static final String KEY_NMI_METER_M_FORM_NO = "meterMFormNo";
    static final String KEY_NMI_METER_TYPE = "meterType";
    static final String KEY_NMI_VOLTAGE = "voltage";
    static final String KEY_NMI_CTR = "ctr";
    /**
     * New meter installation stores an M-form image entry (imgMFormUpload) next to the shared
     * local image path. It has two server URL columns, server_img_url and server_img_mform_url,
     * and two image flags besides the record flag.
     */
    static final String KEY_NMI_IMG_M_FORM_UPLOAD = "imgMFormUpload";


    //METER REPLACEMENT TABLE
    static final String KEY_MR_ID = "id";
    /**
     * Meter replacement reuses the new-meter strings except for the M-form number. Two rows, one
     * from each table, therefore have identically named serial, manufacturer, seal, digit, type
     * and MF columns.
     */
    static final String KEY_MR_CONSUMER_AC_NO = "consumeraccountnumber";
    static final String KEY_MR_SERVICE_CONNECTION_NUMBER = "serviceconnectionnumber";
    static final String KEY_MR_METER_INSTALLATION_DATE = "meterinstallationdate";
    static final String KEY_MR_METER_SERIAL_NO = "meterserialnumber";
    static final String KEY_MR_METER_MANUFACTURER = "metermanufacturer";
    static final String KEY_MR_METER_INITIAL_READING = "meterinitialreading";
    static final String KEY_MR_METER_PAPER_SEAL_NUMBER = "meterpapersealnumber";
    static final String KEY_MR_METER_BODY_SEAL_NUMBER = "meterbodysealnumber";
    static final String KEY_MR_DIGIT_IN_METER = "digitInMeter";
    static final String KEY_MR_METER_M_FORM_NO = "meterMFormNumber";
    static final String KEY_MR_METER_TYPE = "meterType";
    static final String KEY_MR_METER_MF = "metermf";
    /**
     * oldmeternumber exists only in the replacement table. Neither the new-meter nor the
     * check-reading CREATE has it.
     */
    static final String KEY_MR_OLD_METER_NO = "oldmeternumber";
    static final String KEY_MR_METER_STATUS = "meterstatus";
    static final String KEY_MR_LATLONG  = "latlong";
    static final String KEY_MR_REMARKS = "remarks";
    /**
     * Three local image columns, for old meter, new meter and M-form, sit next to the shared
     * local_img_path. The replacement table therefore has four local image entries in all.
     */
    static final String KEY_MR_IMG_OLD_METER  = "imgUploadOldMeter";
    static final String KEY_MR_IMG_NEW_METER  = "imgUploadNewMeter";
    static final String KEY_MR_IMG_M_FORM  = "imgUploadMForm";

    /**
     * Together with the shared server_img_url, these give the replacement table three server URL
     * columns. It also has three image flags: image, M-form and old meter.
     */
    static final String KEY_SERVER_OLD_METER_REPLACEMENT_IMAGE_URL = "server_old_meter_replacement_img_url";
    static final String KEY_SERVER_M_FORM_REPLACEMENT_IMAGE_URL = "server_img_mform_replacement_url";

    //Meter Inspection Details
    static final String KEY_METER_INSPECTION_ID = "id";
    /**
     * Meter-inspection keys use consumer_account_number, a fourth spelling of the account column
     * that no other table shares. meterstatus matches the metering and check-reading tables, and
     * meter_reading matches the registered-raid table.
     */
    static final String KEY_METER_INSPECTION_CONSUMER_AC_NO = "consumer_account_number";
    static final String KEY_METER_INSPECTION_DATE = "meter_inspection_date";
    static final String KEY_METER_INSPECTION_METER_STATUS = "meterstatus";
    static final String KEY_METER_INSPECTION_METER_READING = "meter_reading";
    static final String KEY_METER_INSPECTION_METER_PERFORMANCE = "meter_performance";
    static final String KEY_METER_INSPECTION_LAT_LONG  = "latlong";
    static final String KEY_METER_INSPECTION_Remarks = "remarks";


    //DIV List
    static final String KEY_DIV_ID = "id";
    /**
     * data_source appears only in sdo_list. The lowercase div_code and sdo_code differ from the
     * master DIV_CODE and SDO_CODE only in case, and they belong to a different table.
     */
    static final String KEY_DATA_SOURCE = "data_source";
    static final String KEY_DIV_DISCOM = "discom";
    static final String KEY_DIV_BOOK_NO = "book_no";
    static final String KEY_DIV_DIV_CODE = "div_code";
    static final String KEY_DIV_SDO_CODE = "sdo_code";

    //Check Reading
    static final String KEY_CR_ID = "id";
    /**
     * In the check-reading table, meterstatus, latlong, remarks and consumeraccountnumber match
     * strings used by the metering tables. meter_no, meter_make, lab_number, check_reading and
     * reading are its own.
     */
    static final String KEY_CR_CONSUMER_AC_NO = "consumeraccountnumber";
    static final String KEY_CR_CALCULATE_AVG = "calavg";
    static final String KEY_CR_CHECKING_DATE = "checkingdate";
    static final String KEY_CR_CONSUMPTION = "consumption";
    static final String KEY_CR_CHECKMETERREADING = "checkmeterreading";
    static final String KEY_CR_METERSERIALREADING = "meterserialreading";
    static final String KEY_CR_DIFFERENCE = "difference";
    static final String KEY_CR_LAB_NUMBER = "lab_number";
    static final String KEY_CR_CHECK_READING = "check_reading";
    /**
     * is_meter_no_corrected is declared TEXT, not INTEGER like the sync and done flags. It keeps
     * whatever string is written and gets no default of 0.
     */
    static final String KEY_CR_IS_METER_NO_CORRECTED = "is_meter_no_corrected";
    static final String KEY_CR_METER_NO = "meter_no";
    static final String KEY_CR_METER_MAKE = "meter_make";
    static final String KEY_CR_DIGITS_IN_METERS = "digits_in_meters";
    static final String KEY_CR_READING = "reading";
    static final String KEY_CR_METERSTATUSSPINEER = "meterstatus";
    static final String KEY_CR_LATLONG = "latlong";
    static final String KEY_CR_REMARKS = "remarks";

    //Site Inspection
    static final String KEY_SI_ID = "id";
    /**
     * The site-inspection keys are camelCase and mostly unique. id, discom, division and remarks
     * are the only strings it shares with other groups. Its meter fields (meterStatus,
     * meterSerialNo, meterMake) differ from the lowercase metering and check-reading columns only
     * in case. In different tables that is harmless, but it would clash inside one table.
     */
    static final String KEY_SI_DISCOM = "discom";
    static final String KEY_SI_DIVISION = "division";
    static final String KEY_SI_SUBDIVISION = "subDivision";
    static final String KEY_SI_CONSUMERNAME = "consumerName";
    static final String KEY_SI_ACCOUNTNO = "consumerAccountNo";
    static final String KEY_SI_INSPECTIONDATE = "inspectionDate";
    /**
     * isMeterNoCorrect is a TEXT column, like the check-reading counterpart, so its stored values
     * are strings with no enforced set.
     */
    static final String KEY_SI_ISMETERCORRECT = "isMeterNoCorrect";
    static final String KEY_SI_METERSTATUS = "meterStatus";
    static final String KEY_SI_METERSERIALNUMBER = "meterSerialNo";
    static final String KEY_SI_LABNUMBER = "labNumber";
    static final String KEY_SI_METERREADING = "meterReading";
    static final String KEY_SI_METERNUMBER = "meterNumber";
    static final String KEY_SI_OPENINGREADING = "openingReading";
    static final String KEY_SI_OPENINGDATE = "openingDate";
    static final String KEY_SI_METER_MAKE = "meterMake";
    static final String KEY_SI_DIGITSINMETER = "digitsInMeter";
    static final String KEY_SI_SUPPLY_TYPE = "supplyType";
    static final String KEY_SI_MULTIPLYING_FACTOR = "multiplyingFactor";
    static final String KEY_SI_SITE_PHOTO = "sitePhoto";
    static final String KEY_SI_LAT_LONG = "latitudeLongitude";
    static final String KEY_SI_REMARKS = "remarks";
    static final String KEY_SI_USERID = "userId";
    static final String KEY_SI_CREATION_TIME = "creationTime";
    static final String KEY_SI_DEVICE_ID = "deviceId";
    /**
     * mobileRefId is this table's own reference column. It matches neither the shared mob_ref_id
     * string nor any other column.
     */
    static final String KEY_SI_MOBILE_REF_ID = "mobileRefId";

    //EKYC (Address + Identity)
    static final String KEY_EKYC_ID = "id";
    /**
     * Apart from id, the eKYC columns carry an ekyc_ prefix, and the table adds the shared sync
     * flags, user_id, device_id and created_time. The address proof and the ID proof each have a
     * local and a server image column. The address details and Aadhaar number sit in separate TEXT
     * columns.
     */
    static final String KEY_EKYC_DISCOM = "ekyc_discom";
    static final String KEY_EKYC_CONSUMER_NAME = "ekyc_consumer_name";
    static final String KEY_EKYC_CONSUMER_AC_NO = "ekyc_consumer_account_no";
    static final String KEY_EKYC_MOBILE_NUMBER = "ekyc_consumer_mobile_no";
    static final String KEY_EKYC_ADDRESS_PROOF = "ekyc_address_proof";  //spinner
    static final String KEY_EKYC_ADDRESS_DETAILS = "ekyc_consumer_address_details";
    static final String KEY_EKYC_AADHAR_NO = "ekyc_aadhar_no";
    static final String KEY_EKYC_ADDRESS_IMG_LOCAL_URL = "ekyc_address_img_local_url";
    static final String KEY_EKYC_ADDRESS_IMG_SERVER_URL = "ekyc_address_img_server_url";

    static final String KEY_EKYC_ID_PROOF = "ekyc_id_proof"; //spinner
    static final String KEY_EKYC_ID_PROOF_NO = "ekyc_id_proof_no";
    static final String KEY_EKYC_ID_IMG_LOCAL_URL = "ekyc_id_img_local_url";
    static final String KEY_EKYC_ID_IMG_SERVER_URL = "ekyc_id_img_server_url";
    static final String KEY_EKYC_DIVISION = "ekyc_division";


    //IMAGE URL
    static final String KEY_IS_OLD_METER_IMAGE_SYNCED = "is_old_image_synced";
    static final String KEY_IS_M_FORM_IMAGE_SYNCED = "is_m_form_image_synced";
    static final String KEY_M_FORM_IMAGE_URL = "server_img_mform_url";



    /**
     * Traced out, this yields "CREATE TABLE IF NOT EXISTS sdo_list(id INTEGER PRIMARY KEY
     * AUTOINCREMENT, discom TEXT, data_source TEXT, div_code TEXT, sdo_code TEXT, book_no TEXT)".
     * The table's column order follows this statement, not the order of the constants above, and
     * any cursor read by position sees that order.
     */
    static final String CREATE_DIV_LIST = "CREATE TABLE IF NOT EXISTS"+ " " +
            TABLE_DIV_LIST + "("  +
            KEY_DIV_ID + " " + "INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
            KEY_DIV_DISCOM + " " + "TEXT" + ", " +
            KEY_DATA_SOURCE + " " + "TEXT" + ", " +
            KEY_DIV_DIV_CODE + " " + "TEXT" + ", " +
            KEY_DIV_SDO_CODE + " " + "TEXT" + ", " +
            KEY_DIV_BOOK_NO + " " + "TEXT" + ")";

    /**
     * Each INTEGER DEFAULT clause joins the int 0 by string concatenation, so "INTEGER DEFAULT"+"
     * "+0 becomes "INTEGER DEFAULT 0". In this table the division column comes right after discom,
     * and the three flags are placed between the image columns and the device and time columns.
     */
    static final String CREATE_EKYC_DATA = "CREATE TABLE IF NOT EXISTS"+ " " +
            TABLE_EKYC_DATA + "("  +
            KEY_EKYC_ID + " " + "INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
            KEY_EKYC_DISCOM + " " + "TEXT" + ", " +
            KEY_EKYC_DIVISION + " " + "TEXT" + ", " +
            KEY_EKYC_CONSUMER_NAME + " " + "TEXT" + ", " +
            KEY_EKYC_CONSUMER_AC_NO + " " + "TEXT" + ", " +
            KEY_EKYC_ADDRESS_DETAILS + " " + "TEXT" + ", " +
            KEY_EKYC_MOBILE_NUMBER + " " + "TEXT" + ", " +
            KEY_EKYC_ADDRESS_PROOF + " " + "TEXT" + ", " +
            KEY_EKYC_AADHAR_NO + " " + "TEXT" + ", " +
            KEY_EKYC_ADDRESS_IMG_LOCAL_URL + " " + "TEXT" + ", " +
            KEY_EKYC_ADDRESS_IMG_SERVER_URL + " " + "TEXT" + ", " +
            KEY_EKYC_ID_PROOF + " " + "TEXT" + ", " +
            KEY_EKYC_ID_PROOF_NO + " " + "TEXT" + ", " +
            KEY_EKYC_ID_IMG_LOCAL_URL + " " + "TEXT" + ", " +
            KEY_EKYC_ID_IMG_SERVER_URL + " " + "TEXT" + ", " +
            KEY_IS_IMAGE_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_RECORD_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_USER_ID + " " + "TEXT" + ", " +
            KEY_IS_M_FORM_IMAGE_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_DEVICE_ID + " " + "TEXT" + ", " +
            KEY_CREATED_TIME + " " + "TEXT" + ")";

    /**
     * The master table has no sync flags, user or device columns, unlike the activity tables.
     * AUTOINCREMENT makes SQLite keep the highest id it has used in sqlite_sequence, so ids keep
     * rising and a deleted row's id is not handed out again. Only TOTAL_OUTSTANDING is REAL; the
     * readings, amounts and dates are TEXT and compare as strings.
     */
    static final String CREATE_MASTER_CONSUMER_LIST = "CREATE TABLE IF NOT EXISTS" + " " + TABLE_MASTER_CONSUMER_LIST + "(" +
            KEY_MASTER_ID + " " + "INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
            KEY_MASTER_SERVER_ID + " " + "TEXT" + ", " +
            KEY_MASTER_DISCOM + " " + "TEXT" + ", " +
            KEY_MASTER_DIV_CODE + " " + "TEXT" + ", " +
            KEY_MASTER_DIV_NAME + " " + "TEXT" + ", " +
            KEY_MASTER_SDO_CODE + " " + "TEXT" + ", " +
            KEY_MASTER_ACCT_ID + " " + "TEXT" + ", " +
            KEY_MASTER_KNO + " " + "TEXT" + ", " +
            KEY_MASTER_MOBILE_NO + " " + "TEXT" + ", " +
            KEY_MASTER_LANDLINE_NO + " " + "TEXT" + ", " +
            KEY_MASTER_BOOK_NO + " " + "TEXT" + ", " +
            KEY_MASTER_SCNO + " " + "TEXT" + ", " +
            KEY_MASTER_SUPPLY_TYPE + " " + "TEXT" + ", " +
            KEY_MASTER_NAME + " " + "TEXT" + ", " +
            KEY_MASTER_LOAD + " " + "TEXT" + ", " +
            KEY_MASTER_ADDRESS + " " + "TEXT" + ", " +
            KEY_MASTER_LOAD_UNIT + " " + "TEXT" + ", " +
            KEY_MASTER_DOC + " " + "TEXT" + ", " +
            KEY_MASTER_SECURITY_AMT + " " + "TEXT" + ", " +
            KEY_MASTER_CON_STATUS + " " + "TEXT" + ", " +
            KEY_MASTER_SERIAL_NBR + " " + "TEXT" + ", " +
            KEY_MASTER_METER_MAKE + " " + "TEXT" + ", " +
            KEY_MASTER_MULTIPLY_FACTOR + " " + "TEXT" + ", " +
            KEY_MASTER_METER_STATUS + " " + "TEXT" + ", " +
            KEY_MASTER_LAST_BILL_DATE + " " + "TEXT" + ", " +
            KEY_MASTER_CLOSE_READING + " " + "TEXT" + ", " +
            KEY_MASTER_MDI + " " + "TEXT" + ", " +
            KEY_MASTER_BILL_BASIS + " " + "TEXT" + ", " +
            KEY_MASTER_BILL_TYP + " " + "TEXT" + ", " +
            KEY_MASTER_CONSUMPTION_CURR_MNTH + " " + "TEXT" + ", " +
            KEY_MASTER_CONSUMPTION_PREV_MNTH + " " + "TEXT" + ", " +
            KEY_MASTER_CONSUMPTION_PREV_TO_PREV_MNTH + " " + "TEXT" + ", " +
            KEY_MASTER_ARREAR + " " + "TEXT" + ", " +
            KEY_MASTER_LPSC + " " + "TEXT" + ", " +
            KEY_MASTER_CURRENT_ASSESSMENT + " " + "TEXT" + ", " +
            KEY_MASTER_TOTAL_OUTSTANDING + " " + "REAL DEFAULT 0" + ", " +
            KEY_MASTER_LAST_OK_READING + " " + "TEXT" + ", " +
            KEY_MASTER_LAST_OK_READ_STATUS + " " + "TEXT" + ", " +
            KEY_MASTER_METER_READ_FLTY_CNT + " " + "TEXT" + ", " +
            KEY_MASTER_LAST_PAY_AMT + " " + "TEXT" + ", " +
            KEY_MASTER_LAST_PAY_DATE + " " + "TEXT" + ", " +
            KEY_MASTER_SUBSTATION + " " + "TEXT" + ", " +
            KEY_MASTER_GIS_SUBSTATION + " " + "TEXT" + ", " +
            KEY_MASTER_FEEDER + " " + "TEXT" + ", " +
            KEY_MASTER_GIS_FEEDER + " " + "TEXT" + ", " +
            KEY_MASTER_DT + " " + "TEXT" + ", " +
            KEY_MASTER_GIS_DT + " " + "TEXT" + ", " +
            KEY_MASTER_POLE_NO + " " + "TEXT" + ", " +
            KEY_MASTER_GIS_POLE_NO + " " + "TEXT" + ", " +
            KEY_MASTER_OPR_FLG + " " + "TEXT" + ", " +
            KEY_MASTER_BILL_AFTER_DATE + " " + "TEXT" + ", " +
            KEY_MASTER_METER_READ_REMARK + " " + "TEXT" + ", " +
            KEY_MASTER_INSTALLATION_DATE + " " + "TEXT" + ", " +
            KEY_MASTER_SBM_BILL_DATE + " " + "TEXT" + ", " +
            KEY_MASTER_SBM_MACHINE_ID + " " + "TEXT" + ", " +
            KEY_MASTER_BILL_CYC_CD + " " + "TEXT" + ", " +
            KEY_MASTER_TOWN + " " + "TEXT" + ", " +
            KEY_MASTER_SERVICE_CYC_CD + " " + "TEXT" + ", " +
            KEY_MASTER_CT_RATIO + " " + "TEXT" + ", " +
            KEY_MASTER_PT_RATIO + " " + "TEXT" + ", " +
            KEY_MASTER_MR_SOURCE_CD + " " + "TEXT" + ", " +
            KEY_MASTER_LATITUDE + " " + "TEXT DEFAULT NULL" + ", " +
            KEY_MASTER_LONGITUDE + " " + "TEXT DEFAULT NULL" + ", " +
            KEY_IS_DISCONNECTION_ACTIVITY_DONE + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_SEC_138_ACTIVITY_DONE + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_RAID_REGISTERED_ACTIVITY_DONE + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_RAID_UNREGISTERED_ACTIVITY_DONE + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_NEW_METER_INSTALLATION_ACTIVITY_DONE + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_METER_REPLACEMENT_ACTIVITY_DONE + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_METER_INSPECTION_ACTIVITY_DONE + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_CHECK_READING_ACTIVITY_DONE + " " + "INTEGER DEFAULT"+ " "+0 + ")";

    /**
     * Each column entry ends with ", " and only the last ends with ")". When adding a column, turn
     * the old last entry's ")" into ", " and close the new one with ")". A trailing comma or a
     * missing parenthesis makes SQLite reject the whole statement. The blank line inside the
     * concatenation does not change the resulting SQL.
     */
    static final String CREATE_RECORD_DISCONNECTION = "CREATE TABLE IF NOT EXISTS"+ " " +
            TABLE_RECORD_DISCONNECTION + "("  +
            KEY_RD_ID + " " + "INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
            KEY_DISCOM + " " + "TEXT" + ", " +
            KEY_RD_LOCATION + " " + "TEXT" + ", " +
            KEY_RD_CONSUMERACNO + " " + "TEXT" + ", " +
            KEY_RD_SLIPNO + " " + "TEXT" + ", " +
            KEY_RD_CONDATE + " " + "TEXT" + ", " +
            KEY_RD_SPINNERDISSTATUS + " " + "TEXT" + ", " +
            KEY_RD_SpinnerMeterStatus + " " + "TEXT" + ", " +
            KEY_RD_MeterReading + " " + "TEXT" + ", " +
            KEY_RD_LatLong + " " + "TEXT" + ", " +
            KEY_RD_Remarks + " " + "TEXT" + ", " +

            KEY_SUBSTATION + " " + "TEXT" + ", " +
            KEY_GIS_POLE_NO + " " + "TEXT" + ", " +
            KEY_NAME + " " + "TEXT" + ", " +
            KEY_ADDRESS + " " + "TEXT" + ", " +
            KEY_TOWN + " " + "TEXT" + ", " +
            KEY_BOOK_NUMBER + " " + "TEXT" + ", " +
            KEY_TOTAL_OUTSTANDINGS + " " + "TEXT" + ", " +
            KEY_LAST_PAY_AMOUNT + " " + "TEXT" + ", " +
            KEY_LAST_PAY_DATE + " " + "TEXT" + ", " +
            KEY_MOBILE_NO + " " + "TEXT" + ", " +
            KEY_SC_NO + " " + "TEXT" + ", " +
            KEY_SUPPLY_TYPE + " " + "TEXT" + ", " +
            KEY_LOAD + " " + "TEXT" + ", " +
            KEY_LOCAL_SITE_IMAGE_PATH + " " + "TEXT" + ", " +
            KEY_SERVER_SITE_IMAGE_URL + " " + "TEXT" + ", " +
            KEY_IS_IMAGE_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_RECORD_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_USER_ID + " " + "TEXT" + ", " +
            KEY_DIVISION + " " + "TEXT" + ", " +
            KEY_DEVICE_ID + " " + "TEXT" + ", " +
            KEY_SDO + " " + "TEXT" + ", " +
            KEY_CREATED_TIME + " " + "TEXT" + ", " +
            KEY_MOBREFID + " " + "TEXT" + ")";

    /**
     * Reconnection has no image columns and no copied consumer block, and its only sync flag is
     * is_record_synced. mob_ref_id, user_id and device_id close the list after that flag.
     */
    static final String CREATE_RECONNECTION = "CREATE TABLE IF NOT EXISTS"+ " " +
            TABLE_RECONNECTION + "("  +
            KEY_RC_ID + " " + "INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
            KEY_RC_CONSUMERACNO + " " + "TEXT" + ", " +
            KEY_RC_DISCOM + " " + "TEXT" + ", " +
            KEY_RC_AGENCY_EMPLOYEE + " " + "TEXT" + ", " +
            KEY_RC_ARREAR_AMOUNT_PAID + " " + "TEXT" + ", " +
            KEY_RC_COUNTER_RECEIPT_NO + " " + "TEXT" + ", " +
            KEY_RC_CREATION_TIME + " " + "TEXT" + ", " +
            KEY_RC_DIVISION + " " + "TEXT" + ", " +
            KEY_RC_NAME + " " + "TEXT" + ", " +
            KEY_RC_ONLINE_TRNSAC_NO + " " + "TEXT" + ", " +
            KEY_RC_RECONNECTION_DATE + " " + "TEXT" + ", " +
            KEY_RC_FEE_RECEIPT_NO + " " + "TEXT" + ", " +
            KEY_RC_FEE + " " + "TEXT" + ", " +
            KEY_RC_REMARKS + " " + "TEXT" + ", " +
            KEY_RC_SDO + " " + "TEXT" + ", " +
            KEY_RC_STAFF_MOBILENO + " " + "TEXT" + ", " +
            KEY_RC_STAFF_NAME + " " + "TEXT" + ", " +
            KEY_IS_RECORD_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_MOBREFID + " " + "TEXT" + ", " +
            KEY_USER_ID + " " + "TEXT" + ", " +
            KEY_DEVICE_ID + " " + "TEXT" + ")";

    /**
     * Same shape as the disconnection table, but the disconnection-specific columns (location,
     * slipnumber, dateconsumer) are replaced by section 138 fields and there is no mob_ref_id. A
     * new column added to the shared block must be added to each of the seven statements that
     * repeat it; nothing here generates them from one list.
     */
    static final String CREATE_SECTION_138 = "CREATE TABLE IF NOT EXISTS"+ " " +
            TABLE_SECTION_138 + "("  +
            KEY_SEC138_ID + " " + "INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
            KEY_DISCOM + " " + "TEXT" + ", " +
            KEY_SEC138_Direct_Supply + " " + "TEXT" + ", " +
            KEY_SEC138_PresentElectricityUse + " " + "TEXT" + ", " +
            KEY_SEC138_ConsumerAcNo + " " + "TEXT" + ", " +
            KEY_SEC138_Police_Station_name + " " + "TEXT" + ", " +
            KEY_SEC138_SpinnerDisStatus + " " + "TEXT" + ", " +
            KEY_SEC138_SpinnerMeterStatus + " " + "TEXT" + ", " +
            KEY_SEC138_Current_MeterReading + " " + "TEXT" + ", " +
            KEY_SEC138_FIR_Date + " " + "TEXT" + ", " +
            KEY_SEC138_FIR_Number + " " + "TEXT" + ", " +
            KEY_SEC138_LatLong + " " + "TEXT" + ", " +
            KEY_SEC138_Remarks + " " + "TEXT" + ", " +

            KEY_SUBSTATION + " " + "TEXT" + ", " +
            KEY_GIS_POLE_NO + " " + "TEXT" + ", " +
            KEY_NAME + " " + "TEXT" + ", " +
            KEY_ADDRESS + " " + "TEXT" + ", " +
            KEY_TOWN + " " + "TEXT" + ", " +
            KEY_BOOK_NUMBER + " " + "TEXT" + ", " +
            KEY_TOTAL_OUTSTANDINGS + " " + "TEXT" + ", " +
            KEY_LAST_PAY_AMOUNT + " " + "TEXT" + ", " +
            KEY_LAST_PAY_DATE + " " + "TEXT" + ", " +
            KEY_MOBILE_NO + " " + "TEXT" + ", " +
            KEY_SC_NO + " " + "TEXT" + ", " +
            KEY_SUPPLY_TYPE + " " + "TEXT" + ", " +
            KEY_LOAD + " " + "TEXT" + ", " +
            KEY_LOCAL_SITE_IMAGE_PATH + " " + "TEXT" + ", " +
            KEY_SERVER_SITE_IMAGE_URL + " " + "TEXT" + ", " +
            KEY_IS_IMAGE_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_RECORD_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_USER_ID + " " + "TEXT" + ", " +
            KEY_DIVISION + " " + "TEXT" + ", " +
            KEY_DEVICE_ID + " " + "TEXT" + ", " +
            KEY_SDO + " " + "TEXT" + ", " +
            KEY_CREATED_TIME + " " + "TEXT" + ")";

    /**
     * Registered raid follows the common layout of discom, activity fields, the thirteen
     * consumer-detail columns, then image, sync, user, division, device, sdo and time columns.
     * SQLite rejects duplicate column names, so any added key must not equal a string already in
     * this statement, for example another "remarks".
     */
    static final String CREATE_REGISTER_RAID_CONSUMER = "CREATE TABLE IF NOT EXISTS"+ " " +
            TABLE_REGISTER_RAID_CONSUMER + "("  +
            KEY_RR_ID + " " + "INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
            KEY_DISCOM + " " + "TEXT" + ", " +
            KEY_RR_ConsumerAcNo + " " + "TEXT" + ", " +
            KEY_RR_Relationship_With_Consumer + " " + "TEXT" + ", " +
            KEY_RR_ConsumerName + " " + "TEXT" + ", " +
            KEY_RR_Raid_Report_No + " " + "TEXT" + ", " +
            KEY_RR_ConsumerDate + " " + "TEXT" + ", " +
            KEY_RR_MeterReading + " " + "TEXT" + ", " +
            KEY_RR_ElectricityTheftType + " " + "TEXT" + ", " +
            KEY_RR_Case_Type + " " + "TEXT" + ", " +
            KEY_RR_LatLong + " " + "TEXT" + ", " +
            KEY_RR_Remarks + " " + "TEXT" + ", " +

            KEY_SUBSTATION + " " + "TEXT" + ", " +
            KEY_GIS_POLE_NO + " " + "TEXT" + ", " +
            KEY_NAME + " " + "TEXT" + ", " +
            KEY_ADDRESS + " " + "TEXT" + ", " +
            KEY_TOWN + " " + "TEXT" + ", " +
            KEY_BOOK_NUMBER + " " + "TEXT" + ", " +
            KEY_TOTAL_OUTSTANDINGS + " " + "TEXT" + ", " +
            KEY_LAST_PAY_AMOUNT + " " + "TEXT" + ", " +
            KEY_LAST_PAY_DATE + " " + "TEXT" + ", " +
            KEY_MOBILE_NO + " " + "TEXT" + ", " +
            KEY_SC_NO + " " + "TEXT" + ", " +
            KEY_SUPPLY_TYPE + " " + "TEXT" + ", " +
            KEY_LOAD + " " + "TEXT" + ", " +
            KEY_LOCAL_SITE_IMAGE_PATH + " " + "TEXT" + ", " +
            KEY_SERVER_SITE_IMAGE_URL + " " + "TEXT" + ", " +
            KEY_IS_IMAGE_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_RECORD_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_USER_ID + " " + "TEXT" + ", " +
            KEY_DIVISION + " " + "TEXT" + ", " +
            KEY_DEVICE_ID + " " + "TEXT" + ", " +
            KEY_SDO + " " + "TEXT" + ", " +
            KEY_CREATED_TIME + " " + "TEXT" + ")";

    /**
     * The unregistered-raid statement skips the consumer-detail block and has no division or sdo
     * columns. After the form fields it ends with the image path, server URL, the two sync flags,
     * user, device and creation time.
     */
    static final String CREATE_UNREGISTER_RAID_CONSUMER = "CREATE TABLE IF NOT EXISTS"+ " " +
            TABLE_UNREGISTER_RAID_CONSUMER + "("  +
            KEY_UN_RR_ID + " " + "INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
            KEY_DISCOM + " " + "TEXT" + ", " +
            KEY_UN_RR_ConsumerCompounding + " " + "TEXT" + ", " +
            KEY_UN_RR_ConsumerName + " " + "TEXT" + ", " +
            KEY_UN_RR_FatherName + " " + "TEXT" + ", " +
            KEY_UN_RR_MobileNo + " " + "TEXT" + ", " +
            KEY_UN_RR_LandLineNo + " " + "TEXT" + ", " +
            KEY_UN_RR_Address + " " + "TEXT" + ", " +
            KEY_UN_RR_LandMark + " " + "TEXT" + ", " +
            KEY_UN_RR_RaidDate + " " + "TEXT" + ", " +
            KEY_UN_RR_ElectricityTheftType + " " + "TEXT" + ", " +
            KEY_UN_RR_CaseType + " " + "TEXT" + ", " +
            KEY_UN_RR_RaidReportNo + " " + "TEXT" + ", " +
            KEY_UN_RR_AddharNo + " " + "TEXT" + ", " +
            KEY_UN_RR_Description + " " + "TEXT" + ", " +
            KEY_UN_RR_LatLong + " " + "TEXT" + ", " +
            KEY_UN_RR_Remarks + " " + "TEXT" + ", " +

            KEY_LOCAL_SITE_IMAGE_PATH + " " + "TEXT" + ", " +
            KEY_SERVER_SITE_IMAGE_URL + " " + "TEXT" + ", " +
            KEY_IS_IMAGE_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_RECORD_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_USER_ID + " " + "TEXT" + ", " +
            KEY_DEVICE_ID + " " + "TEXT" + ", " +
            KEY_CREATED_TIME + " " + "TEXT" + ")";

    /**
     * New meter installation ends with three flags, for image, M-form and record, each INTEGER
     * DEFAULT 0. They sit next to two server URL columns and the local path and M-form upload
     * columns. Its local_img_path appears once here, after the installation-specific meter fields.
     */
    static final String CREATE_NEW_METER_INSTALLATION = "CREATE TABLE IF NOT EXISTS"+ " " +
            TABLE_NEW_METER_INSTALLATION + "("  +
            KEY_NMI_ID + " " + "INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
            KEY_DISCOM + " " + "TEXT" + ", " +
            KEY_NMI_CONSUMER_AC_NO + " " + "TEXT" + ", " +
            KEY_NMI_SERVICE_CONNECTION_NUMBER + " " + "TEXT" + ", " +
            KEY_NMI_METER_INSTALLATION_DATE + " " + "TEXT" + ", " +
            KEY_NMI_METER_SERIAL_NO + " " + "TEXT" + ", " +
            KEY_NMI_METER_MANUFACTURER + " " + "TEXT" + ", " +
            KEY_NMI_METER_INITIAL_READING + " " + "TEXT" + ", " +
            KEY_NMI_METER_PAPER_SEAL_NUMBER + " " + "TEXT" + ", " +
            KEY_NMI_METER_BODY_SEAL_NUMBER + " " + "TEXT" + ", " +
            KEY_NMI_METER_MF + " " + "TEXT" + ", " +
            KEY_NMI_METER_STATUS + " " + "TEXT" + ", " +
            KEY_NMI_LATLONG + " " + "TEXT" + ", " +
            KEY_NMI_REMARKS + " " + "TEXT" + ", " +

            KEY_SUBSTATION + " " + "TEXT" + ", " +
            KEY_GIS_POLE_NO + " " + "TEXT" + ", " +
            KEY_NAME + " " + "TEXT" + ", " +
            KEY_ADDRESS + " " + "TEXT" + ", " +
            KEY_TOWN + " " + "TEXT" + ", " +
            KEY_BOOK_NUMBER + " " + "TEXT" + ", " +
            KEY_TOTAL_OUTSTANDINGS + " " + "TEXT" + ", " +
            KEY_LAST_PAY_AMOUNT + " " + "TEXT" + ", " +
            KEY_LAST_PAY_DATE + " " + "TEXT" + ", " +
            KEY_MOBILE_NO + " " + "TEXT" + ", " +
            KEY_SC_NO + " " + "TEXT" + ", " +
            KEY_SUPPLY_TYPE + " " + "TEXT" + ", " +
            KEY_LOAD + " " + "TEXT" + ", " +
            KEY_NMI_DIGIT_IN_METER + " " + "TEXT" + ", " +
            KEY_NMI_METER_M_FORM_NO + " " + "TEXT" + ", " +
            KEY_NMI_METER_TYPE + " " + "TEXT" + ", " +
            KEY_NMI_VOLTAGE + " " + "TEXT" + ", " +
            KEY_NMI_CTR + " " + "TEXT" + ", " +
            KEY_NMI_IMG_M_FORM_UPLOAD + " " + "TEXT" + ", " +
            KEY_LOCAL_SITE_IMAGE_PATH + " " + "TEXT" + ", " +
            KEY_SERVER_SITE_IMAGE_URL + " " + "TEXT" + ", " +
            KEY_M_FORM_IMAGE_URL + " " + "TEXT" + ", " +
            KEY_IS_IMAGE_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_M_FORM_IMAGE_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_RECORD_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_USER_ID + " " + "TEXT" + ", " +
            KEY_DIVISION + " " + "TEXT" + ", " +
            KEY_DEVICE_ID + " " + "TEXT" + ", " +
            KEY_SDO + " " + "TEXT" + ", " +
            KEY_CREATED_TIME + " " + "TEXT" + ")";

    /**
     * Meter replacement holds four flags defaulting to 0: image, M-form, old meter and record. It
     * has three server URL columns and four local image entries. Blank lines between groups only
     * split the Java expression and add nothing to the SQL.
     */
    static final String CREATE_METER_REPLACEMENT = "CREATE TABLE IF NOT EXISTS"+ " " +
            TABLE_MR_METER_REPLACEMENT + "("  +
            KEY_MR_ID + " " + "INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
            KEY_DISCOM + " " + "TEXT" + ", " +
            KEY_MR_CONSUMER_AC_NO + " " + "TEXT" + ", " +
            KEY_MR_SERVICE_CONNECTION_NUMBER + " " + "TEXT" + ", " +
            KEY_MR_METER_INSTALLATION_DATE + " " + "TEXT" + ", " +
            KEY_MR_METER_SERIAL_NO + " " + "TEXT" + ", " +
            KEY_MR_METER_MANUFACTURER + " " + "TEXT" + ", " +
            KEY_MR_METER_INITIAL_READING + " " + "TEXT" + ", " +
            KEY_MR_METER_PAPER_SEAL_NUMBER + " " + "TEXT" + ", " +
            KEY_MR_METER_BODY_SEAL_NUMBER + " " + "TEXT" + ", " +

            KEY_MR_DIGIT_IN_METER + " " + "TEXT" + ", " +
            KEY_MR_METER_M_FORM_NO + " " + "TEXT" + ", " +
            KEY_MR_METER_TYPE + " " + "TEXT" + ", " +
            KEY_MR_METER_MF + " " + "TEXT" + ", " +
            KEY_MR_OLD_METER_NO + " " + "TEXT" + ", " +

            KEY_MR_METER_STATUS + " " + "TEXT" + ", " +
            KEY_MR_LATLONG + " " + "TEXT" + ", " +
            KEY_MR_REMARKS + " " + "TEXT" + ", " +

            KEY_SUBSTATION + " " + "TEXT" + ", " +
            KEY_GIS_POLE_NO + " " + "TEXT" + ", " +
            KEY_NAME + " " + "TEXT" + ", " +
            KEY_ADDRESS + " " + "TEXT" + ", " +
            KEY_TOWN + " " + "TEXT" + ", " +
            KEY_BOOK_NUMBER + " " + "TEXT" + ", " +
            KEY_TOTAL_OUTSTANDINGS + " " + "TEXT" + ", " +
            KEY_LAST_PAY_AMOUNT + " " + "TEXT" + ", " +
            KEY_LAST_PAY_DATE + " " + "TEXT" + ", " +
            KEY_MOBILE_NO + " " + "TEXT" + ", " +
            KEY_SC_NO + " " + "TEXT" + ", " +
            KEY_SUPPLY_TYPE + " " + "TEXT" + ", " +
            KEY_LOAD + " " + "TEXT" + ", " +

            KEY_LOCAL_SITE_IMAGE_PATH + " " + "TEXT" + ", " +
            KEY_MR_IMG_OLD_METER + " " + "TEXT" + ", " +
            KEY_MR_IMG_NEW_METER + " " + "TEXT" + ", " +
            KEY_MR_IMG_M_FORM + " " + "TEXT" + ", " +
            KEY_SERVER_SITE_IMAGE_URL + " " + "TEXT" + ", " +
            KEY_SERVER_M_FORM_REPLACEMENT_IMAGE_URL + " " + "TEXT" + ", " +
            KEY_SERVER_OLD_METER_REPLACEMENT_IMAGE_URL + " " + "TEXT" + ", " +
            KEY_IS_IMAGE_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_M_FORM_IMAGE_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_OLD_METER_IMAGE_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_RECORD_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_USER_ID + " " + "TEXT" + ", " +
            KEY_DIVISION + " " + "TEXT" + ", " +
            KEY_DEVICE_ID + " " + "TEXT" + ", " +
            KEY_SDO + " " + "TEXT" + ", " +
            KEY_CREATED_TIME + " " + "TEXT" + ")";

    /**
     * Meter inspection has only six fields of its own between discom and the shared blocks. The
     * rest is the thirteen-column consumer block and the common image, sync, user, division,
     * device, sdo and time tail.
     */
    static final String CREATE_METER_INSPECTION = "CREATE TABLE IF NOT EXISTS"+ " " +
            TABLE_METER_INSPECTION + "("  +
            KEY_METER_INSPECTION_ID + " " + "INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
            KEY_DISCOM + " " + "TEXT" + ", " +
            KEY_METER_INSPECTION_CONSUMER_AC_NO + " " + "TEXT" + ", " +
            KEY_METER_INSPECTION_DATE + " " + "TEXT" + ", " +
            KEY_METER_INSPECTION_METER_STATUS + " " + "TEXT" + ", " +
            KEY_METER_INSPECTION_METER_READING + " " + "TEXT" + ", " +
            KEY_METER_INSPECTION_METER_PERFORMANCE + " " + "TEXT" + ", " +
            KEY_METER_INSPECTION_LAT_LONG + " " + "TEXT" + ", " +
            KEY_METER_INSPECTION_Remarks + " " + "TEXT" + ", " +

            KEY_SUBSTATION + " " + "TEXT" + ", " +
            KEY_GIS_POLE_NO + " " + "TEXT" + ", " +
            KEY_NAME + " " + "TEXT" + ", " +
            KEY_ADDRESS + " " + "TEXT" + ", " +
            KEY_TOWN + " " + "TEXT" + ", " +
            KEY_BOOK_NUMBER + " " + "TEXT" + ", " +
            KEY_TOTAL_OUTSTANDINGS + " " + "TEXT" + ", " +
            KEY_LAST_PAY_AMOUNT + " " + "TEXT" + ", " +
            KEY_LAST_PAY_DATE + " " + "TEXT" + ", " +
            KEY_MOBILE_NO + " " + "TEXT" + ", " +
            KEY_SC_NO + " " + "TEXT" + ", " +
            KEY_SUPPLY_TYPE + " " + "TEXT" + ", " +
            KEY_LOAD + " " + "TEXT" + ", " +
            KEY_LOCAL_SITE_IMAGE_PATH + " " + "TEXT" + ", " +
            KEY_SERVER_SITE_IMAGE_URL + " " + "TEXT" + ", " +
            KEY_IS_IMAGE_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_RECORD_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_USER_ID + " " + "TEXT" + ", " +
            KEY_DIVISION + " " + "TEXT" + ", " +
            KEY_DEVICE_ID + " " + "TEXT" + ", " +
            KEY_SDO + " " + "TEXT" + ", " +
            KEY_CREATED_TIME + " " + "TEXT" + ")";

    /**
     * Check reading has the longest list of fields of its own before the shared blocks, all TEXT.
     * Its difference and consumption values therefore compare as strings unless a caller converts
     * them.
     */
    static final String CREATE_CHECK_READING = "CREATE TABLE IF NOT EXISTS"+ " " +
            TABLE_CHECK_READING + "("  +
            KEY_CR_ID + " " + "INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
            KEY_DISCOM + " " + "TEXT" + ", " +
            KEY_CR_CONSUMER_AC_NO + " " + "TEXT" + ", " +
            KEY_CR_CALCULATE_AVG + " " + "TEXT" + ", " +
            KEY_CR_CHECKING_DATE + " " + "TEXT" + ", " +
            KEY_CR_CONSUMPTION + " " + "TEXT" + ", " +
            KEY_CR_CHECKMETERREADING + " " + "TEXT" + ", " +
            KEY_CR_METERSERIALREADING + " " + "TEXT" + ", " +
            KEY_CR_DIFFERENCE + " " + "TEXT" + ", " +
            KEY_CR_LAB_NUMBER + " " + "TEXT" + ", " +
            KEY_CR_CHECK_READING + " " + "TEXT" + ", " +
            KEY_CR_IS_METER_NO_CORRECTED + " " + "TEXT" + ", " +
            KEY_CR_METER_NO + " " + "TEXT" + ", " +
            KEY_CR_METER_MAKE + " " + "TEXT" + ", " +
            KEY_CR_DIGITS_IN_METERS + " " + "TEXT" + ", " +
            KEY_CR_READING + " " + "TEXT" + ", " +
            KEY_CR_METERSTATUSSPINEER + " " + "TEXT" + ", " +
            KEY_CR_LATLONG + " " + "TEXT" + ", " +
            KEY_CR_REMARKS + " " + "TEXT" + ", " +

            KEY_SUBSTATION + " " + "TEXT" + ", " +
            KEY_GIS_POLE_NO + " " + "TEXT" + ", " +
            KEY_NAME + " " + "TEXT" + ", " +
            KEY_ADDRESS + " " + "TEXT" + ", " +
            KEY_TOWN + " " + "TEXT" + ", " +
            KEY_BOOK_NUMBER + " " + "TEXT" + ", " +
            KEY_TOTAL_OUTSTANDINGS + " " + "TEXT" + ", " +
            KEY_LAST_PAY_AMOUNT + " " + "TEXT" + ", " +
            KEY_LAST_PAY_DATE + " " + "TEXT" + ", " +
            KEY_MOBILE_NO + " " + "TEXT" + ", " +
            KEY_SC_NO + " " + "TEXT" + ", " +
            KEY_SUPPLY_TYPE + " " + "TEXT" + ", " +
            KEY_LOAD + " " + "TEXT" + ", " +
            KEY_LOCAL_SITE_IMAGE_PATH + " " + "TEXT" + ", " +
            KEY_SERVER_SITE_IMAGE_URL + " " + "TEXT" + ", " +
            KEY_IS_IMAGE_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_IS_RECORD_SYNCED + " " + "INTEGER DEFAULT"+ " "+0 + ", " +
            KEY_USER_ID + " " + "TEXT" + ", " +
            KEY_DIVISION + " " + "TEXT" + ", " +
            KEY_DEVICE_ID + " " + "TEXT" + ", " +
            KEY_SDO + " " + "TEXT" + ", " +
            KEY_CREATED_TIME + " " + "TEXT" + ")";

    /**
     * Written without spaces around +, this yields the same SQL shape as the others, e.g. "id
     * INTEGER PRIMARY KEY AUTOINCREMENT, discom TEXT, ...". The record flag precedes the image
     * flag, and server_img_url is the last column and carries the closing parenthesis.
     */
    static final String CREATE_SITE_INSPECTION = "CREATE TABLE IF NOT EXISTS"+" "+
            TABLE_SITE_INSPECTION+"("+
            KEY_SI_ID+" "+"INTEGER PRIMARY KEY AUTOINCREMENT"+ ", "+
            KEY_SI_DISCOM+" "+"TEXT"+ ", "+
            KEY_SI_DIVISION+" "+"TEXT"+ ", "+
            KEY_SI_SUBDIVISION+" "+"TEXT"+ ", "+
            KEY_SI_CONSUMERNAME+" "+"TEXT"+ ", "+
            KEY_SI_ACCOUNTNO+" "+"TEXT"+ ", "+
            KEY_SI_INSPECTIONDATE+" "+"TEXT"+ ", "+
            KEY_SI_ISMETERCORRECT+" "+"TEXT"+ ", "+
            KEY_SI_METERSTATUS+" "+"TEXT"+ ", "+
            KEY_SI_METERSERIALNUMBER+" "+"TEXT"+ ", "+
            KEY_SI_LABNUMBER+" "+"TEXT"+ ", "+
            KEY_SI_METERREADING+" "+"TEXT"+ ", "+
            KEY_SI_METERNUMBER+" "+"TEXT"+ ", "+
            KEY_SI_OPENINGREADING+" "+"TEXT"+ ", "+
            KEY_SI_OPENINGDATE+" "+"TEXT"+ ", "+
            KEY_SI_METER_MAKE+" "+"TEXT"+ ", "+
            KEY_SI_DIGITSINMETER+" "+"TEXT"+ ", "+
            KEY_SI_SUPPLY_TYPE+" "+"TEXT"+ ", "+
            KEY_SI_MULTIPLYING_FACTOR+" "+"TEXT"+ ", "+
            KEY_SI_SITE_PHOTO+" "+"TEXT"+ ", "+
            KEY_SI_LAT_LONG+" "+"TEXT"+ ", "+
            KEY_SI_REMARKS+" "+"TEXT"+ ", "+
            KEY_SI_USERID+" "+"TEXT"+ ", "+
            KEY_SI_CREATION_TIME+" "+"TEXT"+ ", "+
            KEY_SI_DEVICE_ID+" "+"TEXT"+ ", "+
            KEY_SI_MOBILE_REF_ID+" "+"TEXT"+ ", "+
            KEY_IS_RECORD_SYNCED + " " + "INTEGER DEFAULT"+" "+0 + ", "+
            KEY_IS_IMAGE_SYNCED + " " + "INTEGER DEFAULT"+" "+0 + ", "+
            KEY_SERVER_SITE_IMAGE_URL + " " + "TEXT" + ")";
}
