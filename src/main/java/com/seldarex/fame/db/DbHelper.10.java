package com.seldarex.fame.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.seldarex.fame.model.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * One open helper serves every interface listed here, so all of them read and write the same
 * database file and share its connection.
 */
public class DbHelper extends SQLiteOpenHelper implements RecordDisconnectionInterface, Section138Interface, CheckReadingInterface, RegisterRaidInterface, UnRegisterRaidInterface, NewMeterInstallationInterface, MeterReplacementInterface, MasterConsumerListInterface, BookDtInterface, MaxAndMinOutstandingDtInterface, EkycInterface, MeterInspectionInterface {
    private static final String TAG;
    /**
     * Returns consumers whose TOTAL_OUTSTANDING lies between min and max, highest first. The
     * result is never null: with no matching rows it is empty, and after a failure while reading
     * it holds the rows read so far.
     */
    @Override
    public List<Consumer> searchByMaxAndMinOutstanding(String min, String max) {
        List<Consumer> consumers = new ArrayList<Consumer>();
        // The first call to getWritableDatabase opens the file and may run onCreate or onUpgrade,
        // so even this read can trigger schema work.
        SQLiteDatabase db = this.getWritableDatabase();
        // BETWEEN includes both ends, so min "100" and max "500" return rows at exactly 100 and
        // 500. If min is greater than max, no row matches and the list comes back empty.
        String sql = "SELECT * FROM consumerlist WHERE TOTAL_OUTSTANDING BETWEEN ? AND ? ORDER BY TOTAL_OUTSTANDING DESC";
        // The bounds are bound as text. If TOTAL_OUTSTANDING has numeric affinity, SQLite converts
        // them before comparing; otherwise the comparison is between strings. A null bound makes
        // rawQuery throw here, before the try block, so that exception reaches the caller.
        Cursor cursor = db.rawQuery(sql, new String[]{min, max});
        db.beginTransaction();
        try {
            // moveToFirst is false on an empty result, so the loop body never runs on a zero-row
            // cursor.
            if (cursor.moveToFirst()) {
                do {
                    Consumer consumer = new Consumer();
                    // A null or non-numeric serverid makes parseInt throw. A column name missing
                    // from the table gives index -1, and reading it also throws. Either way the
                    // catch ends the loop, and rows after the failing one are dropped.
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
                    // Only this column is read as a float, because it is the value the query
                    // filters and sorts on. A float keeps about seven significant digits, so
                    // 12345678.9 comes back as 12345679.0.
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
            // This is reached only after every row is mapped. Because nothing is written inside
            // the transaction, committing or rolling back leaves the data unchanged either way.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so callers cannot tell a failed read from a
            // short result.
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            // This runs on every path, so the transaction opened above is always ended, even after
            // an exception.
            db.endTransaction();
        }
        return consumers;
    }
    /**
     * Returns consumers with TOTAL_OUTSTANDING at or above min, highest first, with no upper
     * bound. The null, empty and failure behaviour is the same as in searchByMaxAndMinOutstanding.
     */
    @Override
    public List<Consumer> searchByMinOutstanding(String min) {
        List<Consumer> consumers = new ArrayList<Consumer>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows equal to min are included, so min "0" also returns consumers owing exactly zero.
        String sql = "SELECT * FROM consumerlist WHERE TOTAL_OUTSTANDING >= ? ORDER BY TOTAL_OUTSTANDING DESC";
        // As above, min is bound as text, and a null min throws here, outside the try block.
        Cursor cursor = db.rawQuery(sql, new String[]{min});
        db.beginTransaction();
        try {
            if (cursor.moveToFirst()) {
                do {
                    Consumer consumer = new Consumer();
                    // A bad serverid or a missing column ends the loop through the catch, and the
                    // list keeps only the rows mapped before the failure.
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
                    // The float read rounds large amounts to about seven significant digits, the
                    // same as in the range search.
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
            // The transaction is marked successful only when every row was mapped without an
            // exception.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to create Sub Station to database " + e.toString());
        } finally {
            db.endTransaction();
        }
        return consumers;
    }
}
