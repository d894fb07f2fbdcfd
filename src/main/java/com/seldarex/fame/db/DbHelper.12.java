package com.seldarex.fame.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.seldarex.fame.model.EkycModel;
import com.seldarex.fame.model.MeterInspectionModel;
import com.seldarex.fame.model.ReconnectionModel;
import com.seldarex.fame.model.SiteInspectionModel;
import com.seldarex.fame.model.UnSyncedDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One SQLiteOpenHelper backs all these feature interfaces, so every table here shares one database
 * file and one schema version.
 */
public class DbHelper extends SQLiteOpenHelper implements
		RecordDisconnectionInterface, Section138Interface,
		CheckReadingInterface, RegisterRaidInterface,
		UnRegisterRaidInterface, NewMeterInstallationInterface,
		MeterReplacementInterface, MasterConsumerListInterface,
		BookDtInterface, MaxAndMinOutstandingDtInterface, EkycInterface, 
		MeterInspectionInterface {


	// Logcat tag
	private static final String TAG;

	/**
	 * This is the shared instance that getUnSyncedDataCount reads through instead of this.
	 */
	private static DbHelper dbInstance;

	@Override
	public List<EkycModel> getUnSyncedImageEkyc() {
		List<EkycModel> ekycImageList = new ArrayList<>();

		// A row stays in this list while either its proof image or its M-form image is unsynced.
		// Both flags must reach 1 before it drops out.
		String selectQuery = "SELECT * FROM ekyc_table WHERE is_image_synced = 0 OR is_m_form_image_synced = 0";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list

		if (c.moveToFirst()) {
			do {

				EkycModel ekycModel = new EkycModel();
				// The id is read as text and parsed, so a NULL id throws NumberFormatException.
				// Nothing in this method catches it, so it reaches the caller.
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
				// created_time is read as a long, while the other fields come back as text.
				ekycModel.setCreatedTime(c.getLong(c.getColumnIndex("created_time")));
				// adding to list
				ekycImageList.add(ekycModel);

			} while (c.moveToNext());
		}
		return ekycImageList;
	}

	/**
	 * Create Reconnection
	 */

	@Override
	public void addReconnection(ReconnectionModel reconnectionModel) {
		Log.d(TAG, "createReconnection");
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {

			ContentValues values = new ContentValues();

			// Keys are the table's column names and must match them exactly, spelling included, or
			// the insert fails.
			values.put("consumeracoountnumber",
					reconnectionModel.getAccountNo());
			values.put("discom", reconnectionModel.getDiscom());
			values.put("agency_employee",
					reconnectionModel.getAgencyOrEmployee());
			values.put("arrear_amt_paid",
					reconnectionModel.getArrearAmtPaid());
			values.put("counter_receipt_no",
					reconnectionModel.getCounterReceiptNo());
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
			
			// insert row
			db.insert("record_reconnection_table", null, values);
			// insert reports a failed row by returning -1 rather than throwing. That row is
			// skipped, the transaction is still marked successful and nothing is logged.
			db.setTransactionSuccessful();

		} catch (Exception e) {

			Log.d(TAG,
					"Error while trying to create Sub Station to database "
							+ e.toString());

		} finally {

			// If setTransactionSuccessful did not run, endTransaction rolls the insert back. The
			// exception is only logged, so the caller is not told.
			db.endTransaction();

		}
	}

	/**
	 * 
	 * Create SITE INSPECTION
	 */
	
	@Override
	public void addSiteInspectionData(SiteInspectionModel siteInspection) {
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
			values.put("sitePhoto", siteInspection.getSitePhoto());
			values.put("latitudeLongitude", siteInspection.getLatitudeLongitude());
			values.put("remarks", siteInspection.getRemarks());
			values.put("userId", siteInspection.getUserId());
			values.put("creationTime", siteInspection.getCreationTime());
			values.put("deviceId", siteInspection.getDeviceId());
			// No sync flags are written here. The row only shows up in the unsynced queries if
			// those columns start at 0.
			values.put("mobileRefId", siteInspection.getMobileRefId());

			// Inserting Row

			db.insert("siteinspection", null, values);
			// As with the reconnection insert, a -1 result from insert still reaches this line and
			// commits.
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
		List<SiteInspectionModel> siteinspectionArrayList = new ArrayList<>();
		SQLiteDatabase db = this.getWritableDatabase();

		// This takes every row with an image still pending, whatever its record flag. That image
		// step must finish before getUnSyncedSIRecord picks the row up.
		String selectQuery = "SELECT * FROM siteinspection WHERE is_image_synced = 0";

		Cursor c = db.rawQuery(selectQuery, null);
		// The transaction starts after rawQuery and only wraps reading the cursor. Nothing is
		// written, so marking it successful commits no change.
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

		// Any exception in the loop is swallowed without a log, and the rows built before it are
		// still returned.
		db.setTransactionSuccessful();
		
		} catch (Exception e) {

		} finally {

			db.endTransaction();

		}
		
		return siteinspectionArrayList;
		
	}
	
	@Override
	public List<SiteInspectionModel> getUnSyncedSIRecord() {
		List<SiteInspectionModel> substationArrayList = new ArrayList<>();
		SQLiteDatabase db = this.getWritableDatabase();

		// Records go up only after their images. A row needs is_image_synced = 1 before it is
		// picked here, so a row whose image stays unsynced is never returned by this query.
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
					siteInspectionModel.setSitePhoto(c.getString(c
							.getColumnIndex("sitePhoto")));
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

			// On an exception the error is logged and the rows built before it are returned.
			db.setTransactionSuccessful();

		} catch (Exception e) {

			Log.d(TAG,
					"Error while getting SI data from database " + e.toString());

		} finally {

			db.endTransaction();

		}

		return substationArrayList;
	}
	
	/**
	 * Method to get Unsynced Data count of all data
	 */

	public UnSyncedDataModel getUnSyncedDataCount() {

		// One row with six scalar subqueries, a synced count and a total for each table. The
		// unsynced figure is total minus synced, so 10 disconnections with 7 synced leaves 3
		// pending.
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
		// This goes through the static dbInstance, not this object, so dbInstance must be set
		// before the call.
		db = dbInstance.getWritableDatabase();
		try {
			Cursor c;
			db.beginTransaction();
			c = db.rawQuery(selectQuery, null);
			if (c.moveToFirst()) {
				do {
					// The query always yields exactly one row, so this body runs once and the
					// fresh model replaces the one created above.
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
			e.printStackTrace();
		} finally {

			db.endTransaction();
		}

		// If anything in the try throws, the stack trace is printed and the model is returned with
		// only what was set before the failure.
		return unSyncedDataModel;
	}

	@Override
	public List<MeterInspectionModel> getAllMeterInspections() {
		return null;
	}

}
