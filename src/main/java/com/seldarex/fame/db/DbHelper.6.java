package com.seldarex.fame.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.model.RecordDisconnectionModel;
import com.seldarex.fame.model.SiteInspectionModel;
import com.seldarex.fame.provider.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Single SQLite helper behind every feature interface listed here, so all of them share one
 * database connection and one set of tables.
 */
public class DbHelper extends SQLiteOpenHelper implements RecordDisconnectionInterface, Section138Interface
		, CheckReadingInterface, RegisterRaidInterface
		, UnRegisterRaidInterface, NewMeterInstallationInterface, MeterReplacementInterface,MasterConsumerListInterface
		,BookDtInterface,MaxAndMinOutstandingDtInterface,EkycInterface,MeterInspectionInterface {
	private static final String TAG;

	/**
	 * Returns consumers whose ACCT_ID contains searchby and whose flag for the given activity is
	 * still 0, limited to the given discom. Only the activities handled below build a query, so
	 * callers must pass one of them. If any row fails to map, the rows read before it are returned
	 * and the error is only logged.
	 */
	@Override
	public List<Consumer> searchConsumer(Constant.FAME_ACTIVITY activity, String searchby, String discom) {
		List<Consumer> list = new ArrayList<Consumer>();
		String selectQuery = null;
		String[] selectionArgs = null;
		// Search text and discom are bound as arguments instead of being spliced into the SQL
		String likeArg = "%" + searchby + "%";
		// String.valueOf turns a null discom into the text "null", so the argument array never
		// holds a null and such a search simply finds no discom.
		String discomArg = String.valueOf(discom);
		// ALL returns the whole table and ignores both searchby and discom; selectionArgs stays
		// null because this SQL has no placeholders.
		if(activity== Constant.FAME_ACTIVITY.ALL){
			selectQuery = "SELECT * FROM consumerlist";
		}else if(activity== Constant.FAME_ACTIVITY.DISCONNECTION){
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
		}else if(activity== Constant.FAME_ACTIVITY.CHECK_READING){
			selectQuery = "SELECT * FROM consumerlist WHERE discom =? AND is_check_reading_done= 0 AND ACCT_ID LIKE ?";
			selectionArgs = new String[]{discomArg, likeArg};
		}else if(activity== Constant.FAME_ACTIVITY.METER_CHANGE){
            selectQuery = "SELECT * FROM consumerlist WHERE is_check_reading_done= 0 AND ACCT_ID LIKE ?";
            selectionArgs = new String[]{likeArg};
        }

        System.out.println("selectQuery == "+selectQuery);

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

		// Nothing is written here, so the transaction only groups the reads; committing it changes
		// no data.
		db.beginTransaction();
		try {
			if (cursor.moveToFirst()) {
				do {
					Consumer consumer = new Consumer();
					// serverid is parsed as an int. A null or non-numeric value, or any column
					// name missing from the table (index -1), throws and is caught below, which
					// ends the loop early.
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
					// TOTAL_OUTSTANDING is the only amount read as a number; the other amounts and
					// readings stay as the stored text.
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
					// The activity flags are read as ints; 0 is the "still pending" value the
					// WHERE clauses select on.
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
			// Only a debug log is written, so the caller gets an empty or partial list and cannot
			// tell it apart from a short result.
			Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
		} finally {
			db.endTransaction();
		}

		return list;
	}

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
			// LIMIT 1 means the returned list has size 0 or 1, which tells the caller whether the
			// table holds any consumer at all.
			selectQuery = "SELECT * FROM consumerlist LIMIT 1";
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		db.beginTransaction();
		try {
			if (cursor.moveToFirst()) {
				do {
					Consumer consumer = new Consumer();
					// As in searchConsumer, a bad serverid or a missing column ends the loop, and
					// the consumers read so far are still returned.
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



	@Override
	public boolean isConsumerExist(Consumer consumer) {
		boolean flag=false;
		SQLiteDatabase db=this.getWritableDatabase();
		String exitstingConsumer="SELECT * FROM consumerlist WHERE ACCT_ID=?";
		Cursor res=db.rawQuery(exitstingConsumer,new String[]{String.valueOf(consumer.getAcctId())});
		if(res.moveToFirst()){
			flag = true;
		}
		return flag;
	}

	@Override
	public void updateRdServerUrl(RecordDisconnectionModel recordDisconnectionModel, String url) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("server_img_url",url);
		values.put("is_image_synced", 1);
		db.update("record_disconnection_table", values, "consumeracoountnumber = ?",new String[]{recordDisconnectionModel.getConsumerAcNo()} );
	}

	@Override
	public void updateSIServerUrl(SiteInspectionModel siteInspectionModel, String url) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("server_img_url",url);
		values.put("is_image_synced", 1);
		db.update("siteinspection", values, "consumerAccountNo = ?",new String[]{siteInspectionModel.getConsumerAccountNo()} );
	}
}
