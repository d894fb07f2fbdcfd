package com.seldarex.fame.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.seldarex.fame.model.MeterReplacementModel;
import com.seldarex.fame.model.NewMeterInstallationModel;
import com.seldarex.fame.model.RecordDisconnectionModel;
import com.seldarex.fame.model.RegisterRaidModel;
import com.seldarex.fame.model.Section138ConsumerDataModel;
import com.seldarex.fame.model.UnRegisterRaidModel;

import java.util.ArrayList;
import java.util.List;

// Methods that read unsynced image records from the local SQLite tables
// and map each row onto its model.
public class DbHelper extends SQLiteOpenHelper implements RecordDisconnectionInterface, Section138Interface,
        CheckReadingInterface, RegisterRaidInterface, UnRegisterRaidInterface, NewMeterInstallationInterface,
        MeterReplacementInterface, MasterConsumerListInterface, BookDtInterface, MaxAndMinOutstandingDtInterface,
        EkycInterface, MeterInspectionInterface{


    /**
     * Returns every disconnection record whose image is not yet uploaded, one model per row. There
     * is no ORDER BY, so the list follows whatever order SQLite returns.
     */
    @Override
    public List<RecordDisconnectionModel> getUnSyncedImageDisconnectionRecord() {
        List<RecordDisconnectionModel> resultList = new ArrayList<>();
        // getWritableDatabase is used although this method only reads. The first call can create
        // or upgrade the database through the helper, and it throws SQLiteException if the
        // database cannot be opened for writing.
        SQLiteDatabase db = this.getWritableDatabase();
        // Only rows holding 0 in is_image_synced are picked up. A row where the flag is NULL is
        // never returned, because NULL = 0 is not true in SQL.
        String selectQuery = "SELECT * FROM record_disconnection_table WHERE is_image_synced = 0";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst has already placed the cursor on the first row, so the do-while maps
            // that row before moveToNext advances. An empty result skips the loop and returns an
            // empty list, never null.
            do {
                RecordDisconnectionModel upload = new RecordDisconnectionModel();
                // Column 0 is taken to be the id because SELECT * returns columns in table order.
                // If the id stops being the first column, another value gets parsed here.
                // Integer.parseInt throws NumberFormatException when the id text is null or not a
                // whole number.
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

                // Every table read in this file must have the consumer detail columns from
                // sub_station to load. For a missing name getColumnIndex returns -1 and the getter
                // then throws, which ends the whole read and returns nothing.
                upload.setSubStation(cursor.getString(cursor.getColumnIndex("sub_station")));
                upload.setGisPoleNo(cursor.getString(cursor.getColumnIndex("gis_pole_no")));
                upload.setName(cursor.getString(cursor.getColumnIndex("name")));
                upload.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                upload.setTown(cursor.getString(cursor.getColumnIndex("town")));
                upload.setBookNo(cursor.getString(cursor.getColumnIndex("book_no")));
                // getFloat keeps only about seven significant digits. An outstanding amount stored
                // as 1234567.89 comes back as 1234567.875.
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
        return resultList;
    }

    /**
     * Returns every section138 row whose image is not yet uploaded, one model per row. The list is
     * empty when no row matches.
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
                // The id is looked up by name, so column order does not matter here. Parsing still
                // throws NumberFormatException when the id is null or not a whole number.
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
        return consumerDataList;
    }

    /**
     * Returns every register raid row whose image is not yet uploaded. The list is empty when no
     * row matches.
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
                // The register table stores the account number as consumer_account_no, while the
                // disconnection and section138 tables use consumeracoountnumber.
                upload.setCosumerAcNo(cursor.getString(cursor.getColumnIndex("consumer_account_no")));
                upload.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));

                upload.setCosumerUserName(cursor.getString(cursor.getColumnIndex("consumer_user_name")));
                upload.setRelationshipWithConsumer(cursor.getString(cursor.getColumnIndex("consumer_relationship_with_consumer")));
                upload.setelectricitTheftType(cursor.getString(cursor.getColumnIndex("electricity_theft_type")));
                upload.setCaseType(cursor.getString(cursor.getColumnIndex("raid_case_type")));
                upload.setRaidReportNo(cursor.getString(cursor.getColumnIndex("raid_report_no")));

                // The raid date is read from consumer_date and the description from meter_reading.
                // Code that writes this table must store those values in these same columns, or
                // they come back swapped into the wrong fields.
                upload.setRaidDate(cursor.getString(cursor.getColumnIndex("consumer_date")));
                upload.setDiscription(cursor.getString(cursor.getColumnIndex("meter_reading")));
                upload.setImgProfiles(cursor.getString(cursor.getColumnIndex("local_img_path")));
                upload.setServerUrl(cursor.getString(cursor.getColumnIndex("server_img_url")));
                // This table names the column lat_long with an underscore, where the other tables
                // read here use latlong.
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
        return resultList;
    }

    /**
     * Returns every unregister raid row whose image is not yet uploaded. The list is empty when no
     * row matches.
     */
    @Override
    public List<UnRegisterRaidModel> getUnSyncedImageUnRegisterRaid() {
        List<UnRegisterRaidModel> resultList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "SELECT * FROM unregister WHERE is_image_synced = 0";
        Cursor cursor = db.rawQuery(query, null);

        // The unregister table is read without division, sdo or the consumer detail columns, so
        // those setters are never called on these models.
        if (cursor.moveToFirst()) {
            do {
                UnRegisterRaidModel model = new UnRegisterRaidModel();
                // getInt reads the id as a number directly, unlike the other methods here, which
                // fetch the text and parse it.
                model.setId(cursor.getInt(cursor.getColumnIndex("id")));
                model.setConsumerCompounding(cursor.getString(cursor.getColumnIndex("consumer_compounding")));
                model.setConsumerName(cursor.getString(cursor.getColumnIndex("consumer_name")));
                model.setDisconnectionSpinner(cursor.getString(cursor.getColumnIndex("discom")));
                model.setFatherName(cursor.getString(cursor.getColumnIndex("father_name")));
                // This table keeps the phone number in mobile_number, not mobile_no as in the
                // other tables.
                model.setMobileNo(cursor.getString(cursor.getColumnIndex("mobile_number")));
                model.setLandLineNo(cursor.getString(cursor.getColumnIndex("landlines_number")));
                model.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                model.setLandmark(cursor.getString(cursor.getColumnIndex("landmark")));
                model.setRaidDate(cursor.getString(cursor.getColumnIndex("date_raid")));
                model.setSpinnerElectricityTheftType(cursor.getString(cursor.getColumnIndex("electricity_theft_type")));
                model.setCaseType(cursor.getString(cursor.getColumnIndex("raid_un_reg_case_type")));
                // The report number column here is raid_report_number, while the register table
                // uses raid_report_no.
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
        return resultList;
    }

    /**
     * Returns installation rows with at least one of their two images not yet uploaded. The list
     * is empty when no row matches.
     */
    @Override
    public List<NewMeterInstallationModel> getUnSyncedImageNewMeterInstallation() {
        List<NewMeterInstallationModel> resultList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // A row comes back while either its meter image or its M-form image is still pending, so a
        // returned row may already have one of the two uploaded. Neither flag is copied onto the
        // model, so the model alone does not say which image is still pending.
        String selectQuery = "SELECT * FROM newmeterinstallation WHERE is_image_synced = 0 OR is_m_form_image_synced = 0";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NewMeterInstallationModel upload = new NewMeterInstallationModel();
                upload.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                // Both meter tables spell the account column consumeraccountnumber, which differs
                // from the spelling used in the disconnection and section138 tables.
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
                upload.setMformServerUrl(cursor.getString(cursor.getColumnIndex("server_img_mform_url")));
                upload.setLatLong(cursor.getString(cursor.getColumnIndex("latlong")));
                upload.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                upload.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                upload.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                upload.setDivision(cursor.getString(cursor.getColumnIndex("division")));
                upload.setSdo(cursor.getString(cursor.getColumnIndex("sdo")));
                upload.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created_time")));

                upload.setImgMForm(cursor.getString(cursor.getColumnIndex("meterMFormNo")));
                upload.setVoltage(cursor.getString(cursor.getColumnIndex("meterType")));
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
        return resultList;
    }

    /**
     * Returns replacement rows with at least one of their three images not yet uploaded. The list
     * is empty when no row matches.
     */
    @Override
    public List<MeterReplacementModel> getUnSyncedImageMeterReplacement() {
        List<MeterReplacementModel> resultList = new ArrayList<MeterReplacementModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        // A row comes back while any of the new meter, M-form or old meter images is pending, so
        // some of its images may already be uploaded. None of the three flags is copied onto the
        // model.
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
                // The M-form URL column in this table is server_img_mform_replacement_url, not
                // server_img_mform_url as in newmeterinstallation.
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
        return resultList;
    }
}
