package com.seldarex.fame.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBUpdate {

    /**
     * Can run repeatedly: the table is created only if absent, and each column only if missing.
     * is_record_synced and is_image_synced start at 0 for new rows.
     */
    public static void updateDb(SQLiteDatabase db,Context context){

        // Apart from id and the two sync flags, every column, including dates, readings and
        // coordinates, is stored as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS siteinspection"
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "discom TEXT, "
                +"division  TEXT, "
                +"subDivision  TEXT, "
                +"consumerName  TEXT, "
                +"consumerAccountNo  TEXT, "
                +"inspectionDate  TEXT, "
                +"isMeterNoCorrect  TEXT, "
                +"meterStatus  TEXT, "
                +"meterSerialNo  TEXT, "
                +"labNumber TEXT, "
                +"meterReading  TEXT, "
                +"meterNumber  TEXT, "
                +"openingReading  TEXT, "
                +"openingDate  TEXT, "
                +"meterMake TEXT, "
                +"digitsInMeter TEXT, "
                +"supplyType  TEXT, "
                +"multiplyingFactor  TEXT, "
                +"sitePhoto TEXT, "
                +"latitudeLongitude  TEXT, "
                +"remarks TEXT, "
                +"userId TEXT, "
                +"creationTime  TEXT, "
                +"deviceId TEXT, "
                +"mobileRefId TEXT, "
                +"is_record_synced INTEGER DEFAULT 0 ,"
                +"is_image_synced INTEGER DEFAULT 0 , "
                +"server_img_url TEXT "
                + ")");

        // consumerlist and record_reconnection_table must already exist: for a missing table
        // isColumnExists returns false and the ALTER TABLE then throws.
        if(!isColumnExists(db, "consumerlist", "METER_MAKE")) {
            db.execSQL("ALTER TABLE consumerlist ADD COLUMN METER_MAKE TEXT");
        }
        if(!isColumnExists(db, "record_reconnection_table", "reconnection_from")) {
            db.execSQL("ALTER TABLE record_reconnection_table ADD COLUMN reconnection_from TEXT");
        }
        if(!isColumnExists(db, "record_reconnection_table", "agency_name")) {
            db.execSQL("ALTER TABLE record_reconnection_table ADD COLUMN agency_name TEXT");
        }
    }

    public static boolean isColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursorInfo = db.rawQuery("PRAGMA table_info(" + tableName + ")",null);
        if (cursorInfo != null) {
            while (cursorInfo.moveToNext()) {
                if (columnName.equalsIgnoreCase(cursorInfo.getString(cursorInfo.getColumnIndex("name")))){
                    // The cursor is closed before the early return as well as after the loop, so
                    // neither path leaves it open.
                    cursorInfo.close();
                    return true;
                }
            }
            cursorInfo.close();
        }
        return false;
    }
}
