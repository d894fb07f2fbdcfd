/*
 * Builds the Room SQLite layer behind AppDatabase for four tables: meterchange_table,
 * table_metermake, table_supplytype and table_sdo. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates or drops the schema, checks it after a migration, and forwards create and
 * open events to the registered callbacks. The helper itself comes from the factory in the
 * DatabaseConfiguration. The invalidation tracker is built over the same four table names and
 * wired to the open database in onOpen, so observers of those tables hear about writes.
 * clearAllTables empties all four tables in one transaction, and meterChangeDao hands out a single
 * lazily built DAO shared by all callers.
 */
package ralvidex.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Written at most once, under the lock in meterChangeDao; volatile so a thread reading it
   * outside the lock sees a fully built instance.
   */
  private volatile MeterChangeDao _meterChangeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 4 goes to the delegate. The two strings after the delegate are handed to
    // RoomOpenHelper, which on open compares the value stored in room_master_table against them
    // and throws when neither matches. A change to the table definitions here therefore has to
    // come with a matching new value, or opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // mob_ref_id is the only NOT NULL column and the primary key, so rows are keyed by that
        // text value; every other column, including the sync flags, is nullable TEXT, and `group`
        // is quoted because GROUP is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meterchange_table` (`reference_id` TEXT, `user_id` TEXT, `user_device_id` TEXT, `activity_datetime` TEXT, `is_synced` TEXT, `sr_no` TEXT, `card_code` TEXT, `div_code` TEXT, `group` TEXT, `book` TEXT, `connection_no` TEXT, `account_no` TEXT, `change_code` TEXT, `old_meter_no` TEXT, `old_unit` TEXT, `new_meter_no` TEXT, `multiplying_factor` TEXT, `opening_reading` TEXT, `opening_date` TEXT, `closing_reading` TEXT, `closing_date` TEXT, `old_supply_type` TEXT, `new_supply_type` TEXT, `meter_make` TEXT, `test_lab_no` TEXT, `sdo` TEXT, `old_meter_url` TEXT, `is_old_meter_img_synced` TEXT, `new_meter_url` TEXT, `gps` TEXT, `is_new_meter_img_synced` TEXT, `mob_ref_id` TEXT NOT NULL, PRIMARY KEY(`mob_ref_id`))");
        // The three lookup tables key on an auto-incremented integer id, so inserting an entity
        // with id 0 lets SQLite assign the next value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_metermake` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meter_make_name` TEXT, `discom` TEXT, `display_flag` TEXT)");
        // display_flag here is INTEGER NOT NULL, unlike the nullable TEXT display_flag of
        // table_metermake.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_supplytype` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `name` TEXT, `type` TEXT, `parent` TEXT, `catCode` TEXT, `max_limit` TEXT, `min_limit` TEXT, `metric` TEXT, `supply_type` TEXT, `phase` TEXT, `remark` TEXT, `display_flag` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_sdo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `office_id` INTEGER NOT NULL, `code` TEXT, `shortcode` TEXT, `name` TEXT, `parent_office_id` TEXT, `office_type_id` TEXT, `district_name` TEXT, `district_code` TEXT, `district_id` TEXT, `discom` TEXT)");
        // room_master_table keeps one row with id 42 holding the value RoomOpenHelper checks on
        // open; INSERT OR REPLACE keeps it a single row if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8bfa634dcf72b83666ae3dfa80cd912c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table stays and is overwritten when
        // createAllTables runs again after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `meterchange_table`");
        _db.execSQL("DROP TABLE IF EXISTS `table_metermake`");
        _db.execSQL("DROP TABLE IF EXISTS `table_supplytype`");
        _db.execSQL("DROP TABLE IF EXISTS `table_sdo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the database file is first created, after createAllTables, so callbacks
        // see the empty schema; the null check covers a database built with no callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the invalidation tracker initialised before user callbacks
        // run, so any query or write a callback makes goes through an open database whose changes
        // are tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Runs after migrations: builds the expected shape of each table and compares it with what
        // is actually in the file, throwing on the first table that differs so a bad migration
        // fails at open instead of breaking later reads. Each Column takes name, declared type,
        // NOT NULL flag and primary-key position, where 0 means not part of the key.
        final HashMap<String, TableInfo.Column> _columnsMeterchangeTable = new HashMap<String, TableInfo.Column>(32);
        _columnsMeterchangeTable.put("reference_id", new TableInfo.Column("reference_id", "TEXT", false, 0));
        _columnsMeterchangeTable.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsMeterchangeTable.put("user_device_id", new TableInfo.Column("user_device_id", "TEXT", false, 0));
        _columnsMeterchangeTable.put("activity_datetime", new TableInfo.Column("activity_datetime", "TEXT", false, 0));
        _columnsMeterchangeTable.put("is_synced", new TableInfo.Column("is_synced", "TEXT", false, 0));
        _columnsMeterchangeTable.put("sr_no", new TableInfo.Column("sr_no", "TEXT", false, 0));
        _columnsMeterchangeTable.put("card_code", new TableInfo.Column("card_code", "TEXT", false, 0));
        _columnsMeterchangeTable.put("div_code", new TableInfo.Column("div_code", "TEXT", false, 0));
        _columnsMeterchangeTable.put("group", new TableInfo.Column("group", "TEXT", false, 0));
        _columnsMeterchangeTable.put("book", new TableInfo.Column("book", "TEXT", false, 0));
        _columnsMeterchangeTable.put("connection_no", new TableInfo.Column("connection_no", "TEXT", false, 0));
        _columnsMeterchangeTable.put("account_no", new TableInfo.Column("account_no", "TEXT", false, 0));
        _columnsMeterchangeTable.put("change_code", new TableInfo.Column("change_code", "TEXT", false, 0));
        _columnsMeterchangeTable.put("old_meter_no", new TableInfo.Column("old_meter_no", "TEXT", false, 0));
        _columnsMeterchangeTable.put("old_unit", new TableInfo.Column("old_unit", "TEXT", false, 0));
        _columnsMeterchangeTable.put("new_meter_no", new TableInfo.Column("new_meter_no", "TEXT", false, 0));
        _columnsMeterchangeTable.put("multiplying_factor", new TableInfo.Column("multiplying_factor", "TEXT", false, 0));
        _columnsMeterchangeTable.put("opening_reading", new TableInfo.Column("opening_reading", "TEXT", false, 0));
        _columnsMeterchangeTable.put("opening_date", new TableInfo.Column("opening_date", "TEXT", false, 0));
        _columnsMeterchangeTable.put("closing_reading", new TableInfo.Column("closing_reading", "TEXT", false, 0));
        _columnsMeterchangeTable.put("closing_date", new TableInfo.Column("closing_date", "TEXT", false, 0));
        _columnsMeterchangeTable.put("old_supply_type", new TableInfo.Column("old_supply_type", "TEXT", false, 0));
        _columnsMeterchangeTable.put("new_supply_type", new TableInfo.Column("new_supply_type", "TEXT", false, 0));
        _columnsMeterchangeTable.put("meter_make", new TableInfo.Column("meter_make", "TEXT", false, 0));
        _columnsMeterchangeTable.put("test_lab_no", new TableInfo.Column("test_lab_no", "TEXT", false, 0));
        _columnsMeterchangeTable.put("sdo", new TableInfo.Column("sdo", "TEXT", false, 0));
        _columnsMeterchangeTable.put("old_meter_url", new TableInfo.Column("old_meter_url", "TEXT", false, 0));
        _columnsMeterchangeTable.put("is_old_meter_img_synced", new TableInfo.Column("is_old_meter_img_synced", "TEXT", false, 0));
        _columnsMeterchangeTable.put("new_meter_url", new TableInfo.Column("new_meter_url", "TEXT", false, 0));
        _columnsMeterchangeTable.put("gps", new TableInfo.Column("gps", "TEXT", false, 0));
        _columnsMeterchangeTable.put("is_new_meter_img_synced", new TableInfo.Column("is_new_meter_img_synced", "TEXT", false, 0));
        // notNull true and key position 1 mirror `mob_ref_id TEXT NOT NULL, PRIMARY
        // KEY(mob_ref_id)` in createAllTables; the two definitions must be changed together or a
        // migrated database fails this check.
        _columnsMeterchangeTable.put("mob_ref_id", new TableInfo.Column("mob_ref_id", "TEXT", true, 1));
        // Empty sets declare that no foreign keys or indices are expected on this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeterchangeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeterchangeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeterchangeTable = new TableInfo("meterchange_table", _columnsMeterchangeTable, _foreignKeysMeterchangeTable, _indicesMeterchangeTable);
        // A table missing from the file reads back with no columns, so it fails the comparison
        // below like any other mismatch.
        final TableInfo _existingMeterchangeTable = TableInfo.read(_db, "meterchange_table");
        if (! _infoMeterchangeTable.equals(_existingMeterchangeTable)) {
          throw new IllegalStateException("Migration didn't properly handle meterchange_table(ralvidex.room.entity.MeterChange).\n"
                  + " Expected:\n" + _infoMeterchangeTable + "\n"
                  + " Found:\n" + _existingMeterchangeTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTableMetermake = new HashMap<String, TableInfo.Column>(4);
        _columnsTableMetermake.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTableMetermake.put("meter_make_name", new TableInfo.Column("meter_make_name", "TEXT", false, 0));
        _columnsTableMetermake.put("discom", new TableInfo.Column("discom", "TEXT", false, 0));
        _columnsTableMetermake.put("display_flag", new TableInfo.Column("display_flag", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableMetermake = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableMetermake = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableMetermake = new TableInfo("table_metermake", _columnsTableMetermake, _foreignKeysTableMetermake, _indicesTableMetermake);
        final TableInfo _existingTableMetermake = TableInfo.read(_db, "table_metermake");
        if (! _infoTableMetermake.equals(_existingTableMetermake)) {
          throw new IllegalStateException("Migration didn't properly handle table_metermake(ralvidex.room.entity.MasterData_MeterMake).\n"
                  + " Expected:\n" + _infoTableMetermake + "\n"
                  + " Found:\n" + _existingTableMetermake);
        }
        final HashMap<String, TableInfo.Column> _columnsTableSupplytype = new HashMap<String, TableInfo.Column>(13);
        _columnsTableSupplytype.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTableSupplytype.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsTableSupplytype.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTableSupplytype.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsTableSupplytype.put("parent", new TableInfo.Column("parent", "TEXT", false, 0));
        _columnsTableSupplytype.put("catCode", new TableInfo.Column("catCode", "TEXT", false, 0));
        _columnsTableSupplytype.put("max_limit", new TableInfo.Column("max_limit", "TEXT", false, 0));
        _columnsTableSupplytype.put("min_limit", new TableInfo.Column("min_limit", "TEXT", false, 0));
        _columnsTableSupplytype.put("metric", new TableInfo.Column("metric", "TEXT", false, 0));
        _columnsTableSupplytype.put("supply_type", new TableInfo.Column("supply_type", "TEXT", false, 0));
        _columnsTableSupplytype.put("phase", new TableInfo.Column("phase", "TEXT", false, 0));
        _columnsTableSupplytype.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        // Checked as INTEGER with notNull true, matching the CREATE statement for
        // table_supplytype.
        _columnsTableSupplytype.put("display_flag", new TableInfo.Column("display_flag", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableSupplytype = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableSupplytype = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableSupplytype = new TableInfo("table_supplytype", _columnsTableSupplytype, _foreignKeysTableSupplytype, _indicesTableSupplytype);
        final TableInfo _existingTableSupplytype = TableInfo.read(_db, "table_supplytype");
        if (! _infoTableSupplytype.equals(_existingTableSupplytype)) {
          throw new IllegalStateException("Migration didn't properly handle table_supplytype(ralvidex.room.entity.MasterData_SupplyType).\n"
                  + " Expected:\n" + _infoTableSupplytype + "\n"
                  + " Found:\n" + _existingTableSupplytype);
        }
        final HashMap<String, TableInfo.Column> _columnsTableSdo = new HashMap<String, TableInfo.Column>(11);
        _columnsTableSdo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // office_id is the one NOT NULL column in table_sdo besides the key.
        _columnsTableSdo.put("office_id", new TableInfo.Column("office_id", "INTEGER", true, 0));
        _columnsTableSdo.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsTableSdo.put("shortcode", new TableInfo.Column("shortcode", "TEXT", false, 0));
        _columnsTableSdo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTableSdo.put("parent_office_id", new TableInfo.Column("parent_office_id", "TEXT", false, 0));
        _columnsTableSdo.put("office_type_id", new TableInfo.Column("office_type_id", "TEXT", false, 0));
        _columnsTableSdo.put("district_name", new TableInfo.Column("district_name", "TEXT", false, 0));
        _columnsTableSdo.put("district_code", new TableInfo.Column("district_code", "TEXT", false, 0));
        _columnsTableSdo.put("district_id", new TableInfo.Column("district_id", "TEXT", false, 0));
        _columnsTableSdo.put("discom", new TableInfo.Column("discom", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableSdo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableSdo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableSdo = new TableInfo("table_sdo", _columnsTableSdo, _foreignKeysTableSdo, _indicesTableSdo);
        final TableInfo _existingTableSdo = TableInfo.read(_db, "table_sdo");
        if (! _infoTableSdo.equals(_existingTableSdo)) {
          throw new IllegalStateException("Migration didn't properly handle table_sdo(ralvidex.room.entity.Sdo).\n"
                  + " Expected:\n" + _infoTableSdo + "\n"
                  + " Found:\n" + _existingTableSdo);
        }
      }
    }, "8bfa634dcf72b83666ae3dfa80cd912c", "ceb9581a3111e1b1fbae9482fcefc05e");
    // Only the context, file name and open callback are passed on; versioning, creation and
    // migration all run through RoomOpenHelper via the callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chooses the concrete SQLite helper; a null name in the configuration gives an
    // in-memory database under the framework's open helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to the tables listed here notify observers, so a LiveData query reading a table
    // left out would never refresh.
    return new InvalidationTracker(this, "meterchange_table","table_metermake","table_supplytype","table_sdo");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below all
    // run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes commit together or not at all: if one throws, setTransactionSuccessful is
      // skipped and endTransaction rolls them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `meterchange_table`");
      _db.execSQL("DELETE FROM `table_metermake`");
      _db.execSQL("DELETE FROM `table_supplytype`");
      _db.execSQL("DELETE FROM `table_sdo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the deletes from the write-ahead log into the main file, then
      // VACUUM shrinks the file. VACUUM cannot run inside a transaction, so when clearAllTables is
      // called within an outer transaction it is skipped and the deletes become durable only when
      // that outer transaction commits.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MeterChangeDao meterChangeDao() {
    // Double-checked locking: the unlocked read returns the cached DAO on most calls, and the
    // second null check inside the lock stops two threads that both saw null from each building
    // one.
    if (_meterChangeDao != null) {
      return _meterChangeDao;
    } else {
      synchronized(this) {
        if(_meterChangeDao == null) {
          _meterChangeDao = new MeterChangeDao_Impl(this);
        }
        return _meterChangeDao;
      }
    }
  }
}
