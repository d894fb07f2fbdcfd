/*
 * Gives the app one Room database holding the meter change, master data and SDO tables, behind one
 * lazily built instance. getDbINSTANCE builds it on the first call with the application context,
 * and later calls return the same object. meterChangeDao is the way in for queries.
 */
package ralvidex.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import ralvidex.room.entity.MasterData_MeterMake;
import ralvidex.room.entity.MasterData_SupplyType;
import ralvidex.room.entity.MeterChange;
import ralvidex.room.entity.Sdo;

/**
 * Room database of the meter change screens. Room builds the checked-in AppDatabase_Impl.
 * Main-thread queries are allowed because Fragment_MeterChange reads a record on the UI thread.
 */
@Database(entities = {MeterChange.class, MasterData_MeterMake.class, MasterData_SupplyType.class, Sdo.class}, version = 4)
public abstract class AppDatabase extends RoomDatabase {

    // File name of the database in the app's private storage. Changing it starts a new, empty
    // database.
    private static final String DB_NAME = "fame_meter_change_db";

    // volatile makes the double-checked lock publish a fully built instance.
    // TestSupport.resetSingletons clears this field by reflection under the name dbINSTANCE, so
    // renaming it breaks the tests.
    private static volatile AppDatabase dbINSTANCE;

    public abstract MeterChangeDao meterChangeDao();

    public static AppDatabase getDbINSTANCE(final Context context) {
        if (dbINSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (dbINSTANCE == null) {
                    // The application context, not the caller's activity, is kept by the database,
                    // so an activity is not held after it is destroyed.
                    dbINSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return dbINSTANCE;
    }
}
