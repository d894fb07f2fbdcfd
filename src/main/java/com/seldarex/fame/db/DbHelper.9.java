package com.seldarex.fame.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.seldarex.fame.model.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * One helper backs every listed data interface. The two searches here only read the consumerlist
 * table and map each row to a Consumer with the same column-to-setter layout.
 */
public class DbHelper extends SQLiteOpenHelper implements  RecordDisconnectionInterface,Section138Interface,
        CheckReadingInterface, RegisterRaidInterface, UnRegisterRaidInterface, NewMeterInstallationInterface,MeterReplacementInterface,
        MasterConsumerListInterface, BookDtInterface,
        MaxAndMinOutstandingDtInterface, EkycInterface,
        MeterInspectionInterface {
    private static final String TAG;

    /**
     * Returns every consumerlist row whose DT equals dtCode exactly, or an empty list when none
     * match. A null dtCode is bound as the text "null" by String.valueOf, so it matches only rows
     * holding that literal text.
     */
    @Override
    public List<Consumer> searchByDtConsumer(String dtCode) {

        List<Consumer> list = new ArrayList<Consumer>();
        SQLiteDatabase db = this.getWritableDatabase();
        // The code is passed as a bound argument rather than joined into the SQL, so quotes or
        // other characters in it cannot change the statement. An exception thrown by the query
        // itself happens before the try and reaches the caller.
        Cursor cursor = db.rawQuery("SELECT * FROM consumerlist WHERE DT=?",
                new String[]{String.valueOf(dtCode)});

        // The transaction only wraps reads. Ending it in the finally block makes sure it is always
        // closed, whether the loop completes or stops partway.
        db.beginTransaction();
        try {


            // moveToFirst is false on an empty result, which skips the loop and leaves the list
            // empty.
            if (cursor.moveToFirst()) {
                do {
                    Consumer consumer = new Consumer();
                    // serverid is stored as text and parsed here. A null or non-numeric value
                    // throws NumberFormatException, which ends the loop at this row.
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
                    // The quoted column names are what bind to the schema. Several differ from the
                    // setter names, such as LPSC feeding setLpse, so a rename must change the
                    // string, not the setter. A name missing from the table makes getColumnIndex
                    // return -1 and the read fail.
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
                    // This is the only column read as a number. Every other field is copied as
                    // text and kept in its stored form.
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
            // Marking success is reached only after every row has been mapped.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            // Any failure while mapping is logged and swallowed. The caller gets the rows added
            // before the failing one, for example 3 of 10 if the fourth row breaks, and never sees
            // an exception.
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        // The result is never null: it is empty, complete, or cut short at the first failed row.
        return list;
    }

    /**
     * Returns rows in the given DT whose BOOK_NO contains bookNo as a substring. The DT part works
     * as in searchByDtConsumer. A null bookNo throws NullPointerException before the try, so it is
     * not caught.
     */
    @Override
    public List<Consumer> searchByDtAndBookNo(String bookNo, String dtCode) {

        List<Consumer> list = new ArrayList<Consumer>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Single quotes are removed and surrounding spaces trimmed before the value is wrapped in
        // %. For example, " 12'3 " becomes "%123%", which matches BOOK_NO "A1234". SQLite LIKE
        // ignores ASCII case. Any % or _ in the input still act as wildcards. An empty or
        // all-space bookNo becomes "%%", which matches every non-null BOOK_NO in that DT.
        Cursor cursor = db.rawQuery("SELECT * FROM consumerlist WHERE BOOK_NO like ? AND DT=?",
                new String[]{"%" + bookNo.replace("'", "").trim() + "%", String.valueOf(dtCode)});
        // As above, the transaction is opened after the query and covers only the row mapping.
        db.beginTransaction();
        try {


            if (cursor.moveToFirst()) {
                do {
                    Consumer consumer = new Consumer();
                    // The same parse rule applies: a non-numeric serverid stops the loop here and
                    // the list keeps only the earlier rows.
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
            // Failures are swallowed the same way, so callers cannot tell a partial list from a
            // complete one.
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }

        return list;
    }

}
